/*
 * Reloads homework in the background, then ends the list gesture on the UI thread. loadMode 1
 * finishes a refresh and any other mode finishes a load-more. Both paths set hasMore and rebuild
 * the adapter, except a refresh with no new data.
 */
package slidemenu;

import android.os.AsyncTask;
import android.widget.Toast;

class HomeWorkRefreshTask extends AsyncTask<Void,String,Void>{
	
	final FragmentMCCHomeWork work;
	
	HomeWorkRefreshTask(FragmentMCCHomeWork work)
	{
		this.work=work;
	}
	
	@Override
	protected void onProgressUpdate(String... progress)
	{

	}
	@Override
	protected Void doInBackground(Void...params)
	{
		work.loadHomeWorks();
		return null;
	}
	@Override
	protected void onPostExecute(Void result)
	{
		super.onPostExecute(result);
		
		if (work.loadMode == 1)
		{
			work.homeWorkList.onRefreshComplete();
			// With no new data only a toast is shown, and only when fromServer is 1.
			if (work.hasNewData == 0)
			{
				if (work.loadMode == 1 && work.fromServer == 1)
					Toast.makeText(work.context, "当前作业信息已是最新", Toast.LENGTH_SHORT).show();
			}
			else
			{
				// Example: resultCount 5 with pageSize 10 turns load-more off; 10 keeps it on.
				if (work.resultCount < work.pageSize)
				{
					work.homeWorkList.setHasMore(false);
				}
				else
					work.homeWorkList.setHasMore(true);
				work.refreshAdapter();
			}
		}
		else
		{
			work.homeWorkList.onLoadMoreComplete();
			if (work.resultCount < work.pageSize)
			{
				work.homeWorkList.setHasMore(false);
			}
			else
				work.homeWorkList.setHasMore(true);
			work.refreshAdapter();
		}
		
	}

}
