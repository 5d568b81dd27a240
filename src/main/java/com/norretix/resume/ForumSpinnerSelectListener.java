/*
 * Runs forum actions picked from a spinner on the current fragment, cast to FragmentMCCForum.
 * Position 1 opens the post form and position 2 calls openForumPC; afterwards the spinner goes
 * back to position 0.
 */
package com.norretix.resume;

import android.view.View;
import android.widget.AdapterView;

import slidemenu.FragmentMCCForum;

class ForumSpinnerSelectListener implements AdapterView.OnItemSelectedListener {

	final TeacherClassCourseMainActivity activity;

	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		switch (arg2) {
		case 0:
			// Position 0 is the resting entry that the reset below selects, so picking it returns
			// without acting.
			return;
		case 1:
			((FragmentMCCForum)activity.currentFragment).openPostSend();
			break;
		case 2:
			((FragmentMCCForum)activity.currentFragment).openForumPC();
			break;
		default:
			break;
		}
		// Going back to position 0 lets the same action be picked again, because a spinner reports
		// only a change of selection.
		activity.spinner.setSelection(0);
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
		
	}
	
	ForumSpinnerSelectListener(TeacherClassCourseMainActivity activity) {
		 this.activity = activity;
	}
}
