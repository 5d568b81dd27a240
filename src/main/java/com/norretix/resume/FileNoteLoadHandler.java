package com.norretix.resume;

import android.os.Handler;
import android.os.Message;

// 课程笔记：首次加载完成后显示列表
class FileNoteLoadHandler extends Handler {
	final MyClassCourseFileNoteActivity activity;

	FileNoteLoadHandler(MyClassCourseFileNoteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.refreshList();
		if (activity.notes.size() < activity.pageSize)
			activity.pullDownList.setFooterVisible(false);
		else
			activity.pullDownList.setFooterVisible(true);
		activity.pullDownList.onRefreshComplete();
		activity.progressDialog.dismiss();
		// 本地有数据时，再从服务器获取最新的笔记
		if (activity.notes.size() > 0 && activity.fromServer == 0) {
			activity.loadMore = 1;
			new NoteLoadTask(activity).execute();
		}
	}
}
