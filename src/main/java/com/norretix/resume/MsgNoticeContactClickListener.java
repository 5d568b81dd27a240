/*
 * Opens CommonConfirmActivity with the extra type set to 2, and waits for its result in the send
 * activity under request code 10.
 */
package com.norretix.resume;

import android.content.Intent;
import android.view.View;

class MsgNoticeContactClickListener implements View.OnClickListener {

	final MsgNoticeSendActivity activity;

	MsgNoticeContactClickListener(MsgNoticeSendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity, CommonConfirmActivity.class);
		intent.putExtra("type", 2);
		activity.startActivityForResult(intent, 10);

	}
}
