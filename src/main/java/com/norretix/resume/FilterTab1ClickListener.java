package com.norretix.resume;

import android.view.View;

/**
 * 筛选标签1点击事件监听器
 */
class FilterTab1ClickListener implements View.OnClickListener {
    final AppSchTimetableActivity activity;

    FilterTab1ClickListener(AppSchTimetableActivity activity) {
        this.activity = activity;
    } // end of FilterTab1ClickListener constructor

    @Override
    public void onClick(View v) {
        // 选中第1个标签
        activity.selectTab(1);
        // 根据数据是否已加载决定重新加载还是直接显示
        if (activity.dayItems.size() == 0) {
            activity.loadData();
        } else {
            activity.showTimetable(activity.dayItems);
        }
    } // end of onClick method

} // end of FilterTab1ClickListener class
