package com.norretix.resume;

/**
 * 监听Home键(关闭系统对话框广播)：同 HomeWatcherReceiver，重启标志在 BaseFragmentActivity 上
 */
class CloseDialogReceiverFragment extends HomeWatcherReceiver {
	final BaseFragmentActivity owner;

	CloseDialogReceiverFragment(BaseFragmentActivity activity) {
		super(null);
		this.owner = activity;
	}

	@Override
	void markRestart() {
		owner.pendingRestart = 1;
	}
}
