package com.norretix.resume;

class ManageRefreshRunnable implements Runnable {

	ManageRefreshRunnable(SignManageActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.loadData();
		activity.loadHandler.obtainMessage().sendToTarget();
	}
	final SignManageActivity activity;
}
