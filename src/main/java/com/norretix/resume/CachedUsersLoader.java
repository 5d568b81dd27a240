/*
 * Runnable for a worker thread that loads cached users for the activity's current loadCount and
 * then posts an empty message to activity.handler.
 */
package com.norretix.resume;

/** 
* @describe：加载用户数据线程
*/
class CachedUsersLoader implements Runnable {
	final SignManageDetailStaActivity activity;
	CachedUsersLoader(SignManageDetailStaActivity sm) {
		activity = sm;
	}
	
	@Override
	public void run() {
		activity.loadCachedUsers(activity.loadCount);
		activity.handler.obtainMessage().sendToTarget();
	}
}
