package com.norretix.resume;

import android.view.View;

/**
 * 筛选标签5点击事件监听器
 */
class FilterTab5ClickListener implements View.OnClickListener {
    final AppSchTimetableActivity activity;

    FilterTab5ClickListener(AppSchTimetableActivity activity) {
        this.activity = activity;
    } // end of FilterTab5ClickListener constructor

    @Override
    public void onClick(View v) {
        // 选中第5个标签
        activity.selectTab(5);
        // 根据数据是否已加载决定重新加载还是直接显示
        if (activity.historyItems.size() == 0) {
            activity.loadData();
        } else {
            activity.showTimetable(activity.historyItems);
        }
    } // end of onClick method

} // end of FilterTab5ClickListener class
