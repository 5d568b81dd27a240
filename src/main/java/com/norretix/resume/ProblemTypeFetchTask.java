/*
 * Calls loadProblemTypes(1) on the AsyncTask background thread and then refreshes the list on the
 * UI thread. ProblemTypeLoadHandler starts it when the first load, made with argument 0, left the
 * type list empty.
 */
package com.norretix.resume;

import android.os.AsyncTask;

/**
 * 在后台加载问题类别，完成后刷新列表
 */
class ProblemTypeFetchTask extends AsyncTask<Void, String, Void> {
    final ProblemTypeActivity activity;

    ProblemTypeFetchTask(ProblemTypeActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        activity.loadProblemTypes(1);
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        activity.refreshList();
    }

    @Override
    protected void onProgressUpdate(String... values) {
    }
}
