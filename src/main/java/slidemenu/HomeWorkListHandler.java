/*
 * Runs after the homework load finishes. It binds a new adapter, sets whether more pages exist,
 * ends the refresh and closes the progress dialog. When homework exists and fromServer is 0, it
 * starts a HomeWorkRefreshTask in mode 1.
 */
package slidemenu;

import android.os.Handler;
import android.os.Message;

import adapter.HomeworkAdapter;

class HomeWorkListHandler extends Handler
{
	final FragmentMCCHomeWork work;
	HomeWorkListHandler(FragmentMCCHomeWork work)
	{
		this.work = work;
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		work.adapter = new HomeworkAdapter(work.context,work.homeWorks);
    	// A list shorter than pageSize marks the end, e.g. 8 items with pageSize 10 turns
    	// load-more off.
    	if (work.homeWorks.size() < work.pageSize)
    		work.homeWorkList.setHasMore(false);            	
       else
       		work.homeWorkList.setHasMore(true);
        work.listView.setAdapter(work.adapter);
        work.homeWorkList.onRefreshComplete();
        work.progressDialog.dismiss();
        
        if (work.homeWorks.size() > 0 && work.fromServer == 0)
        {
       		work.loadMode = 1;
       		new HomeWorkRefreshTask(work).execute();
       }	
	}

}
