/*
 * Starts a logout in the background when the logout button is tapped. Both buttons are disabled
 * first so neither can be pressed again while the task runs.
 */
package com.norretix.resume;

import android.view.View;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

class LogoutClickListener implements View.OnClickListener {

	final ExitLogoutActivity activity;
	
	LogoutClickListener(ExitLogoutActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		//结束当前页面，跳转到登录页
		activity.logoutButton.setEnabled(false);
		activity.cancelButton.setEnabled(false);
		// The handler is assigned before the task is submitted, so it is already set when the task
		// starts.
		activity.handler = new LogoutHandler(activity);
		ExecutorService pool = Executors.newFixedThreadPool(4);
		pool.submit(new LogoutTask(activity));
		// shutdown lets the submitted task finish but accepts no new work.
		pool.shutdown();
	}

}
