/*
 * Finishes the first thread load on the UI thread. It closes the progress dialog, replaces a null
 * result with an empty list and shows a toast, then updates the list and ends the refresh.
 */
package slidemenu;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import app.model.ForumThread;

import java.util.ArrayList;

class TopicLoadHandler extends Handler{
	final FragmentMCCForum forum;
	TopicLoadHandler(FragmentMCCForum forum)
	{
		this.forum = forum;
	}

	@Override
	public void handleMessage(Message msg) 
	{
		
    	forum.progressDialog.dismiss();
         
         // Null means the fetch failed; an empty list keeps the size check below working.
         if (forum.threads == null)
         {
        	 Toast.makeText(forum.context, "获取当前主题失败!", Toast.LENGTH_SHORT).show();
        	 forum.threads = new ArrayList<ForumThread>();
        	 forum.firstPageCount = 0;
         }
         forum.updateList();
         forum.threadList.onRefreshComplete();
         // Fewer threads than pageSize means there is no further page, e.g. 12 with pageSize 20.
         if (forum.threads.size() < forum.pageSize)
        	 	forum.threadList.setHasMore(false);            	
         else
        	 	forum.threadList.setHasMore(true);
	
	}

}
