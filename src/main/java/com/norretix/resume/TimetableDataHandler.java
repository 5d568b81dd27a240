/*
 * Shows the per-day course list that matches the selected tab, then decides whether to run another
 * build pass. Tabs 0 to 6 map to the lists filled for dayOfWeek "1" to "7" by
 * TimetableBuildRunnable, and any other tab value shows nothing. loadingState acts as a two-step
 * toggle: a first pass that found the cache empty switches to refresh mode and resubmits the
 * build, and any other outcome resets it to cache mode.
 */
package com.norretix.resume;

import android.os.Handler;
import android.os.Message;

/**
 * 课程数据加载Handler
 */
class TimetableDataHandler extends Handler {
    final AppSchTimetableActivity activity;

    TimetableDataHandler(AppSchTimetableActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // 根据当前选中标签显示对应数据
        switch (activity.selectedTab) {
            case 0:
                activity.showTimetable(activity.weekItems);
                break;
            case 1:
                activity.showTimetable(activity.dayItems);
                break;
            case 2:
                activity.showTimetable(activity.signItems);
                break;
            case 3:
                activity.showTimetable(activity.signedItems);
                break;
            case 4:
                activity.showTimetable(activity.pendingItems);
                break;
            case 5:
                activity.showTimetable(activity.historyItems);
                break;
            case 6:
                activity.showTimetable(activity.extraItems);
                break;
        }
        // 加载状态为0且缓存为空时，再次提交课程分类任务
        if (activity.loadingState == 0 && activity.cachedItems.size() == 0) {
            // Example: a first build at state 0 leaves cachedItems empty, so the state becomes 1
            // and the next build runs refreshCache. When that build's message arrives the state is
            // 1, so it resets to 0 and no further build is submitted, even if the refresh also
            // returned nothing.
            activity.loadingState = 1;
            activity.executor.submit(new TimetableBuildRunnable(activity));
        } else {
            activity.loadingState = 0;
        }
    } // end of handleMessage method
}
