/*
 * Shows a weekly course list grouped by weekIndex. The first row of each run with the same
 * weekIndex shows a weekday header. Every row shows the course, teacher and class names, with
 * assistants listed one per line as name(phone). Rows are reused through a CourseViewHolder kept
 * in the view's tag. The class-count view is hidden on every bind.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norretix.resume.R;

import app.model.CourseInfo2;
import utility.DateUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CourseListAdapter extends BaseAdapter {
	
	private LayoutInflater inflater;
	private List courses = new ArrayList();	
	
	public CourseListAdapter(Context context, List list){
		this.inflater = LayoutInflater.from(context);
		this.courses = list;
	}

	@Override
	public int getCount() {
		return courses.size();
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
		
		CourseViewHolder holder = null;		
		if(convertView == null){
			holder = new CourseViewHolder(this);
			// 根据自定义Item布局加载布局
			convertView = inflater.inflate(R.layout.my_class_course_list, null);			
			holder.courseName = (TextView)convertView.findViewById(R.id.tvMCCListCourseName);
			holder.teacherName = (TextView)convertView.findViewById(R.id.tvMCCListTeacher);
			holder.className = (TextView)convertView.findViewById(R.id.tvMCCListClassName);
			holder.assistantNames = (TextView)convertView.findViewById(R.id.tvMCCListAssistant);
			holder.classCount = (TextView)convertView.findViewById(R.id.tvMCCListCourseClassCount);
			holder.weekNo = (TextView)convertView.findViewById(R.id.tvMCCListCourseWeekNo);	
			holder.childLayout = (LinearLayout) convertView.findViewById(R.id.childlayout);
			convertView.setTag(holder);
		}
		else {					
			holder = (CourseViewHolder)convertView.getTag();			
		}				
		
		CourseInfo2 course = (CourseInfo2) courses.get(position);	
		
		// Reset on every bind, because a recycled row may still show a header from its previous
		// course.
		holder.childLayout.setVisibility(View.GONE);
		//判断是否要显示最父级
		if(position == 0 || !(  ((CourseInfo2)courses.get(position-1)).weekIndex.equals(course.weekIndex) )){//这一行和上一行周次不相同
			holder.childLayout.setVisibility(View.VISIBLE);
			holder.weekNo.setText(DateUtils.indexToChineseWeekday(course.weekIndex));//转换成 星期一这种格式的
		}
		
		
		// Always hidden, whatever the course data.
		holder.classCount.setVisibility(View.GONE);
		holder.courseName.setText(course.courseName);
		holder.teacherName.setText(course.teacherName);
		holder.className.setText(course.className);
		String sAssistants = "";
		// course.assistants is cast to an ArrayList of Map with "name" and "phone" entries. A null
		// or empty list gives blank assistant text.
		if(course.assistants != null && course.assistants.size() > 0){
			for(Map namePhone : (ArrayList<Map>)course.assistants){
				sAssistants += (String)namePhone.get("name") + "(" + (String)namePhone.get("phone") + ")\n";
			}
			if(sAssistants.length()> 0){
				// Each entry ends with a newline, and the final one is cut off. Two assistants A
				// and B with phones 1 and 2 give "A(1)\nB(2)".
				sAssistants = sAssistants.substring(0, sAssistants.length()-1);
			}
		}			
				
		holder.assistantNames.setText(sAssistants);
		
		return convertView;
	}
}
