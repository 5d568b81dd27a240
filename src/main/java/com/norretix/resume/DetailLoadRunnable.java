/*
 * Loads sign-in data into the activity: it fetches fresh data when loadMode is 1 and reads cached
 * data otherwise.
 */
package com.norretix.resume;

class DetailLoadRunnable implements Runnable {

	DetailLoadRunnable(SignManageDetailActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void run() {
        // 加载签到数据
        
		if(this.activity.loadMode == 1){
            //更新
            activity.fetchAndCacheSigns();            
        }else{
            //非更新
            activity.loadCachedSigns();        
        }
        
        // An empty message tells the activity's handler that loading has finished.
        activity.handler.obtainMessage().sendToTarget();
	}

	final SignManageDetailActivity activity;
}
