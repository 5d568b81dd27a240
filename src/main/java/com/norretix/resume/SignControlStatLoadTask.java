/*
 * Reloads, in the background, the stats tab chosen by selectedTab. doInBackground loads the tab
 * off the main thread. onPostExecute binds the matching list to a new SignStatListAdapter, updates
 * the empty view and shows the list in place of the progress layout.
 */
package com.norretix.resume;

import android.os.AsyncTask;
import android.view.View;

import adapter.SignStatListAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class SignControlStatLoadTask extends AsyncTask<Void, String, Void> {
    final SignControlStasticActivity activity;

    SignControlStatLoadTask(SignControlStasticActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... params) {
        activity.loadTab(activity.selectedTab);
        return null;
    }

    @Override
    protected void onProgressUpdate(String... args) {
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        // This empty list is used as-is when selectedTab is not 0, 1 or 2, so the adapter always
        // receives a list.
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        // Tab 0 is preWeekList, tab 1 is monthList and tab 2 is sumList, matching the indexes set
        // by the three tab listeners.
        switch (activity.selectedTab) {
            case 0:
                list = activity.preWeekList;
                break;
            case 1:
                list = activity.monthList;
                break;
            case 2:
                list = activity.sumList;
                break;
        }

        activity.statAdapter = new SignStatListAdapter(activity, list);
        activity.listView.setAdapter(activity.statAdapter);
        activity.updateEmptyView(list);
        activity.progressLayout.setVisibility(View.GONE);
        activity.listView.setVisibility(View.VISIBLE);
    }
}
