package com.norretix.resume;

import android.view.View;
import android.widget.AdapterView;

/**
 * 画廊项目点击事件监听器。
 */
class PictureItemClickListener implements AdapterView.OnItemClickListener {

    // 引用外部 Activity
    final BigPictureActivity activity;

    // 构造函数
    PictureItemClickListener(BigPictureActivity activity) {
        this.activity = activity;
    } // end of PictureItemClickListener constructor

    // 点击画廊项不处理
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    } // end of onItemClick method
}
