/*
 * Click handler for the yesterday tab. It sets selectedIndex to 1, the slot of yesterdayList, and
 * reloads through loadData.
 */
package com.norretix.resume;

import android.view.View;

class SignControlYesterdayListener implements View.OnClickListener {
    final SignControlActivity activity;

    SignControlYesterdayListener(SignControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectedIndex = 1;
        activity.loadData();
    }
}
