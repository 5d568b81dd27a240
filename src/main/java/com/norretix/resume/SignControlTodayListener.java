/*
 * Click handler for the today tab. It sets selectedIndex to 0, the slot of todayList, and reloads
 * through loadData.
 */
package com.norretix.resume;

import android.view.View;

class SignControlTodayListener implements View.OnClickListener {
    final SignControlActivity activity;

    SignControlTodayListener(SignControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectedIndex = 0;
        activity.loadData();
    }
}
