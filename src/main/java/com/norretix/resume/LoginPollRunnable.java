/*
 * Retries login in a loop until canLogin turns false. That happens once loginSuccess is set or
 * retryCount exceeds 1, and a message with what and obj both set to 1 then goes to
 * loginResultHandler.
 */
package com.norretix.resume;

import android.os.Message;

class LoginPollRunnable implements Runnable {
    final MainLoginActivity activity;

    LoginPollRunnable(MainLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        while (this.activity.canLogin) {
            try {
                try {
                    if (this.activity.retryCount > 1) {
                        this.activity.canLogin = false;
                    }

                    // Each round sends one request and waits one second, so the answer can set
                    // loginSuccess before the check below.
                    if (!this.activity.loginSuccess && this.activity.canLogin) {
                        this.activity.sendLoginRequest();
                        Thread.sleep(1000L);
                    }

                    if (this.activity.loginSuccess) {
                        this.activity.canLogin = false;
                    }

                    // After the result is sent, the while condition ends the loop; otherwise a
                    // two-second wait makes rounds about three seconds apart. An interrupted sleep
                    // is swallowed and the loop goes on.
                    if (!this.activity.canLogin) {
                        Message msg = new Message();
                        msg.obj = 1;
                        msg.what = 1;
                        this.activity.loginResultHandler.sendMessage(msg);
                    } else {
                        Thread.sleep(2000L);
                    }
                } catch (InterruptedException ie) {
                    // Catch InterruptedException
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
