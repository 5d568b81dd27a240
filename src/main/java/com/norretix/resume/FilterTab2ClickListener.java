package com.norretix.resume;

import android.view.View;

/**
 * 筛选标签2点击事件监听器
 */
class FilterTab2ClickListener implements View.OnClickListener {
    final AppSchTimetableActivity activity;

    FilterTab2ClickListener(AppSchTimetableActivity activity) {
        this.activity = activity;
    } // end of FilterTab2ClickListener constructor

    @Override
    public void onClick(View v) {
        // 选中第2个标签
        activity.selectTab(2);
        // 根据数据是否已加载决定重新加载还是直接显示
        if (activity.signItems.size() == 0) {
            activity.loadData();
        } else {
            activity.showTimetable(activity.signItems);
        }
    } // end of onClick method

} // end of FilterTab2ClickListener class
