/*
 * Routes a class picked in a dialog to the fragment currently shown in
 * TeacherClassCourseMainActivity, found by simple class name, passing the picked forum and the
 * forum count.
 */
package com.norretix.resume;

import android.content.DialogInterface;

import slidemenu.FragmentTCCAssistant;
import slidemenu.FragmentTCCGroup;
import slidemenu.FragmentTCCScore;

class FragmentSelectDialogListener implements DialogInterface.OnClickListener {

	final TeacherClassCourseMainActivity activity;

	public void onClick(DialogInterface dialog, int which) {
		// The assistant fragment's list has an extra first item: with three forums, item 2 passes
		// forums[1]; item 0 passes forums[0] if only one forum exists, else null.
		if (activity.currentFragment.getClass().getSimpleName().equals(FragmentTCCGroup.class.getSimpleName())){
			((FragmentTCCGroup) activity.currentFragment).setSelectedClass(activity.forums.get(which),activity.forums.size());
		}else if (activity.currentFragment.getClass().getSimpleName().equals(FragmentTCCAssistant.class.getSimpleName())){
			((FragmentTCCAssistant) activity.currentFragment).selectClass(which == 0 ? activity.forums.size() == 1 ? activity.forums.get(0) : null : activity.forums.get(which - 1),activity.forums.size());
		}else if (activity.currentFragment.getClass().getSimpleName().equals(FragmentTCCScore.class.getSimpleName())){
			((FragmentTCCScore) activity.currentFragment).setClassInfo(activity.forums.get(which),activity.forums.size());
		}
		
	}

	FragmentSelectDialogListener(TeacherClassCourseMainActivity teacherclasscoursemainactivity) {
		 this.activity = teacherclasscoursemainactivity;
	}
}
