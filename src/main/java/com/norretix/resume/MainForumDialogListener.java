/*
 * Applies a forum board picked from a dialog: the clicked index selects the board in forumList,
 * and the board and list size go to the current forum fragment.
 */
package com.norretix.resume;

import android.content.DialogInterface;

import app.model.ForumBoard;
import slidemenu.FragmentMCCForum;

class MainForumDialogListener implements DialogInterface.OnClickListener {
    final MyClassCourseMainActivity activity;

    MainForumDialogListener(MyClassCourseMainActivity myClassCourseMainActivity) {
        this.activity = myClassCourseMainActivity;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        ((FragmentMCCForum) this.activity.currentFragment).onForumChanged((ForumBoard) this.activity.forumList.get(i), this.activity.forumList.size());
    }
}
