package com.norretix.resume;

import android.view.View;

/**
 * 筛选标签3点击事件监听器
 */
class FilterTab3ClickListener implements View.OnClickListener {
    final AppSchTimetableActivity activity;

    FilterTab3ClickListener(AppSchTimetableActivity activity) {
        this.activity = activity;
    } // end of FilterTab3ClickListener constructor

    @Override
    public void onClick(View v) {
        // 选中第3个标签
        activity.selectTab(3);
        // 根据数据是否已加载决定重新加载还是直接显示
        if (activity.signedItems.size() == 0) {
            activity.loadData();
        } else {
            activity.showTimetable(activity.signedItems);
        }
    } // end of onClick method

} // end of FilterTab3ClickListener class
