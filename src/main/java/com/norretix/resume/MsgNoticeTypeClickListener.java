/*
 * Handles a tap on the notice-type icon. It disables the icon, shows a progress dialog and
 * installs a fresh AdapterHelper. It then runs MsgNoticeTypeLoader on a background pool.
 */
package com.norretix.resume;

import android.view.View;

import utility.DialogUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

class MsgNoticeTypeClickListener implements View.OnClickListener {

	final MsgNoticeSendActivity activity;

	MsgNoticeTypeClickListener(MsgNoticeSendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.typeImageView.setEnabled(false);
		activity.progressDialog = DialogUtils.showProgressDialog(activity,
				"请稍后", "正在加载通知类型...");
		// A Handler built here on the UI thread posts its messages back to that thread.
		activity.adapterHelper = new AdapterHelper(activity);
		ExecutorService executor = Executors.newFixedThreadPool(10);
		executor.submit(new MsgNoticeTypeLoader(activity));
		// The submitted task still finishes, but the pool takes no further work.
		executor.shutdown();
	}
}
