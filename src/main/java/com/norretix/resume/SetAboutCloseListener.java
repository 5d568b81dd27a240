/*
 * Keeps the about activity given at construction and finishes it when the attached view is
 * clicked.
 */
package com.norretix.resume;

import android.view.View;

/**
 * 关闭当前界面
 */
class SetAboutCloseListener implements View.OnClickListener {
    final SetAboutActivity activity;

    SetAboutCloseListener(SetAboutActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
