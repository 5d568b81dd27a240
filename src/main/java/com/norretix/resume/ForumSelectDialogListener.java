/*
 * When a forum is picked in the dialog, passes the board at the picked index and the board count
 * to the current fragment, cast to FragmentMCCForum. The which index points into activity.groups,
 * which has the same order as the dialog arrays built from it.
 */
package com.norretix.resume;

import android.content.DialogInterface;

import slidemenu.FragmentMCCForum;

class ForumSelectDialogListener implements DialogInterface.OnClickListener {

	final TeacherClassCourseMainActivity activity;

	public void onClick(DialogInterface dialog, int which) {
		((FragmentMCCForum) activity.currentFragment).onForumChanged(activity.groups.get(which),activity.groups.size());
		
	}

	ForumSelectDialogListener(TeacherClassCourseMainActivity teacherclasscoursemainactivity) {
		 this.activity = teacherclasscoursemainactivity;
	}
}
