/*
 * Check-in click that acts only when the network check passes. It sets signType to 1, refreshes
 * the location, deactivates and then restarts locating with the argument 20000L.
 */
package com.norretix.resume;

import android.view.View;

import utility.NetworkUtils;

class SignMainCheckInListener implements View.OnClickListener {
    final SignMainActivity activity;

    SignMainCheckInListener(SignMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (NetworkUtils.checkNetworkOrToast(activity)) {
            // 设置签到类型
            activity.signType = 1;
            activity.refreshLocation();
            activity.deactivate();
            activity.startLocating(20000L);
        }
    }
}
