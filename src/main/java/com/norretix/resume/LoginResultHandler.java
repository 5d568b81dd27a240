/*
 * Acts on the result stored in the activity's loginInfo on the main thread: a null result or an
 * isValid of 0 goes to handleLoginError, and anything else goes to handleLoginSuccess, after which
 * isFC is set to "1" and gotoHome is called.
 */
package com.norretix.resume;

import android.os.Handler;
import android.os.Message;

class LoginResultHandler extends Handler {
    final MainLoginActivity activity;

    LoginResultHandler(MainLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (this.activity.loginInfo == null) {
            this.activity.handleLoginError("");
        } else if (this.activity.loginInfo.isValid == 0) {
            this.activity.handleLoginError(this.activity.loginInfo.account);
        } else {
            this.activity.handleLoginSuccess(this.activity.loginInfo);
            this.activity.isFC = "1";
            this.activity.gotoHome();
        }
    }
}
