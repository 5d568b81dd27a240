/*
 * Click handler for the month tab. It sets selectedIndex to 4, the slot of monthList, and reloads
 * through loadData.
 */
package com.norretix.resume;

import android.view.View;

class SignControlMonthListener implements View.OnClickListener {
    final SignControlActivity activity;

    SignControlMonthListener(SignControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectedIndex = 4;
        activity.loadData();
    }
}
