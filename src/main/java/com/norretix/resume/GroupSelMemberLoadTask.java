/*
 * Calls activity.loadMembers in the background. On the UI thread it then ends either the refresh
 * or the load-more state, depending on activity.loadMode, and has the activity refresh its
 * adapter.
 */
package com.norretix.resume;

import android.os.AsyncTask;

class GroupSelMemberLoadTask extends AsyncTask<Void, String, Void>
{
	final TCCGroupSelMemberActivity activity;
	GroupSelMemberLoadTask(TCCGroupSelMemberActivity tccgroupselmemberactivity) { 
		activity = tccgroupselmemberactivity;
	}

    protected Void loadData(Void avoid[])
    {
        activity.loadMembers();
        return null;
    }
    protected void applyResult(Void avoid)
    {
        super.onPostExecute(avoid);
        // Mode 1 ends a pull-down refresh; any other mode is treated as load-more.
        if(activity.loadMode == 1)
        {
            activity.pullList.onRefreshComplete();
        } else
        {
            activity.pullList.onLoadMoreComplete();
            // Load-more stays on only while the last load filled a whole page, for example
            // lastCount 20 with pageSize 20.
            if(activity.lastCount < activity.pageSize)
                activity.pullList.setLoadMoreEnabled(false);
            else
                activity.pullList.setLoadMoreEnabled(true);
        }
        activity.refreshAdapter();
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
