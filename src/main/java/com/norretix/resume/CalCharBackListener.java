/*
 * Click handler that closes its AppSchCalCharActivity by calling finish, whichever view was
 * clicked.
 */
package com.norretix.resume;

import android.view.View;

class CalCharBackListener implements View.OnClickListener {
    final AppSchCalCharActivity activity;

    CalCharBackListener(AppSchCalCharActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
