/*
 * Lists a student's attendance records from AttendanceRecord2 items, showing a formatted date and
 * a status word for each. getView inflates a new row for every position, reformats the
 * eight-character day into "yyyy年MM月dd日", and maps the absenceType code to a label and colour.
 * Resources and the inflater come from the context once, in the constructor.
 */
package adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.model.AttendanceRecord2;

import com.norretix.resume.R;

import java.util.Date;
import java.util.List;

import utility.DateUtils;

/**
 * 学生考勤分数列表适配器
 * 
 * 
 */
public class ScoreItemAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List items;
	Resources resources;
	public ScoreItemAdapter(Context context, List items) {
		super();
		resources = context.getResources();
		inflater = LayoutInflater.from(context);
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ScoreItemHolder holder = new ScoreItemHolder(this);
		View mView = inflater.inflate(R.layout.class_attendance_stu_detail_list, null);
		holder.scoreView   = (TextView)mView.findViewById(R.id.tvStuDetailDay);
		holder.timeView   = (TextView)mView.findViewById(R.id.tvStuDetailStatus);
		
		AttendanceRecord2 item = (AttendanceRecord2) items.get(position);
		// Only a day longer than seven characters is formatted: characters 0–3, 4–5 and 6–7 are
		// joined with dashes, parsed, and written back in the Chinese date pattern; a shorter day
		// leaves the date view as the layout has it.
		if(item.day.length()>7){ //SDate yyyyMMdd
			Date d = DateUtils.parseDate("yyyy-MM-dd", item.day.substring(0,4)+"-"+item.day.substring(4,6)+"-"+item.day.substring(6,8));
			holder.scoreView.setText(DateUtils.formatDate(d, "yyyy年MM月dd日"));
		}
		//状态为4时为旷课
		if(item.absenceType.equals("4")){
			holder.timeView.setText("旷课");
			holder.timeView.setTextColor(resources.getColor(R.color.common_red_title));
		}else{
			if( item.absenceType.equals("2")){
				holder.timeView.setText("迟到");
			}else if( item.absenceType.equals("3")){
				holder.timeView.setText("早退");
			}else if(item.absenceType.equals("1")){
				holder.timeView.setText("请假");
				holder.timeView.setTextColor(resources.getColor(R.color.common_green_title));
			}
		}
		return mView;
	}
}
