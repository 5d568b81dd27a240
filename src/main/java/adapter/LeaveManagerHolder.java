package adapter;

import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

// 辅导员列表(LeaveManagerAdapter)与任课老师列表(LeaveManagerAdapter2)共用的行视图
final class LeaveManagerHolder {
	public TextView stuNo, stuName, className, createTime, type, time, reason, manager, state;
	public ImageView detailIcon, hasFile;

	public TextView studentNoText, studentNameText, classNameText, createTimeText, typeText, timeText,
			reasonText, managerText, stateText, managerTitleText;
	public ImageView hasFileIcon;
	final BaseAdapter adapter;

	LeaveManagerHolder(BaseAdapter adapter) {
		this.adapter = adapter;
	}
}
