/*
 * Cancel button handler for the notice-send screen. It discards recipient selections by replacing
 * both shared RecipientTable maps with empty ones, hides the keyboard and closes the activity.
 */
package com.norretix.resume;

import android.view.View;

import app.model.RecipientTable;

import java.util.Hashtable;

/**
 * 通知新建取消按钮响应
 * 
 */
class MsgNoticeCancelListener implements View.OnClickListener {

	final MsgNoticeSendActivity activity;

	MsgNoticeCancelListener(MsgNoticeSendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		RecipientTable.selected = new Hashtable();
		RecipientTable.pending = new Hashtable();
		activity.hideKeyboard();
		activity.finish();
	}

}
