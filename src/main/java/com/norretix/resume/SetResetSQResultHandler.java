/*
 * Runs on the handler thread once SetResetSQRequestTask ends. It hides the status bar and shows
 * the OK button again, then checks submitting. If true, it shows a success toast and closes the
 * screen. If false, it shows a failure toast and leaves the screen open so the input can be
 * changed.
 */
package com.norretix.resume;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

class SetResetSQResultHandler extends Handler {
    final SetResetSQActivity activity;

    SetResetSQResultHandler(SetResetSQActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void handleMessage(Message msg) {

        activity.statusBar.setVisibility(View.GONE);
        activity.okButton.setVisibility(View.VISIBLE);

        if (activity.submitting) {
            Toast.makeText(activity.getApplicationContext(), "重置安全问题成功!",
                    Toast.LENGTH_SHORT).show();
            activity.finish();
        } else {
            Toast.makeText(activity.getApplicationContext(),
                    "重置安全问题失败，请确认输入信息是否正确!", Toast.LENGTH_SHORT).show();
        }
    }
}
