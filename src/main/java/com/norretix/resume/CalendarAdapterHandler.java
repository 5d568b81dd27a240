/*
 * Handles the "event data ready" message for the calendar by binding a new CalendarAdapter over
 * the activity's listItems, then acting on three activity flags. A loadMode of 1 rebuilds the grid
 * views, a reloadFlag of 1 starts a CalendarLoadTask, and a loadType of 1 hides the progress
 * layout. The checks are independent, so one message can trigger several of them.
 */
package com.norretix.resume;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import adapter.CalendarAdapter;

/**
 * 日历适配器Handler
 */
class CalendarAdapterHandler extends Handler {

    // 引用外部 Activity
    final AppSchCalendarActivity activity;

    // 构造函数
    CalendarAdapterHandler(AppSchCalendarActivity activity) {
        this.activity = activity;
    } // end of CalendarAdapterHandler constructor

    // 处理消息，设置日历列表适配器和相关逻辑
    @Override
    public void handleMessage(Message msg) {
        // 创建日历列表适配器
        activity.eventAdapter = new CalendarAdapter(activity.context, activity.listItems);
        // The adapter is replaced on every message rather than notified, so listItems must already
        // hold the full list when the message is sent.
        activity.eventList.setAdapter(activity.eventAdapter);

        // 如果是查询模式，设置网格
        if (activity.loadMode == 1) {
            activity.createGridViews();
        }

        // 如果需要刷新，开始异步任务
        if (activity.reloadFlag == 1) {
            CalendarLoadTask calendartask = new CalendarLoadTask(activity);
            calendartask.execute();
        }

        // 加载类型为1时隐藏进度条
        if (activity.loadType == 1) {
            activity.progressLayout.setVisibility(View.GONE);
        }
    } // end of handleMessage method

} // end of CalendarAdapterHandler class
