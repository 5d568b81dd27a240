/*
 * Shows one day's timetable entries, one row per CourseInfo2. Each row has the lesson slot,
 * course, classroom, class names, credit, teacher and the weeks the course runs. Views are reused
 * through a TimetableHolder kept in the tag. The week mask is turned into compact ranges by
 * looking at each character's neighbours.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norretix.resume.R;

import app.holder.TimetableHolder;
import app.model.Contact;
import app.model.CourseInfo2;

import java.util.Iterator;
import java.util.List;

public class TimetableAdapter extends BaseAdapter {
	
	private LayoutInflater inflater;
	private List items;
	private Context context;
	public TimetableAdapter(Context context,List items) {
		inflater = LayoutInflater.from(context);
		this.items = items;
		this.context = context;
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		TimetableHolder holder ;
		if(convertView == null) {
			holder = new TimetableHolder();
			convertView = inflater.inflate(R.layout.app_sch_timetable_list,null);
			holder.title = (TextView)convertView.findViewById(R.id.tvAppSchTBListTitle );
			holder.name = ((TextView)convertView.findViewById(R.id.tvAppSchTBListName ));
			holder.classroom = ((TextView)convertView.findViewById(R.id.tvAppSchTBListClassroom ));
			holder.className = ((TextView)convertView.findViewById(R.id.tvAppSchTBListClass ));
			holder.count = ((TextView)convertView.findViewById(R.id.tvAppSchTBListCount ));
			holder.teacher = ((TextView)convertView.findViewById(R.id.tvAppSchTBListTeacher ));
			holder.weekCount = ((TextView)convertView.findViewById(R.id.tvAppSchTBListWeekcount ));
			holder.classText = ((TextView)convertView.findViewById(R.id.tvAppSchTBListClassText ));		
			convertView.setTag(holder);
		}else {
			holder = (TimetableHolder)convertView.getTag();
		}
	
		CourseInfo2 course = (CourseInfo2)items.get(position);
		// For example, lessonOfDay 3 and timeSpan 2 give "3节(共2节)".
		holder.title.setText(course.lessonOfDay+"节(共"+course.timeSpan+"节)");
		holder.name.setText("课程："+course.courseName);		
		holder.classroom.setText("教室："+course.classRoom);
		String className = "";
		// classes must not be null. Names are joined with commas, so classes A and B become "A,B".
		if(course.classes.size() > 0) {
			
			for(Iterator it = course.classes.iterator();it.hasNext();) {
				Contact contact = (Contact)it.next();
				className += contact.name + ",";
			}
			if(className.length() > 0) {//去掉多余的逗号
				className = className.substring(0, className.length()-1);
			}
		}
		// When more than one class is listed, the text size is set to 10.
		if(course.classes.size() > 1) {
			holder.className.setTextSize(10);			
		}
		
		holder.className.setText(className);
		holder.count.setText("学分："+course.credit);
		holder.teacher.setText("教师："+course.teacherName);
		// 将周次的0/1标记串转换为如"1-3,5"的区间文本
		char[] weeks = course.weeks.toCharArray();
		String weekCount = "";
		// Each '1' at index i means week i+1. A run start adds ",start" and a run end adds "-end",
		// so a lone week adds only its number.
		for(int i=0; i<weeks.length;i++) {
			if(String.valueOf(weeks[i]).equals("1")) {
				// This branch is checked first, so reading weeks[i-1] below never happens at index
				// 0.
				if(i == 0 || String.valueOf(weeks[i-1]).equals("0")) {
					weekCount += ","+(i+1);
				}else if(String.valueOf(weeks[i-1]).equals("1") && i == weeks.length -1) {
					weekCount += "-" + (i+1);
				}else if(String.valueOf(weeks[i-1]).equals("1") && String.valueOf(weeks[i+1]).equals("0")) {
					weekCount += "-" + (i+1);
				}								
			}			
		}
		// Only the leading comma is removed, so the example becomes "1-3,5". A mask with no '1'
		// leaves an empty week list.
		if(weekCount.length()>0) {
			weekCount = weekCount.substring(1);
		}
		holder.weekCount.setText("周次："+weekCount);
		
		return convertView;
	}

}
