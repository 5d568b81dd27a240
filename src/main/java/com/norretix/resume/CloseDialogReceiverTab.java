package com.norretix.resume;

/**
 * 监听Home键(关闭系统对话框广播)：同 HomeWatcherReceiver，重启标志在 BaseTabActivity 上
 */
class CloseDialogReceiverTab extends HomeWatcherReceiver {
	final BaseTabActivity owner;

	CloseDialogReceiverTab(BaseTabActivity activity) {
		super(null);
		this.owner = activity;
	}

	@Override
	void markRestart() {
		owner.pendingRestart = 1;
	}
}
