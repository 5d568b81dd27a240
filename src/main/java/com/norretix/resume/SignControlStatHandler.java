/*
 * Handler that shows the first stats tab. It binds a SignStatListAdapter over preWeekList, the
 * list loaded for tab 0, updates the empty view and dismisses the progress dialog.
 */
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
        activity.statAdapter = new SignStatListAdapter(activity, activity.preWeekList);
        activity.listView.setAdapter(activity.statAdapter);
        activity.updateEmptyView(activity.preWeekList);
        activity.progressDialog.dismiss();
    }
}
