/*
 * Click listener that hands every click, whatever the view, to MainHomeActivity.showAppTab.
 */
package com.norretix.resume;

import android.view.View;

class HomeActionClickListener implements View.OnClickListener {
    final MainHomeActivity activity;

    HomeActionClickListener(MainHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.showAppTab();
    }
}
