/*
 * Runs activity.loadMembers on a background thread, then on the UI thread ends the pull-to-refresh
 * state and asks the activity to show the members. GroupDetailHandler starts it after its first
 * bind, and it leaves the progress dialog alone.
 */
package com.norretix.resume;

import android.os.AsyncTask;

class GroupDetailLoadTask extends AsyncTask<Void, String, Void>
{
	final TCCGroupDetailActivity activity;
	GroupDetailLoadTask(TCCGroupDetailActivity tccgroupdetailactivity) { 
		activity = tccgroupdetailactivity;
	}

    protected Void loadData(Void avoid[])
    {
        activity.loadMembers();
        return null;
    }
    protected void applyResult(Void avoid)
    {
        super.onPostExecute(avoid);
        activity.pullList.onRefreshComplete();
        activity.showMembers();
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
