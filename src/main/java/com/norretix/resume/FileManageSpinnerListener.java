/*
 * Reacts to a pick in the file-manage spinner. It restyles the chosen item view as 12-size black
 * text. When the pick maps to a new class id, it stores that id as the activity's selectedItem and
 * filters the file-manage fragment by it.
 */
package com.norretix.resume;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import slidemenu.FragmentTCCFileManage;

class FileManageSpinnerListener implements AdapterView.OnItemSelectedListener {

	final TeacherClassCourseMainActivity activity;
	
	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		TextView tView = (TextView)arg1;
		if (tView != null) {
			tView.setTextSize(12);
			tView.setTextColor(activity.getResources().getColor(R.color.common_black));
			if (arg2 < TeacherClassCourseMainActivity.spinnerItems.size()) {
				// Position 0 maps to id "0". Any other position p maps to classes.get(p-1),
				// because the first spinner entry is added ahead of the classes. For example,
				// position 3 picks classes index 2.
				String selectId = arg2 == 0 ? "0" : activity.classes.get(arg2-1).id;
				// Picking the same id again does nothing, so the filter runs only when the
				// selection changes.
				if (!selectId.equals(activity.selectedItem)){
					activity.selectedItem = selectId;
					try {
						// Simple class names are compared, so the cast below runs only when the
						// current fragment is a FragmentTCCFileManage.
						if (activity.currentFragment != null && activity.currentFragment.getClass().getSimpleName().equals(FragmentTCCFileManage.class.getSimpleName())){
							((FragmentTCCFileManage) activity.currentFragment).filterByClass(activity.selectedItem);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			
			
		}
		
	}

	
	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
	}
	
	FileManageSpinnerListener(TeacherClassCourseMainActivity activity) {
		 this.activity = activity;
	}
}
