/*
 * Click handler that only calls the send activity's restartApp method.
 */
package com.norretix.resume;

import android.view.View;

class MsgNoticeSendClickListener implements View.OnClickListener {

	final MsgNoticeSendActivity activity;

	MsgNoticeSendClickListener(MsgNoticeSendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.restartApp();
	}
}
