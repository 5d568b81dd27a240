/*
 * Handles a pick from a thread's option menu by its label text. "置顶" (pin) opens the sticky
 * dialog, "加精" (mark as essence) starts an EssenceTopicTask, and "删除" (delete) opens the delete
 * confirmation.
 */
package slidemenu;

import android.content.DialogInterface;

import app.model.ForumThread;

class ForumTopicOptionListener implements DialogInterface.OnClickListener
{

	private final String[] items;
	private final ForumThread topic;
	final ForumItemLongClickListener longClickListener;
	ForumTopicOptionListener(ForumItemLongClickListener longClickListener,String[]items,ForumThread t)
	{
		this.longClickListener = longClickListener;
		this.items = items;
		this.topic = t;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		// Matching on the label rather than the index lets the menu leave items out; a label
		// matching none of the three does nothing.
		String currentItem = items[which];
		if (currentItem.equals("置顶"))
		{
			longClickListener.forum.showStickyDialog(topic);
		}
		else if (currentItem.equals("加精"))
		{
			new EssenceTopicTask(longClickListener.forum).execute(topic.id);
		}
		else if (currentItem.equals("删除"))
		{
			longClickListener.forum.showDeleteDialog(topic.id);	
		}		
	}
}
