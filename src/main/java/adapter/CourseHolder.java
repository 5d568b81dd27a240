/*
 * Holds the course name view of one row together with the CourseAdapter that created it.
 */
package adapter;

import android.widget.TextView;

public class CourseHolder {
	/** 课程名称 */
	public TextView nameView;

	final CourseAdapter owner;

	public CourseHolder(CourseAdapter o) {
		owner = o;
	}
}
