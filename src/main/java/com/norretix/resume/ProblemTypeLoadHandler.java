/*
 * Runs on the handler's thread after ProblemTypeLoadTask's first load. It hides the type layout
 * when typeList is empty and shows it otherwise, then refreshes the list and dismisses the loading
 * dialog. If the list is still empty, it starts one ProblemTypeFetchTask per message to retry the
 * load.
 */
package com.norretix.resume;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class ProblemTypeLoadHandler extends Handler {
    final ProblemTypeActivity activity;

    ProblemTypeLoadHandler(ProblemTypeActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (activity.typeList.size() == 0) {
            activity.problemTypeLayout.setVisibility(View.GONE);
        } else {
            activity.problemTypeLayout.setVisibility(View.VISIBLE);
        }

        // 刷新界面
        activity.refreshList();
        activity.loadingDialog.dismiss();

        // 类别列表为空时，启动异步任务重新获取问题类别
        if (activity.typeList.size() == 0) {
            new ProblemTypeFetchTask(activity).execute();
        }
    }
}
