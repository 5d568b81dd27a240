/*
 * Runs off the UI thread: it loads schedules with the activity's current loadMode, then notifies
 * loadHandler, which updates the views.
 */
package com.norretix.resume;

class LoadRunnable implements Runnable {

	LoadRunnable(SignMainActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void run() {

		activity.loadSchedules(activity.loadMode);
		// The message is sent only after loading returns, so the handler always sees the finished
		// items.
		activity.loadHandler.obtainMessage().sendToTarget();

	}

	final SignMainActivity activity;
}
