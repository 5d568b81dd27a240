/*
 * Fetches the voters of the activity's thread poll on a worker thread, groups them through
 * groupVoters or clears groupNames when the list is null, then signals updateHandler in both
 * cases.
 */
package com.norretix.resume;

import app.api.ForumApi;

import java.util.List;

class PollVoterLoadTask implements Runnable {
    final MyClassCoursePollVoterActivity activity;

    PollVoterLoadTask(MyClassCoursePollVoterActivity myClassCoursePollVoterActivity) {
        this.activity = myClassCoursePollVoterActivity;
    }

    public void run() {
        List pollUserList = ForumApi.getPollUserList(this.activity.threadId);
        if (pollUserList != null)
            this.activity.groupVoters(pollUserList);
        else
            this.activity.groupNames = null;
        this.activity.updateHandler.obtainMessage().sendToTarget();
    }
}
