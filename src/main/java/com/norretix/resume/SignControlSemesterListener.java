/*
 * Click handler for the semester tab. It sets selectedIndex to 5, the slot of termList, and
 * reloads through loadData.
 */
package com.norretix.resume;

import android.view.View;

class SignControlSemesterListener implements View.OnClickListener {
    final SignControlActivity activity;

    SignControlSemesterListener(SignControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectedIndex = 5;
        activity.loadData();
    }
}
