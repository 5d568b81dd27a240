/*
 * Resets the login UI when it fires while canLogin is false: it re-enables the button and
 * dismisses the progress dialog.
 */
package com.norretix.resume;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class LoginTimeoutHandler extends Handler {
    final MainLoginActivity activity;

    LoginTimeoutHandler(MainLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (!this.activity.canLogin) {
            this.activity.loginButton.setEnabled(true);
            this.activity.progressDialog.dismiss();

            // No toast appears when loginSuccess is true and loginFailed is false; loginFailed is
            // checked only once loginSuccess is true.
            if (!this.activity.loginSuccess) {
                Toast.makeText(this.activity.getApplicationContext(),
                    "登陆超时，请联系管理员", Toast.LENGTH_SHORT).show();
            } else if (this.activity.loginFailed) {
                Toast.makeText(this.activity.getApplicationContext(),
                    "用户名或密码错误!", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
