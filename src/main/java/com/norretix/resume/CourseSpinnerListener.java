package com.norretix.resume;

import android.view.View;
import android.widget.AdapterView;

/**
 * 课程列表数据过滤器点击事件监听类
 */
class CourseSpinnerListener implements AdapterView.OnItemSelectedListener {
	/** 外部以列表Activity */
	final ClassCourseActivity activity;

	/**
	 * 构造函数
	 * 
	 * @param activity
	 *            外部以列表Activity
	 */
	CourseSpinnerListener(ClassCourseActivity activity) {
		this.activity = activity;
	}

	/**
	 * 按条件过滤课程数据
	 * 
	 * @param parent
	 *            过滤器所在容器
	 * @param view
	 *            过滤器对象
	 * @param position
	 *            选项编号
	 * @param id
	 *            选项id号
	 */
	public void onItemSelected(AdapterView parent, View view, int position,
			long id) {
		if (position != 0) {
			if (position == 1) {
				this.activity.filterMode = 0;
			} else if (position == 2) {
				this.activity.filterMode = 1;
			}

			this.activity.reloadRecords();
		}

		// 设置过滤器显示的标题
		this.activity.filterSpinner.setSelection(0);
	}

	public void onNothingSelected(AdapterView parent) {
	}
}
