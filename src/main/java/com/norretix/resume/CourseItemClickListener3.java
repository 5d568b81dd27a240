package com.norretix.resume;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 课程列表点击事件监听类：打开课程签到界面
 */
class CourseItemClickListener3 implements AdapterView.OnItemClickListener {
	/** 外部以列表Activity */
	final ClassCourseActivity activity;

	/**
	 * 构造函数
	 * 
	 * @param activity
	 *            外部以列表Activity
	 */
	CourseItemClickListener3(ClassCourseActivity activity) {
		this.activity = activity;
	}

	/**
	 * 列表项被点击事件
	 * 
	 * @param parent
	 *            列表容器
	 * @param view
	 *            事件发生源控件
	 * @param position
	 *            列表项行号
	 * @param id
	 *            列表项ID号
	 */
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// 列表项判断
		if ((position < 1) || (this.activity.records == null)
				|| (this.activity.records.size() == 0)) {
			// Position 0 is the list header. A click there, or while no records are loaded, opens
			// nothing.
			return;
		}

		Intent intent = new Intent();

		// 转到课程签到页面
		intent.setClass(this.activity.getApplicationContext(),
				ClassAttendanceActivity.class);
		// 行号,去除列表头
		intent.putExtra("position", position - 1);
		// The target page uses position minus one as the index into records.
		this.activity.startActivity(intent);
		}
}
