package com.norretix.resume;

class StuLoadRunnable implements Runnable {

	StuLoadRunnable(SignMainStuActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void run() {

		activity.loadData(0);
		this.activity.loadHandler.obtainMessage().sendToTarget();
	}

	final SignMainStuActivity activity;

}
