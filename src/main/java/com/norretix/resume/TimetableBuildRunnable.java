/*
 * Sorts the timetable's cached courses into seven per-day lists for the week in pageIndex. Under a
 * lock on cachedItems, it empties all seven lists, then fills the cache by loadCache or
 * refreshCache depending on loadingState. It keeps each course whose week mask has '1' at the
 * current week and files it by dayOfWeek "1" through "7". After releasing the lock it posts to
 * resultHandler so the display side can pick up the lists.
 */
package com.norretix.resume;

import app.model.CourseInfo2;

import java.util.List;

/**
 * 课程分类Runnable
 */
class TimetableBuildRunnable implements Runnable {
    final AppSchTimetableActivity activity;

    TimetableBuildRunnable(AppSchTimetableActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Locking on the cache list makes two runs of this task take turns, so one cannot clear
        // the lists while another is filling them.
        synchronized (activity.cachedItems) {
            // 清空所有课程分类数据列表
            activity.weekItems.clear();
            activity.dayItems.clear();
            activity.signItems.clear();
            activity.signedItems.clear();
            activity.pendingItems.clear();
            activity.historyItems.clear();
            activity.extraItems.clear();
            // 加载状态为0时从缓存加载课程，否则刷新缓存
            if (activity.loadingState == 0) {
                activity.loadCache();
            } else {
                activity.refreshCache();
            }
            // 根据周次和类型对课程进行分类
            for (CourseInfo2 post : (List<CourseInfo2>) activity.cachedItems) {
                // Example: with weeks "0110" and pageIndex 2, mask[1] is '1' and the course is
                // kept; at pageIndex 5 the mask length 4 is shorter than 5, so the course is
                // skipped instead of indexing past the end.
                char[] weekMasks = post.weeks.toCharArray();
                if (weekMasks.length >= activity.pageIndex && String.valueOf(weekMasks[activity.pageIndex - 1]).equals("1")) {
                    // dayOfWeek values outside "1" to "7", including an empty string, are dropped
                    // without error.
                    if (post.dayOfWeek.equals("1")) {
                        activity.weekItems.add(post);
                    } else if (post.dayOfWeek.equals("2")) {
                        activity.dayItems.add(post);
                    } else if (post.dayOfWeek.equals("3")) {
                        activity.signItems.add(post);
                    } else if (post.dayOfWeek.equals("4")) {
                        activity.signedItems.add(post);
                    } else if (post.dayOfWeek.equals("5")) {
                        activity.pendingItems.add(post);
                    } else if (post.dayOfWeek.equals("6")) {
                        activity.historyItems.add(post);
                    } else if (post.dayOfWeek.equals("7")) {
                        activity.extraItems.add(post);
                    }
                }
            }
        }
        // Sent after the lock is released, so the handler reading the lists does not contend with
        // this thread.
        activity.resultHandler.obtainMessage().sendToTarget();
    } // end of run method
}
