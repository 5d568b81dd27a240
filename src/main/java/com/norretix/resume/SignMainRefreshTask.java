package com.norretix.resume;

import android.os.AsyncTask;
import android.view.View;

class SignMainRefreshTask extends AsyncTask<Void,String,Void> {

	SignMainRefreshTask(SignMainActivity signMainActivity){
		this.activity = signMainActivity;
	}

    @Override
    protected void onProgressUpdate(String... values) {
        
    }

	@Override
	protected void onPostExecute(Void params) {
		super.onPostExecute(params);
		if (activity.scheduleItems.size()==0) {
			activity.taskPanel.setVisibility(View.GONE);
		} else {
			activity.taskPanel.setVisibility(View.VISIBLE);
		}

		activity.adapter.notifyDataSetChanged();

		activity.selectTask(-1);
	}

	@Override
	protected Void doInBackground(Void... params) {
		activity.loadTasks(2);

        return null;
	}
	
    final SignMainActivity activity;

}
