/*
 * Closes the group update screen on click, calling the activity's hideKeyboard before finish, with
 * nothing submitted.
 */
package com.norretix.resume;

import android.view.View;

class GroupUpdateCancelListener implements View.OnClickListener {
    final MyClassCourseGroupUpdateActivity activity;

    GroupUpdateCancelListener(MyClassCourseGroupUpdateActivity myClassCourseGroupUpdateActivity) {
        this.activity = myClassCourseGroupUpdateActivity;
    }

    public void onClick(View view) {
        this.activity.hideKeyboard();
        this.activity.finish();
    }
}
