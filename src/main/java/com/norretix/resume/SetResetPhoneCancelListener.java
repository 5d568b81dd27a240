/*
 * Cancel listener: on a click it calls the activity's hideKeyboard first and then finishes the
 * reset-phone activity.
 */
package com.norretix.resume;

import android.view.View;

class SetResetPhoneCancelListener implements View.OnClickListener {
    final SetResetPhoneActivity activity;

    SetResetPhoneCancelListener(SetResetPhoneActivity mainActivity) {
        this.activity = mainActivity;
    }

    public void onClick(View v) {
        activity.hideKeyboard();
        activity.finish();
    }
}
