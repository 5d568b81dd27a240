/*
 * On click, installs a fresh VersionCheckHandler on the activity first. It then submits a
 * VersionCheckRunnable with argument 1 to a pool, which is shut down right after.
 */
package com.norretix.resume;

import android.view.View;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

// 2)主页面点击更新
class MoreUpdateClickListener implements View.OnClickListener
{
	final MoreMainActivity activity;
	MoreUpdateClickListener(MoreMainActivity oma)
	{
		activity = oma;
	}
	
	public void onClick(View v)
	{
		activity.handler = new VersionCheckHandler(activity);
		
		// 在线程池中检查版本
		ExecutorService es = Executors.newFixedThreadPool(10);
		es.submit(new VersionCheckRunnable(activity,1));
		es.shutdown();
	}
}
