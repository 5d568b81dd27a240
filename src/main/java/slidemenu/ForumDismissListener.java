/*
 * Dialog click handler that closes the dialog and does nothing else.
 */
package slidemenu;

import android.content.DialogInterface;

class ForumDismissListener implements DialogInterface.OnClickListener
{

	final FragmentMCCForum forum;
	ForumDismissListener(FragmentMCCForum forum)
	{
		this.forum = forum;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) 
	{
		dialog.dismiss();
	}

}
