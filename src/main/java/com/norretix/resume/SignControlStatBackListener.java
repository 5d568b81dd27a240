/*
 * Click handler that ends its SignControlStasticActivity with finish, so the user returns to the
 * previous screen on the back stack.
 */
package com.norretix.resume;

import android.view.View;

class SignControlStatBackListener implements View.OnClickListener {
    final SignControlStasticActivity activity;

    SignControlStatBackListener(SignControlStasticActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
