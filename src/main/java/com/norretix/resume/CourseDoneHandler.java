/*
 * Runs on the handler's thread once course data has loaded. It applies the activity's filter, ends
 * the pull-down refresh state and dismisses the progress dialog. If records is empty, it then
 * starts a CourseLoadTask2 with argument "1".
 */
package com.norretix.resume;

import android.os.Handler;
import android.os.Message;

/**
 * 处理课程列表数据加载完成异步处理完成消息类
 */
class CourseDoneHandler extends Handler {
	/** 外部以列表Activity */
	final ClassCourseActivity activity;

	/**
	 * 构造函数
	 * 
	 * @param activity
	 *            外部以列表Activity
	 */
	CourseDoneHandler(ClassCourseActivity activity) {
		this.activity = activity;
	}

	/**
	 * 处理加载后显示的数据
	 * 
	 * @param msg
	 *            消息对象
	 */
	@Override
	public void handleMessage(Message msg) {
		// 应用按条件处理过滤器
		this.activity.applyFilter();
		// 更新列表内容
		this.activity.pullDownList.onRefreshComplete();
		// 关闭进度条
		this.activity.progressDialog.dismiss();

		// 列表为空时重新加载
		if (this.activity.records.size() == 0) {
			CourseLoadTask2 courseLoadTask = new CourseLoadTask2(this.activity);
			courseLoadTask.execute(new String[] { "1" });
		}
	}
}
