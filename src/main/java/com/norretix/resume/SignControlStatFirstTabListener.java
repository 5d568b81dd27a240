/*
 * First stats tab. selectedTab 0 maps to preWeekList in SignControlStatLoadTask, and
 * loadCurrentTab then reloads for that choice.
 */
package com.norretix.resume;

import android.view.View;

class SignControlStatFirstTabListener implements View.OnClickListener {
    final SignControlStasticActivity activity;

    SignControlStatFirstTabListener(SignControlStasticActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectedTab = 0;
        activity.loadCurrentTab();
    }
}
