package com.norretix.resume;

import android.view.View;

/**
 * 关闭按钮点击事件监听器。
 */
class PictureCloseClickListener implements View.OnClickListener {

    // 引用外部 Activity
    final BigPictureActivity activity;

    // 构造函数
    PictureCloseClickListener(BigPictureActivity activity) {
        this.activity = activity;
    } // end of PictureCloseClickListener constructor

    // 关闭按钮点击后结束页面
    @Override
    public void onClick(View v) {
        activity.finish();
    } // end of onClick method
}
