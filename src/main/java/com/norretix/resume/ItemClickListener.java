package com.norretix.resume;

import android.view.View;
import android.widget.AdapterView;

// 课程笔记：点击笔记弹出操作对话框
class ItemClickListener implements AdapterView.OnItemClickListener {
	final MyClassCourseFileNoteActivity activity;

	ItemClickListener(MyClassCourseFileNoteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (position < 1 || position > activity.notes.size())
			return;
		activity.showOperationDialog(position - 1);
	}
}
