/*
 * Opens MainFindPasswordActivity from the login screen on click, using an explicit Intent with the
 * login activity as context; no result is awaited.
 */
package com.norretix.resume;

import android.content.Intent;
import android.view.View;

class FindPasswordClickListener implements View.OnClickListener {
    final MainLoginActivity activity;

    FindPasswordClickListener(MainLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(this.activity, MainFindPasswordActivity.class);
        this.activity.startActivity(intent);
    }
}
