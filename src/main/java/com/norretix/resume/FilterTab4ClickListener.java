package com.norretix.resume;

import android.view.View;

/**
 * 筛选标签4点击事件监听器
 */
class FilterTab4ClickListener implements View.OnClickListener {
    final AppSchTimetableActivity activity;

    FilterTab4ClickListener(AppSchTimetableActivity activity) {
        this.activity = activity;
    } // end of FilterTab4ClickListener constructor

    @Override
    public void onClick(View v) {
        // 选中第4个标签
        activity.selectTab(4);
        // 根据数据是否已加载决定重新加载还是直接显示
        if (activity.pendingItems.size() == 0) {
            activity.loadData();
        } else {
            activity.showTimetable(activity.pendingItems);
        }
    } // end of onClick method

} // end of FilterTab4ClickListener class
