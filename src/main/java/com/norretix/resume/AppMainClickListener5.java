/*
 * Forwards any click on the view it is attached to into the main activity's handleClick, using the
 * activity reference given at construction.
 */
package com.norretix.resume;

import android.view.View;

class AppMainClickListener5 implements View.OnClickListener {
    final AppMainActivity activity;

    AppMainClickListener5(AppMainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        activity.handleClick();
    }
}
