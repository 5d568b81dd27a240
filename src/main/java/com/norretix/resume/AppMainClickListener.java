/*
 * Click listener that forwards every click, whatever view was tapped, to AppMainActivity.openMenu.
 */
package com.norretix.resume;

import android.view.View;

class AppMainClickListener implements View.OnClickListener {
    final AppMainActivity activity;

    AppMainClickListener(AppMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.openMenu();
    }
}
