/*
 * Keeps the user update activity given at construction and finishes it when the attached view is
 * clicked.
 */
package com.norretix.resume;

import android.view.View;

/**
 * 关闭当前界面
 */
class SetUserUpdateReturnListener implements View.OnClickListener {
    final SetUserUpdateActivity activity;

    SetUserUpdateReturnListener(SetUserUpdateActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
