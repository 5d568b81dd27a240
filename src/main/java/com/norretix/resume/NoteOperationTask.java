package com.norretix.resume;

import android.os.AsyncTask;
import android.widget.Toast;

import java.util.Map;

import app.api.CourseApi;
import app.db.DatabaseOps;
import app.model.FileNote;

// 课程笔记：公开（"1"）或删除（"2"）笔记
class NoteOperationTask extends AsyncTask<String, String, Boolean> {
	final MyClassCourseFileNoteActivity activity;
	private final int position;
	private String operation = "";

	NoteOperationTask(MyClassCourseFileNoteActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	protected Boolean doInBackground(String... params) {
		operation = params[0];
		FileNote note = (FileNote) activity.notes.get(position);
		if (operation.equals("1")) {
			Map map = CourseApi.addNoteThread(note.id);
			if (map == null)
				return false;
			note.isOpen = "1";
			note.threadId = (String) map.get("threadid");
			note.replies = (String) map.get("replies");
			note.supports = (String) map.get("supports");
			DatabaseOps.saveBatchPair(activity, activity.notes, activity.courseFile.courseId, activity.courseFile.id, activity.pageSize);
			return true;
		}
		if (CourseApi.deleteNote(note.id)) {
			DatabaseOps.deleteEntryTriple(activity, activity.courseFile.courseId, activity.courseFile.id, note.id);
			return true;
		}
		return false;
	}

	@Override
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		if (result) {
			if (operation.equals("2"))
				activity.notes.remove(position);
			activity.refreshList();
			Toast.makeText(activity, operation.equals("1") ? "公开笔记成功" : "删除笔记成功", Toast.LENGTH_SHORT).show();
		} else
			Toast.makeText(activity, operation.equals("1") ? "公开笔记失败" : "删除笔记失败", Toast.LENGTH_SHORT).show();
	}
}
