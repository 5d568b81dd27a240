package com.norretix.resume;

import android.view.View;

/**
 * 身份切换按钮点击监听器
 */
class MainClickListener implements View.OnClickListener {
    // 引用外部Activity
    final AppMainActivity activity;

    // 构造函数
    MainClickListener(AppMainActivity activity) {
        this.activity = activity;
    } // end of MainClickListener constructor

    @Override
    public void onClick(View v) {
        // 点击切换身份按钮时打开选择身份对话框
        activity.showIdentityDialog();
    } // end of onClick method

} // end of MainClickListener class
