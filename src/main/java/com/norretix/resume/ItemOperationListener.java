package com.norretix.resume;

import android.content.DialogInterface;

// 课程笔记：操作对话框（播放、修改、公开、删除）
class ItemOperationListener implements DialogInterface.OnClickListener {
	final MyClassCourseFileNoteActivity activity;
	private final int position;
	private final String[] items;

	ItemOperationListener(MyClassCourseFileNoteActivity activity, int position, String[] items) {
		this.activity = activity;
		this.position = position;
		this.items = items;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		String item = items[which];
		if (item.equals("播放")) {
			activity.playNote(position);
		} else if (item.equals("修改")) {
			activity.openInsertNote(position);
		} else if (item.equals("公开")) {
			new NoteOperationTask(activity, position).execute("1");
		} else if (item.equals("删除")) {
			new NoteOperationTask(activity, position).execute("2");
		}
	}
}
