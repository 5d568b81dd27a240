/*
 * Reloads the schedules with mode 2 in the background. On the UI thread it then shows or hides the
 * task area based on whether the list is empty, refreshes the adapter LoadHandler built and clears
 * the selection.
 */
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
		// Unlike LoadHandler, this assumes items is non-null, which holds if the reload leaves a
		// list there.
		if (activity.items.size()==0) {
			activity.taskLayout.setVisibility(View.GONE);
		} else {
			activity.taskLayout.setVisibility(View.VISIBLE);
		}

		activity.adapter.notifyDataSetChanged();

		activity.showSelectedSchedule(-1);
	}

	@Override
	protected Void doInBackground(Void... params) {
		activity.loadSchedules(2);

        return null;
	}
	
    final SignMainActivity activity;

}
