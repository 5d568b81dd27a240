/*
 * Opens the post screen for a tapped forum thread row after hiding the keyboard, passing the
 * thread's list index and the course id, and asks for a result with code 0.
 */
package slidemenu;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.norretix.resume.MyClassCoursePostActivity;

class ForumItemClickListener implements AdapterView.OnItemClickListener
{

	final FragmentMCCForum forum;
	ForumItemClickListener(FragmentMCCForum forum)
	{
		this.forum = forum;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
	{
		forum.hideKeyboard();
		
		// Row 0 is not a thread, so row n maps to displayThreads index n-1; taps on null or empty
		// lists, or on threads in state "0", are ignored.
		if (position < 1 || forum.displayThreads == null || forum.displayThreads.size() == 0 || forum.displayThreads.get(position-1).state.equals("0"))
			return;
		
		Intent intent = new Intent();
		intent.setClass(forum.context, MyClassCoursePostActivity.class);
	    intent.putExtra("position", position - 1);
	    intent.putExtra("courseID", forum.courseId);
	    forum.startActivityForResult(intent, 0);
	}

}
