/*
 * Click handler that ends its SignControlDetailActivity with finish, so the user returns to the
 * previous screen on the back stack.
 */
package com.norretix.resume;

import android.view.View;

class SignControlDetailBackListener implements View.OnClickListener {
    final SignControlDetailActivity activity;

    SignControlDetailBackListener(SignControlDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
