/*
 * Treats the forum spinner as an action menu: entry 1 opens the post sender, entry 2 calls
 * openForumPC on the current forum fragment, and entry 0 does nothing.
 */
package com.norretix.resume;

import android.view.View;
import android.widget.AdapterView;

import slidemenu.FragmentMCCForum;

class MainForumSpinnerListener implements AdapterView.OnItemSelectedListener {
    final MyClassCourseMainActivity activity;

    MainForumSpinnerListener(MyClassCourseMainActivity myClassCourseMainActivity) {
        this.activity = myClassCourseMainActivity;
    }

    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        // The setSelection(0) below fires this listener again with position 0, which this check
        // ignores.
        if (i != 0) {
            if (i == 1) {
                ((FragmentMCCForum) this.activity.currentFragment).openPostSend();
            } else if (i == 2) {
                ((FragmentMCCForum) this.activity.currentFragment).openForumPC();
            }
            // reset so the same entry can be chosen again
            this.activity.spinner.setSelection(0);
        }
    }

    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
