package com.norretix.resume;

/**
 * 事件查询Runnable
 */
class LoadEventsRunnable implements Runnable {

    // 引用外部 Activity
    final AppSchCalendarActivity activity;

    // 构造函数
    LoadEventsRunnable(AppSchCalendarActivity activity) {
        // run reads loadType and loadHandler through this reference when it runs, not at
        // construction.
        this.activity = activity;
    } // end of LoadEventsRunnable constructor

    // 执行查询事件的具体逻辑
    @Override
    public void run() {
        // 执行事件查询
        activity.loadEvents(activity.loadType);

        // 发送加载完成消息，通知UI更新
        activity.loadHandler.obtainMessage().sendToTarget();
    } // end of run method
}
