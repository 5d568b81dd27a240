/*
 * Shows a student's per-course leave details, one row per CourseLeaveDetail. Each row has the
 * teacher and course name, every lesson slot on its own line, the teacher's approval state with a
 * coloured background, and the teacher's comment. Row views are reused through a holder stored in
 * the view tag.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norretix.resume.R;

import app.model.CourseLeaveDetail;
import app.model.CourseSlot;
import utility.DateUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LeaveStuDetailAdapter extends BaseAdapter {
	
	private List items = new ArrayList();
	private LayoutInflater inflater;
	public LeaveStuDetailAdapter(Context context,List items) {
		inflater = LayoutInflater.from(context);
		this.items = items;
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
	public View getView(int position, View view, ViewGroup parent) {

		LeaveStuDetailHolder holder;
		if(view == null) {
			holder = new LeaveStuDetailHolder(this);
			view = inflater.inflate(R.layout.leave_stu_detail_course_list, null);
			holder.remark = (TextView)view.findViewById(R.id.tvLSDCRemark);
			holder.courseName = (TextView)view.findViewById(R.id.tvLSDCName);	
			holder.time = (TextView)view.findViewById(R.id.tvLSDCTime);
			holder.approve = (TextView)view.findViewById(R.id.tvLSDCApprove);
			view.setTag(holder);
		}else {
			holder = (LeaveStuDetailHolder)view.getTag();
		}
		CourseLeaveDetail record= (CourseLeaveDetail)items.get(position);
		holder.courseName.setText(record.teacherName+" "+record.courseName);
		String leaveTime = "";
		// A null slot list leaves the time text empty, and so does an empty one.
		if(record.times !=null) {
			for(Iterator it = record.times.iterator();it.hasNext();) {
				CourseSlot cs = (CourseSlot)it.next();
				// cs.day is read as a compact yyyyMMdd string split at offsets 4 and 6. It must
				// have at least 8 characters, or substring throws StringIndexOutOfBoundsException.
				String year = cs.day.substring(0, 4);
				String month = cs.day.substring(4, 6);
				String day= cs.day.substring(6, 8);
				String date = year+"-"+month+"-"+day;
				// The rebuilt yyyy-MM-dd text is reparsed only to print it in Chinese
				// year-month-day form.
				date = DateUtils.formatDate(DateUtils.parseDate("yyyy-MM-dd", date), "yyyy年MM月dd日");
				// Each slot adds one newline-terminated line with the date, week number, weekday
				// and lesson.
				leaveTime += date  + " 第"+cs.week+"周 "+" 星期"+cs.dayOfWeek+" "+cs.lessonOfDay+"节课\n";
				
			}
			// This drops the final newline, so two slots yield exactly two lines with no blank
			// line after them.
			if(leaveTime.length() > 0) {
				leaveTime = leaveTime.substring(0, leaveTime.length()-1);
			}
		}
	
		holder.time.setText(leaveTime);
		
		// "0" shows as pending and "1" as passed. Every other value shows as not passed.
		// teacherState must not be null.
		if(record.teacherState.equals("0")) {
			holder.approve.setText("待审批");
			holder.approve.setBackgroundResource(R.drawable.corners_bg_normal);
		}else if(record.teacherState.equals("1")) {
			holder.approve.setText("已通过");
			holder.approve.setBackgroundResource(R.drawable.corners_bg_agree);
		}else {
			holder.approve.setText("未通过");
			holder.approve.setBackgroundResource(R.drawable.corners_bg_unagree);
		}
		holder.remark.setText(record.comment);
		return view;
	}

}
