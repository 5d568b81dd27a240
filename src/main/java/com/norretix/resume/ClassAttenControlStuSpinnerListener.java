/*
 * Spinner menu handler. Item 1 opens the detail statistics screen for the current organisation,
 * item 2 starts a fetch task for the organisation's student list, and the selection then always
 * returns to item 0.
 */
package com.norretix.resume;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ClassAttenControlStuSpinnerListener implements AdapterView.OnItemSelectedListener {

	final ClassAttenControlStuActivity activity;
	
	ClassAttenControlStuSpinnerListener(ClassAttenControlStuActivity argContext){
		activity = argContext;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> a, View v, int position, long id) {				
		if (position == 1){  // 详情考勤统计
			Intent intent = new Intent();
			intent.setClass(activity.getApplicationContext(), ClassAttenControlDetailActivity.class);
			intent.putExtra("orgName", activity.orgName);
			intent.putExtra("orgId", activity.orgId);
			activity.startActivity(intent);
		}
		else if (position == 2){  // 重新加载学生名单
			new ClassAttenControlStuFetchTask(activity).execute(activity.orgId);
		}						
		// Resting on item 0 means choosing 1 or 2 again counts as a new selection and fires once
		// more. Position 0 itself triggers no action.
		activity.spinner.setSelection(0);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {}

}
