/*
 * Click handler that opens SignMainStuActivity with no extras; the current screen is not finished,
 * so it stays on the back stack.
 */
package com.norretix.resume;

import android.content.Intent;
import android.view.View;

class SignMainStudentListener implements View.OnClickListener {
    final SignMainActivity activity;

    SignMainStudentListener(SignMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, SignMainStuActivity.class);
        activity.startActivity(intent);
    }
}
