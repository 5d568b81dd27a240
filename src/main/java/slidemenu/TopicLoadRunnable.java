/*
 * Worker job for the first page of forum threads. For roles other than "2" it fetches the
 * authority list once, then requests the thread list with the current order, page size and refresh
 * mode and signals the handler.
 */
package slidemenu;

import android.os.Message;

import app.api.ForumApi;
import app.model.UserSession;

class TopicLoadRunnable implements Runnable
{
 
	final FragmentMCCForum forum;
	TopicLoadRunnable(FragmentMCCForum forum)
	{
		this.forum = forum;
	}
	
	@Override
	public void run() {
		
		// pendingList is fetched only while it is null, so later runs reuse it.
		if (!(UserSession.role.equals("2")) && forum.pendingList == null)
			forum.pendingList = ForumApi.getAuthority(forum.forumId);		
		
        forum.threads = ForumApi.getThreadList(forum.forumId, String.valueOf(forum.orderType), "0", String.valueOf(forum.pageSize), String.valueOf(forum.refreshMode));
	    Message message = forum.handler.obtainMessage();
	    // The empty message tells the handler that forum.threads is set.
	    message.sendToTarget();
		
	}

}
