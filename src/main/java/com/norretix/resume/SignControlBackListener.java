/*
 * Click handler that ends its SignControlActivity with finish, so the user returns to the previous
 * screen on the back stack.
 */
package com.norretix.resume;

import android.view.View;

class SignControlBackListener implements View.OnClickListener {
    final SignControlActivity activity;

    SignControlBackListener(SignControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
