package com.norretix.resume;

import android.view.View;
import android.widget.AdapterView;

/**
 * 画廊项目长按事件监听器。
 */
class PictureLongClickListener implements AdapterView.OnItemLongClickListener {

    // 引用外部 Activity
    final BigPictureActivity activity;

    // 构造函数
    PictureLongClickListener(BigPictureActivity activity) {
        this.activity = activity;
    } // end of PictureLongClickListener constructor

    // 长按画廊项不处理
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        return false;
    } // end of onItemLongClick method
}
