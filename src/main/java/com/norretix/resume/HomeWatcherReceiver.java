package com.norretix.resume;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 监听Home键(关闭系统对话框广播)：置重启标志，通知服务器转入后台并暂停心跳
 */
class HomeWatcherReceiver extends BroadcastReceiver {
	final BaseActivity activity;

	HomeWatcherReceiver(BaseActivity activity) {
		this.activity = activity;
	}

	/** 置重启标志，回到前台时重启 */
	void markRestart() {
		activity.restartFlag = 1;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("homekey".equals(intent.getStringExtra("reason"))) {
			markRestart();
			if (MainHomeActivity.instance != null && MainHomeActivity.instance.running) {
				MainHomeActivity.instance.running = false;
				ExecutorService pool = Executors.newFixedThreadPool(1);
				pool.submit(new DelayedRefreshRunnable(MainHomeActivity.instance, 0));
				pool.shutdown();
			}
		}
	}
}
