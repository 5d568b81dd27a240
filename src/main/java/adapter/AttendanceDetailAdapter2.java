/*
 * Shows a day-grouped list of attendance records. Each row is filled from one AttendanceRecord2,
 * which gives the contact number, the name and a status label with its colour. The first row of
 * each run of records with the same day also shows a header. The header holds the formatted date,
 * the week of the cycle with the weekday, and a record count. Inflated rows are reused through a
 * holder kept in the view's tag. getItem and getItemId return null and 0, so callers get no item
 * or id from this adapter.
 */
package adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norretix.resume.R;

import app.model.AttendanceRecord2;
import utility.DateUtils;

import java.util.List;

public class AttendanceDetailAdapter2 extends BaseAdapter {
	
	/**
	 * Kept from the constructor's context so status colours can be looked up on every bind.
	 */
	Resources resources;
	private LayoutInflater inflater;
	private List items;
	
	public AttendanceDetailAdapter2(Context context, List list){	
		resources = context.getResources();
		this.inflater = LayoutInflater.from(context);
		this.items = list;		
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
		
		ListItemHolder holder = null;		
		// A new row is inflated and its views are looked up once. A recycled row reuses the holder
		// stored in its tag.
		if(convertView == null){
			holder = new ListItemHolder(this);
			convertView = inflater.inflate(R.layout.class_attendance_course_detail_list, null);			
			holder.senderView = (TextView)convertView.findViewById(R.id.tvCourseDetailDay);
			holder.replyCountView = (TextView)convertView.findViewById(R.id.tvCourseDetailWeek);
			holder.supportCountView = (TextView)convertView.findViewById(R.id.tvCourseDetailCount);
			holder.timeView = (TextView)convertView.findViewById(R.id.tvCourseDetailUserNo);
			holder.positionView = (TextView)convertView.findViewById(R.id.tvCourseDetailUserName);
			holder.deleteView = (TextView)convertView.findViewById(R.id.tvCourseDetailStatus);	
			holder.operationLayout = (LinearLayout) convertView.findViewById(R.id.llCourseDetailHeader);
			convertView.setTag(holder);
		}
		else {
			holder = (ListItemHolder)convertView.getTag();			
		}		
		
		// The list must hold AttendanceRecord2 objects, or this cast throws.
		AttendanceRecord2 item = (AttendanceRecord2) items.get(position);
		// Reset on every bind, because a recycled row may still show the header from the record it
		// held before.
		holder.operationLayout.setVisibility(View.GONE);
		//判断是否要显示最父级
		if(position==0 || !( ((AttendanceRecord2)items.get(position-1)).day.equals(item.day) )){		
			holder.operationLayout.setVisibility(View.VISIBLE);
			// day is read as a compact year, month and day string of at least 8 characters.
			// Shorter values leave the date and week text unchanged.
			if(item.day.length() > 7){
				// An 8-character yyyyMMdd value becomes yyyy-MM-dd. This form is what both
				// DateUtils parsing and getWeekOfCycle receive.
				String dayStr = item.day.substring(0, 4) + "-" + item.day.substring(4, 6) + "-" + item.day.substring(6, 8);
				holder.senderView.setText(DateUtils.formatDate(DateUtils.parseDate("yyyy-MM-dd", dayStr), "yyyy年MM月dd日"));
			
				int weekOfCycle = DateUtils.getWeekOfCycle(dayStr);
				//根据日期得到是 星期几
				String weekStr = DateUtils.getWeekdayName(DateUtils.parseDate("yyyy-MM-dd", dayStr));
				holder.replyCountView.setText("第" + weekOfCycle + "周" + " " + weekStr);
			}
			
			// The count scans from this row to the end of the list and counts every record whose
			// day ends with this row's day. Earlier rows are not counted.
			int count = 0;
			while(position<items.size()){
				count = ((AttendanceRecord2)items.get(position)).day.endsWith(item.day)?count+=1:count;
				position++;
			}
			holder.supportCountView.setText(count + "个记录"); 
		}
		// These fields are set on every row, header or not.
		holder.timeView.setText(item.contact.no);				
		holder.positionView.setText(item.contact.name);
		// The status codes map as 4 to truant, 2 to late, 3 to early leave, 1 to leave and 0 to
		// normal. Any other code leaves the label text and colour from the row's previous use.
		if(item.absenceType.equals("4")){
			holder.deleteView.setText("旷课");
			holder.deleteView.setTextColor(resources.getColor(R.color.common_absence_title));
		}else if(item.absenceType.equals("2")){
			holder.deleteView.setText("迟到");
			holder.deleteView.setTextColor(resources.getColor(R.color.common_late_title));
		}else if(item.absenceType.equals("3")){
			holder.deleteView.setText("早退");
			holder.deleteView.setTextColor(resources.getColor(R.color.common_early_title));
		}else if(item.absenceType.equals("1")){
			holder.deleteView.setText("请假");
			holder.deleteView.setTextColor(resources.getColor(R.color.common_begoff_title));
		}else if(item.absenceType.equals("0")){
			holder.deleteView.setText("正常");
			holder.deleteView.setTextColor(resources.getColor(R.color.common_normal_title));
		}

		return convertView;
	}
}
