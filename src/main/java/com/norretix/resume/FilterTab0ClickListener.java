package com.norretix.resume;

import android.view.View;

/**
 * 筛选标签0点击事件监听器
 */
class FilterTab0ClickListener implements View.OnClickListener {
    final AppSchTimetableActivity activity;

    FilterTab0ClickListener(AppSchTimetableActivity activity) {
        this.activity = activity;
    } // end of FilterTab0ClickListener constructor

    @Override
    public void onClick(View v) {
        // 选中第0个标签
        activity.selectTab(0);
        // 根据数据是否已加载决定重新加载还是直接显示
        if (activity.weekItems.size() == 0) {
            activity.loadData();
        } else {
            activity.showTimetable(activity.weekItems);
        }
    } // end of onClick method

} // end of FilterTab0ClickListener class
