/*
 * When any message arrives, this handler wraps the activity's loaded records in a
 * SignDetailAdapter, shows them in the list and closes the progress dialog.
 */
package com.norretix.resume;

import android.os.Handler;
import android.os.Message;

import adapter.SignDetailAdapter;

class SignControlDetailHandler extends Handler {
    final SignControlDetailActivity activity;

    SignControlDetailHandler(SignControlDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // A new adapter is built on every message, so the list reflects whatever records holds at
        // that moment.
        activity.adapter = new SignDetailAdapter(activity, activity.records);
        activity.listView.setAdapter(activity.adapter);
        activity.progressDialog.dismiss();
    }
}
