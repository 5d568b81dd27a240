/*
 * Shows one student's homework submission so a teacher can grade it: pick a score from a wheel
 * dialog, type comments, and send both off the UI thread. onCreate fills the view fields through
 * restartApp, reads the list position and full score from the intent, and takes the submission
 * from the list held by TCCHWSubmitActivity.instance. bindSubmission then fills the screen.
 * Tapping a file name goes through a listener to showFileMenu and downloadFile, which hands the
 * URL to the system DownloadManager. Submitting disables the button, shows a progress dialog and
 * runs HWCommentSubmitRunnable on an executor.
 */
package com.norretix.resume;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.model.EncodingConfig;
import app.model.HomeworkFile;
import app.model.HomeworkSubmission;
import utility.DateUtils;
import utility.DialogUtils;
import utility.ImageUtil;
import utility.StringUtils2;
import widget.refresh.MyListView;
import widget.refresh.WheelView;

public class TCCHWCommentActivity extends BaseActivity implements View.OnClickListener {

	Button returnButton;
	TextView stuNameView;
	TextView subTimeView;
	TextView contentView;
	TextView remarkView;
	TextView teacherView;
	TextView scoreView;
	TextView commentsView;
	TextView submitView;
	TextView groupView;
	EditText scoreEdit;
	EditText commentEdit;
	MyListView filesList;
	MyListView remoteFilesList;
	LinearLayout groupLayout;
	LinearLayout remarkLayout;
	View wheelLayout;
	WheelView wheelView;
	ImageView scoreImage;
	HomeworkSubmission submission;
	ProgressDialog progressDialog;
	private AlertDialog scoreDialog;
	private int position = 0;
	String classId = "";
	String courseId = "";
	/**
	 * Stays 0 when the "fullscore" extra is missing or not an integer. Then bindSubmission builds
	 * no score items and the wheel has no entries.
	 */
	private int fullScore = 0;
	/**
	 * Holds "0" through the full score as strings. It stays null until bindSubmission builds it,
	 * and showScoreDialog checks for that null.
	 */
	private String[] scoreItems = null;
	
	private ExecutorService executor;
	Handler handler;
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.teacher_class_course_hw_comment);
		// Must run before the listeners are attached below, because it is the only place that
		// assigns the view fields.
		restartApp();
		
		position = getIntent().getIntExtra("position", 0);
		classId = getIntent().getStringExtra("classid");
		courseId = getIntent().getStringExtra("courseid");
		String fs = getIntent().getStringExtra("fullscore");
		try {
			this.fullScore = Integer.parseInt(fs);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// The submission is read from the submit screen's static instance. If that is null there
		// is no list to read from, so the activity closes.
		if (TCCHWSubmitActivity.instance == null) {
			this.finish();
			return;
		}
		// An out-of-range position leaves submission null. bindSubmission then fills nothing, but
		// the click listeners are still attached.
		if (this.position < TCCHWSubmitActivity.instance.submissions.size()) {
			this.submission = (HomeworkSubmission) TCCHWSubmitActivity.instance.submissions
					.get(this.position);
		}
		
		// 绑定事件
		this.returnButton.setOnClickListener(this);
		this.scoreImage.setOnClickListener(this);
		this.submitView.setOnClickListener(this);
		this.scoreEdit.setOnClickListener(this);
	
		bindSubmission();
	}
	
	/**
	 * Builds a name array that runs parallel to files, so adapter row i matches files.get(i),
	 * which the click listener receives.
	 */
	private void bindFileList(ListView list, List<HomeworkFile> files) {
		String[] fileNames = new String[files.size()];
		
		for (int i = 0; i < files.size(); i++) {
			fileNames[i] = files.get(i).name;
		}
		
		list.setAdapter(new ArrayAdapter<String>(TCCHWCommentActivity.this,
                R.layout.my_class_course_file_list, fileNames));
		list.setOnItemClickListener(new HWCommentItemClickListener(this,
				files));
	}
	
	/**
	 * Shows a two-item menu of download and cancel. The chosen index and the file go to
	 * HWCommentDeleteListener.
	 */
	final void showFileMenu(final HomeworkFile file) {
		String[] menuItems = new String[] { "下载", "取消" };
		AlertDialog.Builder deleteDialog = new AlertDialog.Builder(
				TCCHWCommentActivity.this);
		deleteDialog.setIcon(R.drawable.logo);
		deleteDialog.setTitle("操作");
		deleteDialog.setItems(menuItems, new HWCommentDeleteListener(this,
				file));
		deleteDialog.create().show();
	}
	
	final void downloadFile(String fileUrl, String fileName) {
		// Accepts only a non-blank URL that contains "http". Anything else gets the same error
		// toast as an encoding failure.
		if (fileUrl.trim().length() > 0 && fileUrl.contains("http")) {
			// 需要进行一次特殊字符处理
			try {
				// Only the last path segment is percent-encoded, so the earlier slashes stay
				// intact. For example ".../files/my report.doc" becomes
				// ".../files/my%20report.doc": URLEncoder turns the space into "+", which is then
				// swapped for %20 as URL paths expect.
				int idx2 = fileUrl.lastIndexOf("/");
				String tempUrl = fileUrl
						.substring(idx2 + 1, fileUrl.length());
				tempUrl = URLEncoder.encode(tempUrl,
						EncodingConfig.charset).replace("+", "%20");
				tempUrl = fileUrl.substring(0, idx2 + 1) + tempUrl;
				Uri uri = Uri.parse(tempUrl);
				DownloadManager.Request request = new DownloadManager.Request(uri);
				// 设置允许使用的网络类型，这里是移动网络和wifi都可以
				request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE
						| DownloadManager.Request.NETWORK_WIFI)
						.setAllowedOverRoaming(false).setTitle("下载资料")
						.setDescription(fileName)
						.setDestinationInExternalPublicDir(ImageUtil.getDownloadDir(),// 设置下载后文件存放的位置
								fileName)
						.setNotificationVisibility(
								DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
				// enqueue returns at once. The system service does the download in the background
				// and shows a notification when it completes.
				DownloadManager manager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
				manager.enqueue(request);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				Toast.makeText(TCCHWCommentActivity.this, "解析下载路径出错",
						Toast.LENGTH_LONG).show();
			}
		} else {
			Toast.makeText(TCCHWCommentActivity.this, "解析下载路径出错",
					Toast.LENGTH_LONG).show();
		}
	}
	
	// 更新界面
	private void bindSubmission() {
		if (submission != null) {
			stuNameView.setText(submission.studentName + "(" + submission.studentNo + ")");
			subTimeView.setText(DateUtils.convertDateFormat(
					"yyyy-MM-dd HH:mm:ss", submission.createTime));
			// A homeworkType of "0" shows the text answer, passed through truncateWithSuffix with
			// 20 and "...". Any other value hides the text and lists the submitted files.
			if (submission.homeworkType.equals("0")) {
				contentView.setText(StringUtils2.truncateWithSuffix(
						submission.content, 20, "..."));
				contentView.setVisibility(View.VISIBLE);
				filesList.setVisibility(View.GONE);
			} else {
				contentView.setVisibility(View.GONE);
				filesList.setVisibility(View.VISIBLE);
				// 绑文件列表
				bindFileList(filesList, submission.submissionFiles);
			}
			// A null remark list is replaced with an empty one, so the second list still gets an
			// adapter and shows no rows.
			List<HomeworkFile> fs = submission.remarkFiles == null ? new ArrayList<HomeworkFile>(): submission.remarkFiles;
			bindFileList(remoteFilesList, fs);			
			
			// A studentType of "1" shows the group name and group memo rows. Any other value hides
			// both.
			if (submission.studentType.equals("1")) {
				groupLayout.setVisibility(View.VISIBLE);
				remarkLayout.setVisibility(View.VISIBLE);
				groupView.setText(submission.groupName);
				remarkView.setText(submission.groupMemo);
			} else {
				groupLayout.setVisibility(View.GONE);
				remarkLayout.setVisibility(View.GONE);
			}

			// 绑定批阅信息
			teacherView.setText(submission.commenterName);
			// A score of "-1.0" marks an ungraded submission. Otherwise ".0" is stripped and 分
			// appended, so "85.0" shows as "85分".
			scoreView.setText(submission.score.equals("-1.0") ? "未评阅"
					: (submission.score.replace(".0", "") + "分"));
			commentsView.setText(submission.comments);
			
			// 绑定分数信息
			if (this.fullScore > 0) {
				// One item per whole score from 0 to fullScore inclusive, so a full score of 5
				// gives six items, "0" through "5".
				this.scoreItems = new String[this.fullScore + 1];
				for (int i = 0; i < this.fullScore + 1; i++) {
					this.scoreItems[i] = String.valueOf(i);
				}
				wheelView.setHalfCount(2);
				wheelView.setItems(Arrays.asList(this.scoreItems));
				// Wheel selections are passed to HWCommentTextCallback.
				wheelView.setOnWheelSelectListener(new HWCommentTextCallback(
						this));
			}
		}
	}

	private void showScoreDialog() {
		
		// Preselects the wheel entry equal to the current score text. If none matches, for example
		// when the field is empty, index 0 is selected.
		if (this.scoreItems != null) {
			String tempValue = scoreEdit.getText().toString();
			int idx = 0;
			for (int i = 0; i < this.scoreItems.length; i++) {
				if (this.scoreItems[i].equals(tempValue)) {
					idx = i;
				}
			}
			wheelView.selectItem(idx);
		} 
		// Records the score as it was when the dialog opened, on the view's tag.
		scoreEdit.setTag(scoreEdit.getText().toString());
		// The dialog is built once and reused on later taps, so wheelLayout stays in a single
		// parent.
		if (this.scoreDialog != null) {
			this.scoreDialog.show();
		} else {
			this.scoreDialog = new AlertDialog.Builder(this)
					.setTitle("选择分数")
					.setView(wheelLayout)
					.setPositiveButton("确定", new HWCommentConfirmListener(this))
					.setNegativeButton("取消", new HWCommentCancelListener(this))
					.show();
		}		
	}
	
	private void submitScore() {
		String score = scoreEdit.getText().toString().trim();
		// An empty score stops submission with a toast. An empty comment is still sent.
		if (score.length() == 0) {
			Toast.makeText(TCCHWCommentActivity.this, "请先选择分数",
					Toast.LENGTH_LONG).show();
			return;
		}
		
		String comments = commentEdit.getText().toString().trim();
		// Disabled so a second tap cannot start another submission while the task runs. Nothing in
		// this method enables it again.
		submitView.setClickable(false);
		// 开始提交
		executor = Executors.newFixedThreadPool(2);
		// 弹出加载框
		progressDialog = DialogUtils.showProgressDialog(TCCHWCommentActivity.this, "请稍后", "正在提交数据...");
		// The handler is assigned before the task is submitted, so it is already set when the
		// runnable starts.
		handler = new HWCommentHandler(this);
		executor.submit(new HWCommentSubmitRunnable(this, score, comments));
	}
	
	/**
	 * Hides the keyboard for both edit fields, since either one may hold focus.
	 */
	final void hideKeyboard() {		
		InputMethodManager imm = (InputMethodManager) getSystemService(
				Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(commentEdit.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(scoreEdit.getWindowToken(), 0);
	}
	
	/**
	 * Looks up every view this screen uses. The wheel layout is inflated with no parent so it can
	 * later be set as the score dialog's content.
	 */
	void restartApp() {
		returnButton = (Button) findViewById(R.id.btnTCCHWCommentReturn);
		stuNameView = (TextView) findViewById(R.id.tvTCCHWCommentStuName);
		subTimeView = (TextView) findViewById(R.id.tvTCCHWCommentSubTime);
		contentView = (TextView) findViewById(R.id.tvTCCHWCommentContent);
		remarkView = (TextView) findViewById(R.id.tvTCCHWCommentRemark);	
		teacherView = (TextView) findViewById(R.id.tvTCCHWCommentTeacher);
		scoreView = (TextView) findViewById(R.id.tvTCCHWCommentScore);
		commentsView = (TextView) findViewById(R.id.tvTCCHWComments);
		submitView = (TextView) findViewById(R.id.tvTCCHWCommentSubmit);
		groupView = (TextView) findViewById(R.id.tvTCCHWCommentGroup);
		scoreImage = (ImageView) findViewById(R.id.ivTCCHWCommentScore);
		commentEdit = (EditText)findViewById(R.id.edtTCCHWComments);
		scoreEdit = (EditText)findViewById(R.id.edtTCCHWCommentScore);
		filesList = (MyListView) findViewById(R.id.lvTCCHWCommentFiles);
		remoteFilesList = (MyListView) findViewById(R.id.lvTCCHWCommentRFiles);
		groupLayout = (LinearLayout) findViewById(R.id.llTCCHWCommentGroup);
		remarkLayout = (LinearLayout) findViewById(R.id.llTCCHWCommentRemark);	
		wheelLayout = LayoutInflater.from(TCCHWCommentActivity.this).inflate(
				R.layout.common_wheel, null);
		wheelView = (WheelView) wheelLayout.findViewById(R.id.wheel_view_wv);
	}

	@Override
	public void onClick(View v) {
		// The score image and the score field both open the score dialog.
		switch (v.getId()) {
		case R.id.btnTCCHWCommentReturn:
			hideKeyboard();
			this.finish();
			break;
			
		case R.id.tvTCCHWCommentSubmit:
			submitScore();
			break;
			
		case R.id.ivTCCHWCommentScore:
		case R.id.edtTCCHWCommentScore:
			showScoreDialog();
			break;
			
		}
	}
}
