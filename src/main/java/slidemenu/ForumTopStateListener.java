/*
 * Turns a choice in the sticky dialog into a top-state code and starts a TopTopicTask for the
 * thread.
 */
package slidemenu;

import android.content.DialogInterface;

import app.model.ForumThread;

class ForumTopStateListener implements DialogInterface.OnClickListener
{

	final FragmentMCCForum forum;
	private final String[] options;
	private final ForumThread topic;
	
	ForumTopStateListener(FragmentMCCForum forum,String[]options,ForumThread t)
	{
		this.forum = forum;
		this.options = options;
		this.topic = t;
	}
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// Index 0 gives "1" and 1 gives "2". Index 2 gives "3" only when there are four options.
		// Any other index leaves the string empty, so nothing is sent.
		String selected = "";
		if (which == 0)
			selected = "1";
		else if (which == 1)
			selected = "2";
		else 
			if (options.length == 4 && which == 2)
				selected = "3";
		if (selected.length() > 0)
			new TopTopicTask(forum).execute(topic.id,selected);	
		
	}
}
