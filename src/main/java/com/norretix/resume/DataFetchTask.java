/*
 * Worker Runnable that fetches users with argument 1 only when the map has not been clicked and no
 * unsigned users are cached. It always notifies statHandler afterwards.
 */
package com.norretix.resume;

/**
 * @describe 加载签到数据用于绘制地图
 */
class DataFetchTask implements Runnable {
	final SignManageDetailStaActivity activity;
	DataFetchTask(SignManageDetailStaActivity sta) {
		activity = sta;
	}

	@Override
	public void run() {
		if(activity.mapClickCount < 1 && activity.unsignUsers.size()==0){
			activity.fetchAndCacheUsers(1);
		}
		activity.statHandler.obtainMessage().sendToTarget();
	}
}
