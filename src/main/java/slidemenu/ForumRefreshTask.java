/*
 * Fetches forum threads in the background and updates the forum list on the UI thread. With
 * refreshMode 1, it checks newItemCount and either reports that nothing is new or updates the
 * list. Any other mode records the row count first and, after updating, scrolls to that row.
 */
package slidemenu;

import android.os.AsyncTask;
import android.widget.Toast;

class ForumRefreshTask extends AsyncTask<Void,String,Boolean>
{

	final FragmentMCCForum forum;
	
	ForumRefreshTask(FragmentMCCForum forum)
	{
		this.forum = forum;
	}
	
	/**
	 * Row count before the fetch, used to set the scroll position when refreshMode is 0.
	 */
	int lastCount = 0;
	
	@Override
	protected void onProgressUpdate(String... progress)
	{

	}
	@Override
	protected Boolean doInBackground(Void...params)
	{
		if (forum.refreshMode == 0)
			lastCount = forum.displayThreads.size();
		return forum.fetchThreads();
	}
	@Override
	protected void onPostExecute(Boolean result)
	{
		super.onPostExecute(result);
		
		if (result)
         {
         	if (forum.refreshMode == 1)
         	{
         		// Nothing new: only end the refresh animation and tell the user the list is
         		// current.
         		if (forum.newItemCount == 0)
         		{
         			forum.threadList.onRefreshComplete();
         			if (forum.refreshMode == 1)
         				Toast.makeText(forum.context, "当前主题已是最新", Toast.LENGTH_SHORT).show();             			
         		}
         		else
         		{
         			forum.updateList();
         		}
         	}
         	else
         	{
         		forum.updateList();
         		// Example: 20 rows before and 35 after; 19 < 35, so the list selects row 20.
         		if (lastCount-1 < forum.displayThreads.size())
         			forum.listView.setSelection(lastCount);
         	}
         }
         else 
         	Toast.makeText(forum.context, "获取数据错误，请检查网络状态后再试!", Toast.LENGTH_SHORT).show();		
	}
}
