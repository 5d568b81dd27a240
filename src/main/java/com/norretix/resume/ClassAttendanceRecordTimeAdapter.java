/*
 * Shows the activity's records list in a list view, one row per entry, and each entry is a map of
 * strings. getView reuses rows through a RecordTimeHolder kept in the row's tag. It builds the
 * text from the entry's recordTime and recordWeek and highlights the row whose recordTime equals
 * the activity's selectedRecordTime. The count and the selection are both read from the activity
 * on each call.
 */
package com.norretix.resume;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.Map;

import utility.DateUtils;

/**
 * 补录时间列表项的适配器
 */
public class ClassAttendanceRecordTimeAdapter extends BaseAdapter {
	/** 外部以列表Activity */
	final ClassAttendanceRecordTimeActivity activity;
	/** 布局加载器 */
	private LayoutInflater inflater;

	/**
	 * 构造函数
	 * 
	 * @param activity
	 *            以列表页面的Activity对象
	 * @param context
	 *            Activity对象的上下文
	 */
	public ClassAttendanceRecordTimeAdapter(
			ClassAttendanceRecordTimeActivity activity, Context context) {
		this.activity = activity;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * 返回列表的项数
	 * 
	 * @return int 项数
	 */
	public int getCount() {
		// This reads the activity's list on every call, so the count follows whatever records
		// holds at that moment.
		return this.activity.records.size();
	}

	/**
	 * This always returns null; rows take their data straight from the activity's records.
	 */
	public Object getItem(int position) {
		return null;
	}

	/**
	 * Every row reports id 0.
	 */
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * 显示列表项
	 * 
	 * @param position
	 *            行号,从0开始
	 * @param convertView
	 *            可重复使用的组件对象
	 * @param parent
	 *            项视图的父容器
	 * @return View
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		RecordTimeHolder holder;

		// 生成列表项
		if (convertView == null) {
			holder = new RecordTimeHolder(this);

			convertView = this.inflater.inflate(
					R.layout.class_attendance_recordtime_list, null);
			holder.dayText = (TextView) convertView
					.findViewById(R.id.tvClassAttendanceDetailRecordTime);

			convertView.setTag(holder);
		} else {
			holder = (RecordTimeHolder) convertView.getTag();
		}

		Map<String, String> map = (Map<String, String>) this.activity.records.get(position);
		String recordTime;

		// Missing keys become empty strings rather than null, so the concatenation and the equals
		// check below never see null.
		if (map.containsKey("recordTime")) {
			recordTime = map.get("recordTime");
		} else {
			recordTime = "";
		}

		String recordWeek;
		if (map.containsKey("recordWeek")) {
			recordWeek = map.get("recordWeek");
		} else {
			recordWeek = "";
		}

		// 格式化显示的日期时间
		String recordText = "第" + recordWeek + "周（"
				+ DateUtils.formatDate(DateUtils.parseDate("yyyy-MM-dd", recordTime),
						"yyyy年MM月dd日") + "）";
		holder.dayText.setText(recordText);

		// 根据选中情况显示控件
		if (recordTime.equals(this.activity.selectedRecordTime)) {
			holder.dayText.setTextSize(20);
			holder.dayText.setTextColor(0xFF000000);
		} else {
			holder.dayText.setTextSize(17);
			holder.dayText.setTextColor(0xFF888888);
		}

		return convertView;
	}
}
