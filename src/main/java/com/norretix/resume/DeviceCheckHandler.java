/*
 * Handles a device consistency check result. The message's arg1 picks the status label text and
 * its background, or hides the label. It then installs a new VersionCheckHandler on the activity
 * and runs a VersionCheckRunnable, with argument 0, on a thread pool.
 */
package com.norretix.resume;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

// 设备一致性检查结果处理类
class DeviceCheckHandler extends Handler
{
	final MoreMainActivity activity;
	DeviceCheckHandler(MoreMainActivity oma)
	{
		activity = oma;
	}
	
	public void handleMessage(Message msg)
	{
		// 显示并处理设备的一致性和提示内容
		String mb = "";
		activity.rpStatusView.setVisibility(View.VISIBLE);
		// 1 shows the mismatch text and 2 the match text. 0 hides the view. Any other value leaves
		// it visible with empty text.
		if(msg.arg1 == 1)
		{
			mb = "不一致";
			activity.rpStatusView.setBackgroundResource(R.drawable.textview_unreadcount);
		}
		else if(msg.arg1 == 2)
		{
			mb = "一致";
			activity.rpStatusView.setBackgroundResource(R.drawable.textview_readcount);
		}
		else if(msg.arg1 == 0)
		{
			mb = "";
			activity.rpStatusView.setVisibility(View.GONE);
		}
		
		activity.rpStatusView.setText(mb);
		
		// 检查是否有新版本
		activity.handler = new VersionCheckHandler(activity);
		
		// 在线程池中检查版本
		ExecutorService es = Executors.newFixedThreadPool(10);
		es.submit(new VersionCheckRunnable(activity,0));
		// shutdown lets the submitted check finish but accepts no further tasks.
		es.shutdown();
	}
}
