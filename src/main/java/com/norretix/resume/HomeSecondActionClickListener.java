/*
 * Click listener that hands every click, whatever the view, to MainHomeActivity.showBroadTab.
 */
package com.norretix.resume;

import android.view.View;

class HomeSecondActionClickListener implements View.OnClickListener {
    final MainHomeActivity activity;

    HomeSecondActionClickListener(MainHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.showBroadTab();
    }
}
