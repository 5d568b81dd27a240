/*
 * Starts an avatar upload when the network check passes: it creates a two-thread executor, shows a
 * progress dialog, installs a new result handler and submits SetUploadImageTask.
 */
package com.norretix.resume;

import android.view.View;

import java.util.concurrent.Executors;

import utility.DialogUtils;
import utility.NetworkUtils;

// 响应上传图片
class SetUploadImageClickListener implements View.OnClickListener {
    final SetUploadUserImageActivity activity;

    SetUploadImageClickListener(SetUploadUserImageActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        // If the check returns false, no executor, dialog or task is created.
        if (NetworkUtils.checkNetworkOrToast(activity)) {
            // 显示状态提示
            activity.executor = Executors.newFixedThreadPool(2);
            activity.progressDialog = DialogUtils.showProgressDialog(activity,
                    "请稍后", "正在更新头像...");

            // The handler must be assigned before the task is submitted, because the task posts to
            // activity.handler when the upload ends.
            activity.handler = new SetUploadImageResultHandler(activity);
            activity.executor.submit(new SetUploadImageTask(activity));
        }
    }
}
