/*
 * Forwards every click on the view it is attached to into the activity's onButtonClicked, ignoring
 * the clicked view.
 */
package com.norretix.resume;

import android.view.View;

class AppMainClickListener2 implements View.OnClickListener {
    final AppMainActivity activity;

    AppMainClickListener2(AppMainActivity appMainActivity) {
        this.activity = appMainActivity;
    }

    public void onClick(View view) {
        this.activity.onButtonClicked();
    }
}
