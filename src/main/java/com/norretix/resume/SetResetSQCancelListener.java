/*
 * On a click it calls the activity's hideKeyboards first and then finishes the SetResetSQActivity.
 */
package com.norretix.resume;

import android.view.View;

class SetResetSQCancelListener implements View.OnClickListener {
    final SetResetSQActivity activity;

    SetResetSQCancelListener(SetResetSQActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        activity.hideKeyboards();
        activity.finish();
    }
}
