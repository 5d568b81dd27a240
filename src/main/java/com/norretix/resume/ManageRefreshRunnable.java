/*
 * Reloads the organisations from the database, then signals the activity's handler with an empty
 * message.
 */
package com.norretix.resume;

class ManageRefreshRunnable implements Runnable {

	ManageRefreshRunnable(SignManageActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.loadOrgsFromDb();
		activity.handler.obtainMessage().sendToTarget();
	}
	final SignManageActivity activity;
}
