package com.norretix.resume;

import android.view.View;

// 课程笔记：返回按钮
class BackClickListener implements View.OnClickListener {
	final MyClassCourseFileNoteActivity activity;

	BackClickListener(MyClassCourseFileNoteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
