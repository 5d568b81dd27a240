/*
 * Lets the user write a new note tied to a video timestamp, or edit an existing note. The intent's
 * "flag" picks the mode: 0 needs a nonzero "watchtime" and the player's classCourseFile, and any
 * other value needs a "position" within MyClassCourseFileNoteActivity.instance.notes. If that
 * input is missing or invalid, the activity finishes at once. Submitting runs NoteInsertTask on an
 * executor behind a progress dialog, with NoteInsertHandler created just before it.
 */
package com.norretix.resume;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import app.model.CourseFile;
import app.model.FileNote;
import io.vov.utils.StringUtils;
import utility.DialogUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MyClassCourseNoteInsertActivity extends BaseActivity implements View.OnClickListener {

	// 定义实例变量
	Button backButton;
	Button sendButton;
	EditText contentEdit;
	TextView recordTimeView;
	ProgressDialog progressDialog;
	private ExecutorService executor;
	Handler handler;
	CourseFile videoRecord;
	FileNote fileNote;
	/**
	 * In edit mode this is the note's process times 1000, so "90" gives 90000; that value is shown
	 * formatted in recordTimeView.
	 */
	long watchTime = 0;
	/**
	 * 0 means a new note; any other "flag" value means editing.
	 */
	int mode = 0;

	// 学生留下课程笔记
	// 课程笔记的编辑与更新
	private void submitNote()
	{
		// 去掉首尾空格
		String content = contentEdit.getText().toString().trim();
		// The text is trimmed, so content made only of whitespace counts as empty.
		if (content.length() == 0)
		{
			Toast.makeText(this, "请先填写笔记内容", Toast.LENGTH_LONG).show();
		}
		else
		{
			// Disabled before the task is submitted, which blocks a second submission; nothing in
			// this method enables it again.
			sendButton.setClickable(false);
			// A new pool is created for each submission.
			executor = Executors.newFixedThreadPool(2);
			progressDialog = DialogUtils.showProgressDialog(this, "请稍后", "正在提交数据...");
			// The handler is assigned before the task is submitted, so it is in place when the
			// task starts.
			handler = new NoteInsertHandler(this);
			executor.submit(new NoteInsertTask(this, content));
		}
	}

	private void hideKeyboard()
	{
		InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);  
		imm.hideSoftInputFromWindow(contentEdit.getWindowToken(), 0);  
	}

	void restartApp()
	{
		// These lookups must run after setContentView and before the listeners are attached in
		// onCreate.
		backButton = (Button)this.findViewById(R.id.btnNoteInsertReturn);
		sendButton = (Button)this.findViewById(R.id.btnNoteInsertSend);
		contentEdit = (EditText)this.findViewById(R.id.edtNoteInsertContent);
		recordTimeView = (TextView)this.findViewById(R.id.tvNoteInsertRecordTime);
	}


	/* 监听事件处理方法 */
	@Override
	public void onClick(View v) {
		// The keyboard is hidden on every handled click, including back.
		hideKeyboard();
		switch (v.getId()) {
		// 返回课程笔记列表界面
		case R.id.btnNoteInsertReturn:
			finish();
			break;
			// 提交笔记
		case R.id.btnNoteInsertSend:
			submitNote();
			break;
		}
	}

	/* 状态初始化方法 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_class_course_file_note_add);
		mode = this.getIntent().getIntExtra("flag", 0);
		// 笔记新增状态
		if (mode == 0)
		{
			watchTime = this.getIntent().getLongExtra("watchtime", 0);
			// A watch time of 0 is treated as absent and closes the screen.
			if (watchTime == 0)
			{
				finish();
				return;
			}
			// 检查视频播放记录是否存在
			if (OnlineViedoPlayerActivity.instance == null ||
					OnlineViedoPlayerActivity.instance.classCourseFile == null)
			{
				finish();
				return;
			}
			videoRecord = OnlineViedoPlayerActivity.instance.classCourseFile;
		}
		// 笔记编辑状态
		else
		{
			int position = this.getIntent().getIntExtra("position", -1);
			// -1 is the default, so a missing "position" closes the screen.
			if (position == -1)
			{
				finish();
				return;
			}
			// 检查笔记数组是否存在
			if (MyClassCourseFileNoteActivity.instance == null ||
					MyClassCourseFileNoteActivity.instance.notes.size() < position + 1)
			{
				finish();
				return;
			}
			// The size check above makes this index valid: three notes allow positions 0 to 2.
			fileNote = (FileNote) MyClassCourseFileNoteActivity.instance.notes.get(position);
			// Reset before parsing, so a process value that is not a number leaves the time at 0.
			watchTime = 0;
			try
			{
				watchTime = Long.parseLong(fileNote.process) * 1000L;
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
		// 初始化UI控件
		restartApp();
		// 注册监听事件
		backButton.setOnClickListener(this);
		sendButton.setOnClickListener(this);
		// 初始化控件及其显示
		recordTimeView.setText(StringUtils.generateTime(watchTime));
		contentEdit.setText(fileNote == null ? "" : fileNote.memo);
		// Puts the cursor after the existing text when editing.
		if (fileNote != null)
			contentEdit.setSelection(fileNote.memo.length());
	}
}
