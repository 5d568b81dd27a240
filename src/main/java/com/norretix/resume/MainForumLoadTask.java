/*
 * Loads the course's forum boards in the background and, on the main thread, stores them in the
 * activity, shows the first board if the forum fragment is current, and rebuilds the id and name
 * arrays of forumChoices. A list already held by the activity is reused instead of fetched again.
 */
package com.norretix.resume;

import android.os.AsyncTask;

import app.api.ForumApi;
import app.model.ForumBoard;

import java.util.ArrayList;
import java.util.List;

import slidemenu.FragmentMCCForum;

class MainForumLoadTask extends AsyncTask<Void, Void, Void> {
    final MyClassCourseMainActivity activity;
    private List forums = new ArrayList();

    MainForumLoadTask(MyClassCourseMainActivity myClassCourseMainActivity) {
        this.activity = myClassCourseMainActivity;
    }

    @Override
    protected Void doInBackground(Void... voidArr) {
        // Fetching only when forumList is null or empty keeps an earlier load, and forums then
        // stays an empty list.
        if (this.activity.forumList == null || this.activity.forumList.size() == 0) {
            this.forums = ForumApi.getForumList(this.activity.courseKey);
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void voidR) {
        super.onPostExecute(voidR);
        // A null or empty result leaves the existing forumList in place.
        if (this.forums != null && this.forums.size() > 0) {
            this.activity.forumList = this.forums;
        }
        if (this.activity.forumList != null && this.activity.forumList.size() > 0) {
            if (this.activity.currentFragment.getClass().getSimpleName().equals(FragmentMCCForum.class.getSimpleName())) {
                ((FragmentMCCForum) this.activity.currentFragment).onForumChanged((ForumBoard) this.activity.forumList.get(0), this.activity.forumList.size());
            }
            int size = this.activity.forumList.size();
            this.activity.forumChoices.ids = new String[size];
            this.activity.forumChoices.names = new String[size];
            // Index i in both arrays describes board i of forumList.
            for (int i = 0; i < size; i++) {
                this.activity.forumChoices.ids[i] = ((ForumBoard) this.activity.forumList.get(i)).id;
                this.activity.forumChoices.names[i] = ((ForumBoard) this.activity.forumList.get(i)).name;
            }
        }
    }

    @Override
    protected void onProgressUpdate(Void... voidArr) {
    }
}
