/*
 * Runs fetchByType on a worker thread and hands the raw result to the fragment's handler.
 */
package slidemenu;

import android.os.Message;

class KnowledgeLoadRunnable implements Runnable
{
	final FragmentMCCKnowledge knowledge;
	KnowledgeLoadRunnable(FragmentMCCKnowledge knowledge)
	{
		this.knowledge = knowledge;
	}
	
	@Override
	public void run()
	{
		Object result = knowledge.fetchByType();
        Message message = knowledge.handler.obtainMessage();
        // KnowledgeHandler reads msg.obj, so the result has to go there.
        message.obj = result;
        message.sendToTarget();
	}
}
