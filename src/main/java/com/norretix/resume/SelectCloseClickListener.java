package com.norretix.resume;

import android.view.View;

/**
 * 关闭按钮点击事件监听器
 */
class SelectCloseClickListener implements View.OnClickListener {
    final AppSchTimeableSelActivity activity;

    SelectCloseClickListener(AppSchTimeableSelActivity activity) {
        // Closing only finishes this activity and sets no result.
        this.activity = activity;
    } // end of SelectCloseClickListener constructor

    @Override
    public void onClick(View v) {
        // 关闭当前Activity
        activity.finish();
    } // end of onClick method

} // end of SelectCloseClickListener class
