/*
 * Reloads the activity's submissions in the background, then refreshes the list and selects the
 * row whose index equals the count before the reload.
 */
package com.norretix.resume;

import android.os.AsyncTask;

class HWSubmitLoadTask extends AsyncTask<Void, String, Void>
{
	final TCCHWSubmitActivity activity;
    /**
     * Size of the submissions list before the reload; stays 0 when the list was null.
     */
    int lastCount;

    HWSubmitLoadTask(TCCHWSubmitActivity tcchwsubmitactivity)
    {
    	activity = tcchwsubmitactivity;
        lastCount = 0;
    }
    protected Void loadData(Void avoid[])
    {
        if(activity.submissions != null)
            lastCount = activity.submissions.size();
        activity.loadSubmissions();
        return null;
    }
    protected void applyResult(Void avoid)
    {
        super.onPostExecute(avoid);
        activity.pullDownList.onRefreshComplete();
        activity.refreshList();
        // True when the old count is at most the new size: 10 before and 15 after selects row 10,
        // the first row after the old ones. Submissions must not be null here.
        if(lastCount - 1 < activity.submissions.size())
            activity.submitList.setSelection(lastCount);
    }
    protected void updateProgress(String as[])
    {
    }
    
    @Override
    protected Void doInBackground(Void... params)
    {
        return loadData(params);
    }

    @Override
    protected void onPostExecute(Void result)
    {
        applyResult(result);
    }

    @Override
    protected void onProgressUpdate(String... values)
    {
        updateProgress(values);
    }
}
