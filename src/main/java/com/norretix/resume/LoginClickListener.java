/*
 * Validates the login form and starts a login on MainLoginActivity. It checks in order for an
 * emulator, a network connection, an empty account and an empty password, and shows a toast and
 * stops at the first failure.
 */
package com.norretix.resume;

import android.view.View;
import android.widget.Toast;

import app.model.UserSession;
import utility.NetworkUtils;

class LoginClickListener implements View.OnClickListener {
    final MainLoginActivity activity;

    LoginClickListener(MainLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (NetworkUtils.isEmulator()) {
            Toast.makeText(this.activity.getApplicationContext(),
                "对不起,请用真机登录系统......", Toast.LENGTH_SHORT).show();
            return;
        }

        this.activity.hideKeyboard();
        // Login status is reset and the fields are read before the network check, so they are
        // updated even when the attempt is then rejected.
        UserSession.loginStatus = 0;
        activity.account = activity.accountEdit.getText().toString().trim();
        // Because of trim, input made only of whitespace counts as empty and is rejected below.
        activity.password = activity.pswEdit.getText().toString().trim();

        if (NetworkUtils.isNetworkConnected(activity)) {
            if (activity.account.isEmpty()) {
                Toast.makeText(this.activity.getApplicationContext(),
                    "请输入用户名....", Toast.LENGTH_SHORT).show();
            } else if (activity.password.isEmpty()) {
                Toast.makeText(this.activity.getApplicationContext(),
                    "请输入密码....", Toast.LENGTH_SHORT).show();
            } else {
                activity.isReLoginFlag = "1";
                activity.doLogin();
            }
        } else {
            Toast.makeText(activity.getApplicationContext(),
                "对不起,当前网络不可用，请设置网络......", Toast.LENGTH_SHORT).show();
        }
    }
}
