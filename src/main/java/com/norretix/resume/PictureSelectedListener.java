package com.norretix.resume;

import android.view.View;
import android.widget.AdapterView;

/**
 * 画廊项目选中事件监听器。
 */
class PictureSelectedListener implements AdapterView.OnItemSelectedListener {

    // 引用外部 Activity
    final BigPictureActivity activity;

    // 构造函数
    PictureSelectedListener(BigPictureActivity activity) {
        this.activity = activity;
    } // end of PictureSelectedListener constructor

    // 画廊项目被选中时更新页面显示
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        activity.showPicture(position);
    } // end of onItemSelected method

    // 未选中时不做任何处理
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    } // end of onNothingSelected method
}
