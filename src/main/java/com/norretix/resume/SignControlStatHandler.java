package com.norretix.resume;

import android.os.Handler;
import android.os.Message;

import adapter.SignStatListAdapter;

class SignControlStatHandler extends Handler {
    final SignControlStasticActivity activity;

    SignControlStatHandler(SignControlStasticActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.adapter = new SignStatListAdapter(activity, activity.firstList);
        activity.listView.setAdapter(activity.adapter);
        activity.updateEmptyState(activity.firstList);
        activity.progressDialog.dismiss();
    }
}
