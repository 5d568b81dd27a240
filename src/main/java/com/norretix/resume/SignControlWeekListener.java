/*
 * Click handler for the this-week tab. It sets selectedIndex to 2, the slot of weekList, and
 * reloads through loadData.
 */
package com.norretix.resume;

import android.view.View;

class SignControlWeekListener implements View.OnClickListener {
    final SignControlActivity activity;

    SignControlWeekListener(SignControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectedIndex = 2;
        activity.loadData();
    }
}
