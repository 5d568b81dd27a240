/*
 * Handles taps on the timetable list. The activity's selectedTab picks which of its seven item
 * lists becomes timetableItems. A tap on a row that falls inside that list opens
 * AppSchTimeableSelActivity, passing the zero-based index as the "position" extra.
 */
package com.norretix.resume;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 课程列表项点击监听器
 */
class CourseItemClickListener2 implements AdapterView.OnItemClickListener {
    final AppSchTimetableActivity activity;

    CourseItemClickListener2(AppSchTimetableActivity activity) {
        this.activity = activity;
    } // end of CourseItemClickListener2 constructor

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // 根据当前选中的标签确定要展示的课程数据列表
        switch (activity.selectedTab) {
            // A selectedTab outside 0 to 6 leaves timetableItems as an earlier tap set it.
            // timetableItems is also replaced when the tap is then ignored.
            case 0:
                activity.timetableItems = activity.weekItems;
                break;
            case 1:
                activity.timetableItems = activity.dayItems;
                break;
            case 2:
                activity.timetableItems = activity.signItems;
                break;
            case 3:
                activity.timetableItems = activity.signedItems;
                break;
            case 4:
                activity.timetableItems = activity.pendingItems;
                break;
            case 5:
                activity.timetableItems = activity.historyItems;
                break;
            case 6:
                activity.timetableItems = activity.extraItems;
                break;
        } // end of switch

        // 空数据或越界时不处理点击事件
        if (position < 1 || activity.timetableItems == null || activity.timetableItems.size() == 0 || position > activity.timetableItems.size()) return;

        // 跳转到课程选择页面，传入选中的课程位置
        Intent intent = new Intent();
        intent.setClass(activity.getApplicationContext(), AppSchTimeableSelActivity.class);
        // List rows count from 1 here, so row position n maps to index n - 1; for example,
        // position 3 sends 2. Position 0, and any position beyond the list size, were rejected
        // before this point.
        intent.putExtra("position", position - 1);
        activity.startActivity(intent);
    } // end of onItemClick method

} // end of CourseItemClickListener2 class
