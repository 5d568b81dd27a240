package com.norretix.resume;

// 课程笔记：加载数据的线程
class LoadTask implements Runnable {
	final MyClassCourseFileNoteActivity activity;

	LoadTask(MyClassCourseFileNoteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.loadData();
		activity.loadHandler.obtainMessage().sendToTarget();
	}
}
