/*
 * Keeps the problem-type activity passed in at construction and finishes it whenever the attached
 * view is clicked.
 */
package com.norretix.resume;

import android.view.View;

/**
 * 关闭当前界面
 */
class ProblemTypeCloseListener implements View.OnClickListener {
    final ProblemTypeActivity activity;

    ProblemTypeCloseListener(ProblemTypeActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
