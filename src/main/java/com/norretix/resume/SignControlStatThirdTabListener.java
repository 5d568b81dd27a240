/*
 * Third stats tab. selectedTab 2 maps to sumList in SignControlStatLoadTask, and loadCurrentTab
 * then reloads for that choice.
 */
package com.norretix.resume;

import android.view.View;

class SignControlStatThirdTabListener implements View.OnClickListener {
    final SignControlStasticActivity activity;

    SignControlStatThirdTabListener(SignControlStasticActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectedTab = 2;
        activity.loadCurrentTab();
    }
}
