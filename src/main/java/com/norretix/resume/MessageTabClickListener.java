package com.norretix.resume;

import android.view.View;

class MessageTabClickListener implements View.OnClickListener {
    final MainHomeActivity activity;

    MessageTabClickListener(MainHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.showMessageTab();
    }
}
