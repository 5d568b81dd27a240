package com.norretix.resume;

import android.view.View;

/**
 * 课程表关闭按钮点击事件监听器
 */
class TimetableCloseClickListener implements View.OnClickListener {
    final AppSchTimetableActivity activity;

    TimetableCloseClickListener(AppSchTimetableActivity activity) {
        this.activity = activity;
    } // end of TimetableCloseClickListener constructor

    @Override
    public void onClick(View v) {
        // 关闭当前Activity
        activity.finish();
    } // end of onClick method

} // end of TimetableCloseClickListener class
