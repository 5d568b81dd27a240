/*
 * Asks the forum fragment to hide the keyboard whenever the watched view loses focus.
 */
package slidemenu;

import android.view.View;

class ForumFocusListener implements View.OnFocusChangeListener
{

	final FragmentMCCForum forum;
	ForumFocusListener(FragmentMCCForum forum)
	{
		this.forum = forum;
	}
	@Override
	public void onFocusChange(View v, boolean hasFocus) 
	{
		if (!hasFocus)
			forum.hideKeyboard();
	}
}
