/*
 * Click handler for the last-week tab. It sets selectedIndex to 3, the slot of preWeekList, and
 * reloads through loadData.
 */
package com.norretix.resume;

import android.view.View;

class SignControlLastWeekListener implements View.OnClickListener {
    final SignControlActivity activity;

    SignControlLastWeekListener(SignControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectedIndex = 3;
        activity.loadData();
    }
}
