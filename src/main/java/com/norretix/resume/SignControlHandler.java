/*
 * Handler that displays todayList, the list loaded for index 0. It builds a SignAdapter over the
 * list, updates the empty-state view and dismisses the progress dialog.
 */
package com.norretix.resume;

import android.os.Handler;
import android.os.Message;

import adapter.SignAdapter;

class SignControlHandler extends Handler {
    final SignControlActivity activity;

    SignControlHandler(SignControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.adapter = new SignAdapter(activity, activity.todayList);
        activity.listView.setAdapter(activity.adapter);
        activity.updateEmptyState(activity.todayList);
        activity.progressDialog.dismiss();
    }
}
