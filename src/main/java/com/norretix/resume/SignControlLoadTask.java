/*
 * Reloads, in the background, the period list chosen by selectedIndex. doInBackground loads that
 * list off the main thread. onPostExecute then runs on the main thread: it picks the matching list
 * field, binds the list view to a new SignAdapter, updates the empty state and shows the list in
 * place of the progress layout.
 */
package com.norretix.resume;

import android.os.AsyncTask;
import android.view.View;

import adapter.SignAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class SignControlLoadTask extends AsyncTask<Void, String, Void> {
    final SignControlActivity activity;

    SignControlLoadTask(SignControlActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // selectedIndex is read when the task runs, so it must be set before execute is called.
        activity.loadList(activity.selectedIndex);
        return null;
    }

    @Override
    protected void onProgressUpdate(String... args) {
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        // This is the fallback when selectedIndex is outside 0 to 5, so the adapter still gets a
        // non-null list.
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        // Uses the same index-to-list mapping as SignControlItemClickListener, so that row clicks
        // resolve against the list shown here.
        switch(activity.selectedIndex) {
            case 0:
                list = activity.todayList;
                break;
            case 1:
                list = activity.yesterdayList;
                break;
            case 2:
                list = activity.weekList;
                break;
            case 3:
                list = activity.preWeekList;
                break;
            case 4:
                list = activity.monthList;
                break;
            case 5:
                list = activity.termList;
                break;
        }

        activity.adapter = new SignAdapter(activity, list);
        activity.listView.setAdapter(activity.adapter);
        activity.updateEmptyState(list);
        activity.progressLayout.setVisibility(View.GONE);
        activity.listView.setVisibility(View.VISIBLE);
    }
}
