/*
 * Routes a tap by the fragment's type. Type 3 opens homework detail for a result with code 1, and
 * type 4 opens a thread post along with the course id. Both branches pass flag 2, and any other
 * type does nothing.
 */
package slidemenu;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.norretix.resume.MyClassCourseHWDetailActivity;
import com.norretix.resume.MyClassCoursePostActivity;

class KnowledgeItemClickListener implements AdapterView.OnItemClickListener
{

	final FragmentMCCKnowledge knowledge;
	KnowledgeItemClickListener(FragmentMCCKnowledge knowledge)
	{
		this.knowledge = knowledge;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
	{
		if (knowledge.type == 3)
		{
			// The size check rejects rows past the end of the list: position 5 with four items
			// gives index 4, which is out of range.
			if (position < 1 || knowledge.homeworkItems == null || knowledge.homeworkItems.size() == 0 || knowledge.homeworkItems.size() <= position - 1)
				return;
			Intent intent = new Intent();
		    intent.setClass(knowledge.context, MyClassCourseHWDetailActivity.class);
		    intent.putExtra("position", position - 1);
		    intent.putExtra("flag", 2);
		    knowledge.startActivityForResult(intent, 1);			
		}
		else if (knowledge.type == 4)
		{
			// Besides the same bounds checks, threads in state "0" are not opened.
			if (position < 1 || knowledge.threadItems == null || knowledge.threadItems.size() == 0 || knowledge.threadItems.size() <= position - 1 || 
					knowledge.threadItems.get(position-1).state.equals("0"))
				return;
			Intent i=new Intent();  
			i.setClass(knowledge.context, MyClassCoursePostActivity.class);  
			i.putExtra("position",position-1);
			i.putExtra("flag", 2);
			i.putExtra("courseID",knowledge.courseId);
			// Unlike the homework branch, this start asks for no result, so nothing is returned to
			// the fragment.
			knowledge.startActivity(i);
		}		
	}

}
