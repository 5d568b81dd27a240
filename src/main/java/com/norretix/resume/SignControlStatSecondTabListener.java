/*
 * Second stats tab. selectedTab 1 maps to monthList in SignControlStatLoadTask, and loadCurrentTab
 * then reloads for that choice.
 */
package com.norretix.resume;

import android.view.View;

class SignControlStatSecondTabListener implements View.OnClickListener {
    final SignControlStasticActivity activity;

    SignControlStatSecondTabListener(SignControlStasticActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectedTab = 1;
        activity.loadCurrentTab();
    }
}
