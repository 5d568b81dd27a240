/*
 * Opens SignControlStasticActivity and passes the activity's current orgIds as the orgIDs extra,
 * so the statistics cover the same org range.
 */
package com.norretix.resume;

import android.content.Intent;
import android.view.View;

class SignControlStatsClickListener implements View.OnClickListener {
    final SignControlActivity activity;

    SignControlStatsClickListener(SignControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity.getApplicationContext(), SignControlStasticActivity.class);
        intent.putExtra("orgIDs", activity.orgIds);
        activity.startActivity(intent);
    }
}
