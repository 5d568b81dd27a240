/*
 * Takes the fetchByType result from the message, passes it to dispatchData, updates the list and
 * load-more state, ends the refresh and closes the progress dialog.
 */
package slidemenu;

import android.os.Handler;
import android.os.Message;

class KnowledgeHandler extends Handler
{
	final FragmentMCCKnowledge knowledge;
	KnowledgeHandler(FragmentMCCKnowledge knowledge)
	{
		this.knowledge = knowledge;
	}
	
	@Override
	public void handleMessage(Message msg) 
	{	
		knowledge.dispatchData(msg.obj);
		knowledge.updateList();
		// Passes 0 here, whereas KnowledgeRefreshTask passes 1.
		knowledge.updateLoadMore(0);        
        knowledge.pullDownList.onRefreshComplete();
        
        knowledge.progressDialog.dismiss();
	}
}
