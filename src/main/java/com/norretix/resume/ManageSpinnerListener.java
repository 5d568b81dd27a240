/*
 * Treats the spinner as an action menu. Position 1 opens plan creation for a result with request
 * code 1, position 2 opens plan management, and position 3 sets loadState to 1 and reloads the
 * organizations. Position 0 and any other position do nothing.
 */
package com.norretix.resume;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ManageSpinnerListener implements AdapterView.OnItemSelectedListener {

	ManageSpinnerListener(SignManageActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		
		if (position == 1) {
			Intent intent = new Intent();
			intent.setClass(activity, SignPlanCreateActivity.class);
			// Request code 1 is what the management activity's result callback receives when plan
			// creation closes.
			activity.startActivityForResult(intent,1);
		} else if(position == 2){
			Intent intent = new Intent();
			intent.setClass(activity, SignPlanManageActivity.class);
			activity.startActivity(intent);
		} else if(position == 3){
			activity.loadState = 1;
			new ManageReloadTask(activity).execute();
		}

		// Setting the selection back to 0 lets the same action be picked again. If this fires the
		// callback again, position 0 matches no branch.
		activity.spinner.setSelection(0);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	final SignManageActivity activity;
}
