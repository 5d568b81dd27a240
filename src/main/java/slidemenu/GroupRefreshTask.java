/*
 * Reloads groups in the background, then ends the list gesture on the UI thread. loadMode 1
 * finishes a refresh and any other mode finishes a load-more. Both paths set hasMore and rebuild
 * the adapter, except a refresh with no new data.
 */
package slidemenu;

import android.os.AsyncTask;
import android.widget.Toast;

class GroupRefreshTask extends AsyncTask<Void,String,Void>{
	
	final FragmentMCCGroup group;
	
	GroupRefreshTask(FragmentMCCGroup group)
	{
		this.group=group;
	}
	
	@Override
	protected void onProgressUpdate(String... progress)
	{

	}
	@Override
	protected Void doInBackground(Void...params)
	{
		group.loadGroups();
		return null;
	}
	@Override
	protected void onPostExecute(Void result)
	{
		super.onPostExecute(result);
		
		if (group.loadMode == 1)
		{
			group.groupList.onRefreshComplete();
			// With no new data only a toast is shown, and only when fromServer is 1.
			if (group.hasNewData == 0)
			{
				if (group.loadMode == 1 && group.fromServer == 1)
					Toast.makeText(group.context, "当前分组信息已是最新", Toast.LENGTH_SHORT).show();
			}
			else
			{
				// Example: resultCount 5 with pageSize 10 turns load-more off; 10 keeps it on.
				if (group.resultCount < group.pageSize)
				{
					group.groupList.setHasMore(false);
				}
				else
					group.groupList.setHasMore(true);
				group.refreshAdapter();
			}
		}
		else
		{
			group.groupList.onLoadMoreComplete();
			if (group.resultCount < group.pageSize)
			{
				group.groupList.setHasMore(false);
			}
			else
				group.groupList.setHasMore(true);
			group.refreshAdapter();
		}
		
	}

}
