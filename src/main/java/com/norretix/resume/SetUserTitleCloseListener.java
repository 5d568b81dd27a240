/*
 * Keeps the user-title update activity given at construction and finishes it when the attached
 * view is clicked.
 */
package com.norretix.resume;

import android.view.View;

/**
 * 关闭当前界面
 */
class SetUserTitleCloseListener implements View.OnClickListener {
    final SetUserTitleUpdateActivity activity;

    SetUserTitleCloseListener(SetUserTitleUpdateActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
