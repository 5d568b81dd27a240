/*
 * Shows a dialog of thread actions on a long press. The actions depend on the current user role,
 * and a cancel entry always comes last. The chosen item and the pressed thread go to
 * ForumTopicOptionListener.
 */
package slidemenu;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import app.model.ForumThread;
import app.model.UserSession;

import com.norretix.resume.R;

import java.util.ArrayList;
import java.util.List;

class ForumItemLongClickListener implements AdapterView.OnItemLongClickListener
{

	final FragmentMCCForum forum;
	ForumItemLongClickListener(FragmentMCCForum forum)
	{
		this.forum = forum;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) 
	{
		forum.hideKeyboard();
		
		ForumThread r = forum.displayThreads.get(position-1);
		// Returning false leaves the long press unconsumed for threads in state "0".
		if (r.state.equals("0")) return false;
		List<String>authOptions = new ArrayList<String>();
		// Role "1" gets only the actions whose labels appear in the text form of pendingList, and
		// the delete entry is offered when "删除主题" is found there; role "2" gets all three; any
		// other role gets none and sees the toast.
		if (UserSession.role.equals("1"))
		{
			if (forum.pendingList != null && forum.pendingList.size() > 0)
			{
				if (forum.pendingList.toString().contains("置顶"))
					authOptions.add("置顶");
				if (forum.pendingList.toString().contains("加精"))
					authOptions.add("加精");
				if (forum.pendingList.toString().contains("删除主题"))
					authOptions.add("删除");
			}
		}
		else if (UserSession.role.equals("2")) 
		{
			authOptions.add("置顶");
			authOptions.add("加精");
			authOptions.add("删除");			
		}
		
		if (authOptions.size() > 0)
		{	
		
			// One extra slot holds the cancel label, so two actions give items of length 3 with
			// cancel at index 2.
			String[] items = new String[authOptions.size()+1];
			int cnt = 0;
			for (String t : authOptions)
				items[cnt++] = t;
			items[items.length-1] = "取消";
			AlertDialog.Builder dialog = new AlertDialog.Builder(forum.context);
            dialog.setIcon(R.drawable.logo);
            dialog.setTitle("主题操作");                      
            dialog.setItems(items, new ForumTopicOptionListener(this,items,r));

            dialog.create().show();
            // Returning true marks the long press as consumed once the dialog is shown.
            return true;
			
		}
		else
			Toast.makeText(forum.context, "您没有权限对该帖子进行操作!", Toast.LENGTH_SHORT).show();

		return false;
	}
 
}
