/*
 * Restyles the chosen spinner item as 12-size black text and passes the picked position as the
 * score type to the current fragment, cast to FragmentTCCScore.
 */
package com.norretix.resume;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import slidemenu.FragmentTCCScore;

class ScoreSpinnerSelectListener implements AdapterView.OnItemSelectedListener {

	final TeacherClassCourseMainActivity activity;

	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		TextView tView = (TextView)arg1;
		// With no item view nothing happens, so the score type is not changed either.
		if (tView != null) {
			tView.setTextSize(12);
			tView.setTextColor(activity.getResources().getColor(R.color.common_black));
			((FragmentTCCScore)activity.currentFragment).setScoreType(arg2);
		}
		
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
		
	}
	
	ScoreSpinnerSelectListener(TeacherClassCourseMainActivity activity) {
		 this.activity = activity;
	}
}
