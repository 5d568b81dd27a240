/*
 * Holds the views of one course row, looked up once at inflation and reused by CourseListAdapter
 * through the row's tag.
 */
package adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

public class CourseViewHolder{
	public TextView courseName;
	public TextView teacherName;
	public TextView className;
	public TextView assistantNames;
	public TextView weekNo;	
	public TextView classCount;
	public LinearLayout childLayout;
	final CourseListAdapter adapter;

	public CourseViewHolder(CourseListAdapter adapter) {
		this.adapter = adapter;
	}
}
