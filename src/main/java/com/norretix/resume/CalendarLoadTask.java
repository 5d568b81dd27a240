/*
 * Loads calendar events off the UI thread by calling the activity's loadEvents(2). Back on the UI
 * thread, onPostExecute builds a new CalendarAdapter over the activity's listItems, binds it to
 * eventList and redraws the grid views. The steps hand off through applyCalendarData, so the list
 * and grid are rebuilt only after the background load has returned.
 */
package com.norretix.resume;

import android.os.AsyncTask;

import adapter.CalendarAdapter;

class CalendarLoadTask extends AsyncTask<Void, String, Void> {

	final AppSchCalendarActivity activity;

	protected Void doInBackground(Void params[]) {
		loadCalendarData(params);
		return null;
	}

	protected void onProgressUpdate(String values[]) {
		reportCalendarProgress(values);
	}

	protected void onPostExecute(Void result) {
		applyCalendarData(result);
	}

	protected Void loadCalendarData(Void params[]) {
		activity.loadEvents(2);
		return null;
	}

	protected void reportCalendarProgress(String update[]) {
	}

	protected void applyCalendarData(Void result) {
		super.onPostExecute(result);
		
		activity.eventAdapter = new CalendarAdapter(activity.context, activity.listItems);
		activity.eventList.setAdapter(activity.eventAdapter);
		
		//重新设置回事件标示
		activity.createGridViews();
	}

	CalendarLoadTask(AppSchCalendarActivity activity) {
		 this.activity = activity;
	}
}
