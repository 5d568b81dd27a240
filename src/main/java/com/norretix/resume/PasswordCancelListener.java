/*
 * Click listener that closes the password screen by finishing its activity whenever its view is
 * tapped.
 */
package com.norretix.resume;

import android.view.View;

class PasswordCancelListener implements View.OnClickListener {
	final SetUserUpdatePasswordActivity activity;

	PasswordCancelListener(SetUserUpdatePasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
