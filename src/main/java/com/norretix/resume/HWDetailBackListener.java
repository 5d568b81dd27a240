/*
 * Closes the homework detail screen on click by finishing its activity, with no other work.
 */
package com.norretix.resume;

import android.view.View;

class HWDetailBackListener implements View.OnClickListener {
    final MyClassCourseHWDetailActivity activity;

    HWDetailBackListener(MyClassCourseHWDetailActivity myClassCourseHWDetailActivity) {
        this.activity = myClassCourseHWDetailActivity;
    }

    public void onClick(View view) {
        this.activity.finish();
    }
}
