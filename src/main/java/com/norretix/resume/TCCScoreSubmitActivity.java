/*
 * Records or edits one score entry for a student: a score chosen from a wheel, an optional remark,
 * and a date, and then submits them on a background thread. onCreate takes the student and, if
 * given, an existing record from the static list on FragmentTCCScore, binds the views in
 * restartApp and fills the fields from the record. The score and remark pickers build their wheels
 * and dialogs on first use and reuse them afterwards. submit checks the required fields, then
 * queues a ScoreSubmitTask and creates a ScoreSubmitHandler while a progress dialog is shown.
 */
package com.norretix.resume;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import java.util.Arrays;
import java.util.Calendar;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.model.ScoreRecord;
import slidemenu.FragmentTCCScore;
import utility.DateUtils;
import utility.DialogUtils;
import widget.refresh.WheelView;

public class TCCScoreSubmitActivity extends BaseActivity implements View.OnClickListener {

	Button sendButton;
	Button returnButton;
	EditText scoreEdit;
	ImageView scoreImage;
	EditText commentEdit;
	ImageView commentImage;
	EditText dateEdit;
	ImageView dateImage;
	WheelView scoreWheel;
	WheelView commentWheel;
	View scoreWheelView;
	View commentWheelView;
	ProgressDialog progressDialog;
	Handler handler;	
	/**
	 * Starts empty for a new entry; onCreate may set its userId or replace it with an existing
	 * record.
	 */
	ScoreRecord scoreRecord = new ScoreRecord();
	int groupPosition = -1;
	private int childPosition = -1;
	int type = -1;
	String courseId = "";
	String classId = "";
	private ExecutorService executor;
	private String[] scoreItems = null;
	/**
	 * Number of entries in the score wheel, not the highest score.
	 */
	private int maxScore = 20;
	private String[] commentItems = null;
	private AlertDialog scoreDialog;
	private AlertDialog commentDialog;
	private Calendar calendar = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.teacher_class_course_score_submit);
		this.groupPosition = getIntent().getIntExtra("groupposition", -1);
		this.childPosition = getIntent().getIntExtra("childposition", -1);
		this.type = getIntent().getIntExtra("type", -1);
		this.courseId = getIntent().getStringExtra("courseid");
		this.classId = getIntent().getStringExtra("classid");
		// A missing FragmentTCCScore instance closes the screen before any view is bound, which is
		// why onDestroy checks commentEdit for null.
		if (FragmentTCCScore.instance == null) {
			this.finish();
			return;
		}
		// A valid group position alone sets the student id for a new record; a valid child
		// position as well swaps in that existing record for editing.
		if (groupPosition > -1
				&& FragmentTCCScore.instance.scores.size() > groupPosition) {
			this.scoreRecord
					.userId = FragmentTCCScore.instance.scores
					.get(groupPosition).id;
			if (childPosition > -1
					&& FragmentTCCScore.instance.scores
							.get(groupPosition).records
							.size() > childPosition) {
				this.scoreRecord = FragmentTCCScore.instance.scores.get(
						groupPosition).records.get(childPosition);
			}
		}		
		// Views must be bound before fillFields writes into them.
		this.restartApp();
		this.fillFields();
	}
	
	// 更新界面
	private void fillFields() {
		commentEdit.setText(this.scoreRecord.remark == null ? "" : this.scoreRecord.remark);
		// An empty record time defaults to the current date, and a stored time is reformatted to
		// yyyy-MM-dd to match what showDatePicker parses.
		dateEdit.setText(this.scoreRecord.recordTime == null ? DateUtils
				.getCurrentDate("yyyy-MM-dd") : DateUtils
				.convertDateFormat("yyyy-MM-dd",
						this.scoreRecord.recordTime));
		scoreEdit.setText(this.scoreRecord.score == null ? "" : this.scoreRecord.score);
	}
	
	// 显示分数选择菜单
	private void showScorePicker() {
		
		// The items are built once; i below 10 maps to i - 10 and i from 10 up maps to i - 9, so
		// indices 0, 9, 10, 19 give -10, -1, 1, 10 and 0 is never offered.
		if (this.scoreItems == null) {
			this.scoreItems = new String[this.maxScore];
			for (int i = 0; i < this.maxScore; i++) {
				this.scoreItems[i] = String.valueOf(i-10 > -1 ? i-10 + 1: i-10);
			}
			scoreWheel.setHalfCount(2);
			scoreWheel.setItems(Arrays.asList(this.scoreItems));				
			scoreWheel.setOnWheelSelectListener(new ScoreSubmitTextCallback(this));
		} 
		// The wheel is set to the entry equal to the current text; the last match wins, and no
		// match falls back to index 0, the value -10.
		String tempValue = scoreEdit.getText().toString();
		int idx = 0;
		for (int i = 0; i < this.scoreItems.length; i++) {
			if (this.scoreItems[i].equals(tempValue)) {
				idx = i;
			}
		}
		scoreWheel.selectItem(idx);
		// The tag holds the wheel's current entry, kept apart from the field's text.
		scoreEdit.setTag(this.scoreItems[idx]);
		// One dialog is kept and shown again, so the wheel view is never added to a second dialog.
		if (this.scoreDialog != null) {
			if (!scoreDialog.isShowing()) {
				scoreDialog.show();
			}	
		} else {
			this.scoreDialog = new AlertDialog.Builder(this)
			.setTitle("选择分数")
					.setView(scoreWheelView)
					.setPositiveButton("确定",
							new ScoreSubmitConfirmListener(this))
					.setNegativeButton("取消",
							new ScoreSubmitCancelListener(this)).show();
		}		
	}
	
	// 显示评语类型菜单
	private void showCommentPicker() {	
		// The remark wheel offers four fixed options and is set up only on first use; it opens
		// only from the remark image, since the remark field has no click listener.
		if (this.commentItems == null) {
			this.commentItems = new String[] { "听课认真", "积极回答问题", "积极参与讨论", "课堂表现优秀" };			
			commentWheel.setHalfCount(2);
			commentWheel.setItems(Arrays.asList(this.commentItems));				
			commentWheel.setOnWheelSelectListener(new ScoreSubmitFieldCallback(this));
		} 
		// Matching works as for scores: free text that is not one of the options selects the first
		// option.
		String tempValue = commentEdit.getText().toString();
		int idx = 0;
		for (int i = 0; i < this.commentItems.length; i++) {
			if (this.commentItems[i].equals(tempValue)) {
				idx = i;
			}
		}
		commentWheel.selectItem(idx);
		commentEdit.setTag(this.commentItems[idx]);
		if (this.commentDialog != null) {
			if (!commentDialog.isShowing()) {
				commentDialog.show();
			}	
		} else {
			this.commentDialog = new AlertDialog.Builder(this)
			.setTitle("选择说明")
					.setView(commentWheelView)
					.setPositiveButton("确定",
							new ScoreFieldResetListener(this))
					.setNegativeButton("取消",
							new DismissDialogListener(this)).show();
		}		
	}
	
	private void showDatePicker() {
		String d = dateEdit.getText().toString().trim();
		if (this.calendar == null) {
			this.calendar = Calendar.getInstance();
		}
		// A date in the field is parsed with the same pattern fillFields writes; an empty field
		// starts at today.
		if (d.length() > 0) {
			this.calendar.setTime(DateUtils.parseDate("yyyy-MM-dd", d));
		} else  {
			this.calendar = Calendar.getInstance();
		}
		
		// Calendar.MONTH is zero-based, as DatePickerDialog expects, so it is passed through
		// without adjustment.
		new DatePickerDialog(TCCScoreSubmitActivity.this,
				new DatePickListener(this), this.calendar.get(Calendar.YEAR),
				this.calendar.get(Calendar.MONTH),
				this.calendar.get(Calendar.DAY_OF_MONTH)).show();
	}
	
	private void submit() {
		String score = scoreEdit.getText().toString().trim();
		// Score and date are required; the remark may be left empty.
		if (score.length() == 0) {
			Toast.makeText(TCCScoreSubmitActivity.this, "请先选择分数",
					Toast.LENGTH_LONG).show();
			return;
		}
		
		String date = dateEdit.getText().toString().trim();		
		if (date.length() == 0) {
			Toast.makeText(TCCScoreSubmitActivity.this, "请先选择时间",
					Toast.LENGTH_LONG).show();
			return;
		}
		
		// 开始提交
		executor = Executors.newFixedThreadPool(2);
		// 弹出加载框
		progressDialog = DialogUtils.showProgressDialog(
				TCCScoreSubmitActivity.this, "请稍后", "正在提交数据...");
		// 注册消息处理事件
		handler = new ScoreSubmitHandler(this);
		// The handler is assigned before the task is queued, so it is already set when the task
		// starts.
		executor.submit(new ScoreSubmitTask(this));
	}
	
	private void restartApp() {
		sendButton = (Button) findViewById(R.id.btnTCCScoreSend);
		sendButton.setOnClickListener(this);
		returnButton = (Button) findViewById(R.id.btnTCCScoreReturn);
		returnButton.setOnClickListener(this);
		scoreEdit = (EditText)findViewById(R.id.edtTCCScoreScore);
		scoreEdit.setOnClickListener(this);
		scoreImage = (ImageView) findViewById(R.id.ivTCCScoreScore);
		scoreImage.setOnClickListener(this);
		commentEdit = (EditText)findViewById(R.id.edtTCCScoreComment);
		commentImage = (ImageView) findViewById(R.id.ivTCCScoreComment);
		commentImage.setOnClickListener(this);
		dateEdit = (EditText)findViewById(R.id.edtTCCScoreDate);
		dateEdit.setOnClickListener(this);
		dateImage = (ImageView) findViewById(R.id.ivTCCScoreDate);
		dateImage.setOnClickListener(this);
		
		// Two separate copies of the wheel layout are inflated so each dialog owns its own view; a
		// view can have only one parent.
		scoreWheelView = LayoutInflater.from(TCCScoreSubmitActivity.this)
				.inflate(R.layout.common_wheel, null);
		scoreWheel = (WheelView) scoreWheelView.findViewById(R.id.wheel_view_wv);
		commentWheelView = LayoutInflater.from(TCCScoreSubmitActivity.this)
				.inflate(R.layout.common_wheel, null);
		commentWheel = (WheelView) commentWheelView.findViewById(R.id.wheel_view_wv);
	}
	
	private void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(
				Context.INPUT_METHOD_SERVICE);
		// Any view in the window supplies a valid token for hiding the keyboard; the remark field
		// is used because it is the one edited by typing.
		imm.hideSoftInputFromWindow(commentEdit.getWindowToken(), 0);
	}
	
	@Override
	public void onClick(View v) {
		// The keyboard is hidden on every click, before a picker dialog opens or the screen
		// closes.
		hideKeyboard();
		switch (v.getId()) {	
		case R.id.btnTCCScoreReturn:
			this.finish();
			break;
		
		case R.id.btnTCCScoreSend:
			submit();
			break;
		
		case R.id.edtTCCScoreScore:
		case R.id.ivTCCScoreScore:
			showScorePicker();
			break;
			
		case R.id.ivTCCScoreComment:
			showCommentPicker();
			break;
			
		case R.id.edtTCCScoreDate:
		case R.id.ivTCCScoreDate:
			showDatePicker();
			break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (commentEdit != null) {
			hideKeyboard();
		}
	}
	
}
