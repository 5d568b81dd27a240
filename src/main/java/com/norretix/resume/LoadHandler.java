/*
 * Finishes LoadRunnable's work on the UI thread. It builds a SignMainAdapter over the loaded
 * schedule items, hides the task area when the list is empty and shows it when the list is null or
 * non-empty. It then clears the selection, closes the progress dialog and, in load mode 0, starts
 * SignMainRefreshTask to reload with mode 2.
 */
package com.norretix.resume;

import adapter.SignMainAdapter;
import android.os.Handler;
import android.os.Message;
import android.view.View;

class LoadHandler extends Handler {

	LoadHandler(SignMainActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		if (activity.items != null){
			activity.adapter = new SignMainAdapter(activity.getApplicationContext(),
					activity.items);
			activity.listView.setAdapter(activity.adapter);
			
			if (activity.items.size()==0) {
				activity.taskLayout.setVisibility(View.GONE);
			} else {
				activity.taskLayout.setVisibility(View.VISIBLE);
			}
		} else {
			activity.taskLayout.setVisibility(View.VISIBLE);
		}
		
		// Passing -1 asks the activity to show no selected schedule.
		activity.showSelectedSchedule(-1);

		activity.progressDialog.dismiss();
		
		// Only a mode-0 load leads to the background refresh, so loads in other modes end here.
		if (this.activity.loadMode == 0) {
			new SignMainRefreshTask(activity).execute();
		}
	}
	
	final SignMainActivity activity;
}
