/*
 * Click handler for a delete confirmation dialog: closes the dialog, then starts a DeleteTopicTask
 * for the stored thread id.
 */
package slidemenu;

import android.content.DialogInterface;

class ForumDeleteConfirmListener implements DialogInterface.OnClickListener
{

final FragmentMCCForum forum;
private final String topicId;
ForumDeleteConfirmListener(FragmentMCCForum forum,String topicId)
{
	this.forum = forum;
	this.topicId = topicId;
}
	@Override
	public void onClick(DialogInterface dialog, int which) 
	{
		dialog.dismiss();		
		new DeleteTopicTask(forum).execute(topicId);
	}
}
