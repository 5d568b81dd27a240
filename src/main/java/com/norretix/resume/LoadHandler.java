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
		if (activity.scheduleItems != null){
			activity.adapter = new SignMainAdapter(activity.getApplicationContext(),
					activity.scheduleItems);
			activity.listView.setAdapter(activity.adapter);
			
			if (activity.scheduleItems.size()==0) {
				activity.taskPanel.setVisibility(View.GONE);
			} else {
				activity.taskPanel.setVisibility(View.VISIBLE);
			}
		} else {
			activity.taskPanel.setVisibility(View.VISIBLE);
		}
		
		activity.selectTask(-1);

		activity.progressDialog.dismiss();
		
		if (this.activity.loadMode == 0) {
			new SignMainRefreshTask(activity).execute();
		}
	}
	
	final SignMainActivity activity;
}
