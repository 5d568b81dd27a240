package com.norretix.resume;

import android.view.View;

/**
 * 筛选标签6点击事件监听器
 */
class FilterTab6ClickListener implements View.OnClickListener {
    final AppSchTimetableActivity activity;

    FilterTab6ClickListener(AppSchTimetableActivity activity) {
        this.activity = activity;
    } // end of FilterTab6ClickListener constructor

    @Override
    public void onClick(View v) {
        // 选中第6个标签
        activity.selectTab(6);
        // 根据数据是否已加载决定重新加载还是直接显示
        if (activity.extraItems.size() == 0) {
            activity.loadData();
        } else {
            activity.showTimetable(activity.extraItems);
        }
    } // end of onClick method

} // end of FilterTab6ClickListener class
