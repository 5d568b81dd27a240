/*
 * Reacts to a choice in a message's option list: item 0 asks for confirmation through a second
 * dialog wired to the confirm and cancel listeners; item 1 resends the selected message.
 */
package com.norretix.resume;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import utility.NetworkUtils;

/**
 * 	 消息点击事件监听器
 */
class MessageDeleteListener implements DialogInterface.OnClickListener {
	final MessageDialogActivity activity;

	MessageDeleteListener( MessageDialogActivity activity) {
		this.activity = activity;
	}
	public void onClick(DialogInterface dialog, int which) {
		if(which == 0){
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setIcon(R.drawable.logo);
			builder.setMessage("确定要删除此消息?删除后不可恢复!");
			builder.setTitle("消息");
			builder.setPositiveButton("确认", new MessageDeleteConfirmListener(this));
			builder.setNegativeButton("取消", new MessageDeleteCancelListener(this));
			AlertDialog alertDialog = builder.create();
			alertDialog.show();
		}else if (which == 1){
			// Resend only applies in menu mode 0; other modes ignore item 1.
			if(activity.menuMode == 0){
				// When offline, a toast is shown and nothing is resent.
				if(!NetworkUtils.isNetworkConnected(activity)){
					Toast.makeText(activity.getApplicationContext(), "对不起,当前网络不可用，请设置网络......", Toast.LENGTH_SHORT).show();
					return;
				}
				// 重发消息
				activity.resendSelected();
			}
		}
	}
}
