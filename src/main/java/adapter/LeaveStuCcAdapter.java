/*
 * Lists candidate courses for copying a leave request, one row per course, with a checkbox that
 * starts checked when the course is already in the selected list. Rows are matched to selected
 * courses by courseTableId, and views are reused through a holder kept in the row's tag.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.norretix.resume.R;

import app.model.CourseInfo2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LeaveStuCcAdapter extends BaseAdapter{
	
	private List items = new ArrayList();
	private List selected = new ArrayList();//已存在的抄送课程
	private LayoutInflater inflater;
	/**
	 * Both lists are kept as passed, not copied.
	 */
	public LeaveStuCcAdapter(Context context,List courses,List selected) {
		inflater = LayoutInflater.from(context);
		this.items = courses;
		this.selected = selected;
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Each call rebuilds the whole row from the course at the given position, including the
	 * checkbox state.
	 */
	@Override
	public View getView(int position, View view, ViewGroup parent) {

		LeaveStuCcHolder holder;
		if(view == null) {
			holder = new LeaveStuCcHolder(this);
			view = inflater.inflate(R.layout.leave_stu_cc_list, null);
			holder.checkBox = (CheckBox)view.findViewById(R.id.chbLeaveCCItem);
			holder.lessonOfDay = (TextView)view.findViewById(R.id.tvLeaveCCLessonOfDay);
			holder.courseName = (TextView)view.findViewById(R.id.tvLeaveCCName);
			holder.teacherName = (TextView)view.findViewById(R.id.tvLeaveCCTeacherName);	
			holder.week = (TextView)view.findViewById(R.id.tvLeaveCCWeek);
			holder.dayOfWeek = (TextView)view.findViewById(R.id.tvLeaveCCDayOfWeek);
			view.setTag(holder);
		}else {
			holder = (LeaveStuCcHolder)view.getTag();
		}
		CourseInfo2 course = (CourseInfo2)items.get(position);
		// Rows show the lesson as N节, the week as 第N周 and the weekday as 周N.
		holder.lessonOfDay.setText(course.lessonOfDay+"节");
		holder.courseName.setText(course.courseName);
		holder.teacherName.setText(course.teacherName);
		holder.week.setText("第"+course.lessonOfWeek+"周");
		holder.dayOfWeek.setText("周"+course.dayOfWeek);
		// This is a linear scan of the selected list for each row, so binding cost grows with its
		// size. The first courseTableId match ends the loop. courseTableId must not be null, and a
		// course with no match shows unchecked.
		boolean isFlag = false;
		for(Iterator itr = selected.iterator();itr.hasNext();) {
			CourseInfo2 selectedCourse = (CourseInfo2)itr.next();
			if(course.courseTableId.equals(selectedCourse.courseTableId)) {
				isFlag = true;
				break;
			}
		}
		// The checked state is set on every bind because a recycled checkbox would otherwise show
		// the previous row's state.
		holder.checkBox.setChecked(isFlag);
		
		return view;
	}

}
