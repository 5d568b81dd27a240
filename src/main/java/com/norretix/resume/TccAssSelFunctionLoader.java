package com.norretix.resume;

import java.util.List;

import app.api.CourseApi3;

/**
 * 读取全部管理权限
 */
class TccAssSelFunctionLoader implements Runnable {

	final TCCAssSelFunctionActivity activity;

	TccAssSelFunctionLoader(TCCAssSelFunctionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		List functions = CourseApi3.getCourseFunctions();
		if (functions != null)
			activity.items = functions;
		activity.handler.obtainMessage().sendToTarget();
	}
}
