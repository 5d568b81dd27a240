/*
 * Click handler that ends its SignMainActivity with finish, returning to the previous screen.
 */
package com.norretix.resume;

import android.view.View;

class SignMainBackListener implements View.OnClickListener {
    final SignMainActivity activity;

    SignMainBackListener(SignMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
