/*
 * Shows one leave request in detail and lets the viewer approve or reject it. onCreate reads a
 * position and a role flag from the Intent and takes the record from a list in another activity's
 * static instance: LeaveManagerActivity for flag 0, LeaveTeacherActivity for any other value. It
 * fills the views through bindDetail and, when the network check passes, hands loading to a
 * runnable on a four-thread pool. bindCourses and bindFiles fill the course and attachment list
 * views, and clicks on the agree or reject view start LeaveManagerDetailSubmitTask with "1" or "0"
 * plus the trimmed comment. Leaving through the back key goes through finishWithResult, which
 * stores refreshFlag in shared preferences before finishing.
 */
package com.norretix.resume;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import adapter.LeaveStuDetailAdapter;
import app.model.CourseLeaveDetail;
import app.model.CourseSlot;
import app.model.HomeworkFile;
import app.model.LeaveRecord;
import app.model.LeaveType;
import utility.DateUtils;
import utility.DialogUtils;
import utility.NetworkUtils;
import widget.refresh.MyListView;

public class LeaveManagerDetailActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Replaced in onCreate by the entry taken from the parent activity's list.
	 */
	LeaveRecord leave = new LeaveRecord();
	private int position = 0;
	/**
	 * Role switch read from the Intent: 0 picks the administrator list and panels, any other value
	 * the teacher ones. onCreate, bindDetail and bindCourses all branch on it.
	 */
	int flag = 0;// 0管理员；1老师

	private TextView dateText, stuNoText, stuNameText, classNameText,
			createTimeText, timeText, typeText, managerText, parentText,
			parentPhoneText, reasonText, stateText, manCommentText;
	private LinearLayout filesLayout, teacherLayout;
	LinearLayout commentLayout, replyLayout;
	private TextView teaStateText, courseText;
	EditText commentEdit;
	TextView commentText, agreeText, unAgreeText;// 回复

	List attachments = new ArrayList();
	private MyListView courseList, fileList;
	private LeaveStuDetailAdapter courseAdapter;
	private String[] courseNames;
	private String[] fileNames;

	private static int poolSize = 4;
	private ExecutorService executor;
	Handler handler;
	/* Loading Message */
	ProgressDialog progressDialog;
	private Button returnButton;
	/**
	 * Starts at 0; finishWithResult stores it as a string under the IsRefresh key.
	 */
	int refreshFlag = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.leave_manager_detail);
		// Must run before the lookup below, because it finds every view that bindDetail and the
		// return-button wiring use and creates the executor that loadData submits to and onDestroy
		// shuts down.
		restartApp();

		Intent intent = getIntent();
		// Missing extras default to 0, so an Intent without them shows the first record in the
		// administrator role.
		position = intent.getIntExtra("position", 0);
		flag = intent.getIntExtra("flag", 0);
		
		//判断是管理员还是老师
		if(flag == 0){
			// The record lives only in the parent activity's static instance; without that
			// instance there is nothing to show, so the screen closes at once.
			if (LeaveManagerActivity.instance == null) {
				finish();
				return;
			}
			leave = LeaveManagerActivity.instance.leaves.get(position);
		}else{
			if (LeaveTeacherActivity.instance == null) {
				finish();
				return;
			}
			leave = (LeaveRecord) LeaveTeacherActivity.instance.filteredItems.get(position);
		}
		
		// A null entry skips binding and loading, but the return button is still wired below so
		// the user can leave.
		if (leave != null) {
			bindDetail(leave);
			// Without a connection the fields stay as bound from the list entry, and the load
			// runnable is not submitted.
			if (NetworkUtils.checkNetworkOrToast(this)) {
				loadData();
			}
		}
		returnButton.setOnClickListener(new LeaveManagerDetailClickListener(
				this));
	}

	/**
	 * Looks up the views and resets the screen. The header reads 今天是 followed by today's date and
	 * weekday name, the reply area starts hidden until bindDetail decides, and a fixed pool of
	 * poolSize threads is created.
	 */
	private void restartApp() {
		this.dateText = (TextView) this.findViewById(R.id.tvLMDetailDate);
		this.dateText.setText("今天是"
				+ DateUtils.getCurrentDate("yyyy年MM月dd日") + " "
				+ DateUtils.getWeekdayName(DateUtils.getToday(null)));
		this.timeText = (TextView) this.findViewById(R.id.tvLMDetailTime);
		this.typeText = (TextView) this.findViewById(R.id.tvLMDetailType);
		this.managerText = (TextView) this.findViewById(R.id.tvLMDetailManager);
		this.parentText = (TextView) this.findViewById(R.id.tvLMDetailParent);
		this.parentPhoneText = (TextView) this
				.findViewById(R.id.tvLMDetailParentPhone);
		this.reasonText = (TextView) this.findViewById(R.id.tvLMDetailReason);
		this.stateText = (TextView) this.findViewById(R.id.tvLMDetailState);
		this.commentText = (TextView) this
				.findViewById(R.id.tvLMDetailComment);
		this.stuNoText = (TextView) this.findViewById(R.id.tvLMDetailStuNo);
		this.stuNameText = (TextView) this.findViewById(R.id.tvLMDetailStuName);
		this.classNameText = (TextView) this
				.findViewById(R.id.tvLMDetailClassName);
		this.createTimeText = (TextView) this
				.findViewById(R.id.tvLMDetailCreateTime);
		this.replyLayout = (LinearLayout) this
				.findViewById(R.id.llLMDetailReply);
		this.replyLayout.setVisibility(View.GONE);
		this.fileList = (MyListView) this.findViewById(R.id.lvLMDetailFiles);
		this.courseList = (MyListView) this
				.findViewById(R.id.lvLMDetailCourse);
		this.commentLayout = (LinearLayout) this
				.findViewById(R.id.llLMDetailComment);
		this.filesLayout = (LinearLayout) this.findViewById(R.id.llLMDetailFiles);
		this.teacherLayout = (LinearLayout) this.findViewById(R.id.llLMDetailTea);
		
		this.teaStateText = (TextView) this
				.findViewById(R.id.tvLMDetailTeaState);
		this.courseText = (TextView) this.findViewById(R.id.tvLMDetailCourse);
		this.manCommentText = (TextView) this
				.findViewById(R.id.tvLMDetailManComment);
		this.commentEdit = (EditText) this
				.findViewById(R.id.edtLMDetailComment);

		this.agreeText = (TextView) this.findViewById(R.id.tvLMDetailAgree);
		this.unAgreeText = (TextView) this.findViewById(R.id.tvLMDetailUnAgree);

		this.returnButton = (Button) this
				.findViewById(R.id.btnLMDetailReturn);

		executor = Executors.newFixedThreadPool(poolSize);
	}

	/**
	 * Chooses which panels show from the role and the approval state, then copies the record's
	 * fields into the text views. Administrators see the request's overall state; teachers see the
	 * state of the first course entry only. leave.state, and on the teacher path teacherState,
	 * must be non-null because equals is called on them.
	 */
	void bindDetail(LeaveRecord leave) {
		if(flag == 0){//管理员
			this.teacherLayout.setVisibility(View.GONE);
			this.manCommentText.setVisibility(View.GONE);
			
			// Administrator state table: "0" shows only the reply area, "1" shows only the stored
			// comment, and any other value shows both so a rejected request can be answered again.
			if (leave.state.equals("0")) {// 待审批，自由回复
				this.commentLayout.setVisibility(View.GONE);
				this.replyLayout.setVisibility(View.VISIBLE);
			} else if (leave.state.equals("1")) {// 已同意，仅看留言
				this.commentLayout.setVisibility(View.VISIBLE);
				this.replyLayout.setVisibility(View.GONE);
			} else {// 未通过，可再次回复
				this.commentLayout.setVisibility(View.VISIBLE);
				this.replyLayout.setVisibility(View.VISIBLE);
			}
			this.commentText.setText(leave.comment);
		}else{//老师
			this.manCommentText.setVisibility(View.VISIBLE);
			// A null comment, or one made only of spaces, shows the placeholder 无评语 instead.
			this.manCommentText.setText((leave.comment == null || leave.comment.trim().length() == 0) ? "无评语" : leave.comment);
			
			if(leave.courseDetails != null && leave.courseDetails.size() > 0){
				// Only the first course entry drives the teacher panel; later entries do not
				// affect it.
				CourseLeaveDetail courseLeaveDetail = (CourseLeaveDetail) leave.courseDetails.get(0);
				
				this.teacherLayout.setVisibility(View.VISIBLE);	
				this.courseText.setText(courseLeaveDetail.courseName);
				if (courseLeaveDetail.teacherState.equals("0")) {// 待审批，自由回复
					this.commentLayout.setVisibility(View.GONE);
					this.teaStateText.setText("待审批");
					this.teaStateText.setBackgroundResource(R.drawable.corners_bg_normal);
					this.replyLayout.setVisibility(View.VISIBLE);
				} else if (courseLeaveDetail.teacherState.equals("1")) {// 已同意，仅看留言
					this.commentLayout.setVisibility(View.VISIBLE);
					this.teaStateText.setText("已通过");
					this.teaStateText.setBackgroundResource(R.drawable.corners_bg_agree);
					this.replyLayout.setVisibility(View.GONE);
				} else {// 未通过，可再次回复
					this.commentLayout.setVisibility(View.VISIBLE);
					this.teaStateText.setText("未通过");
					this.teaStateText.setBackgroundResource(R.drawable.corners_bg_unagree);
					this.replyLayout.setVisibility(View.VISIBLE);
				}
				this.commentText.setText(courseLeaveDetail.comment);
			}else{
				this.replyLayout.setVisibility(View.GONE);
				this.commentLayout.setVisibility(View.GONE);
				this.teacherLayout.setVisibility(View.GONE);
			}
		}

		this.stuNoText.setText(leave.studentId);
		this.stuNameText.setText(leave.studentName);
		if(flag == 0){
			// The class name is written only when present; otherwise the layout's default text
			// stays.
			if (leave.className != null && leave.className.length() > 0) {
				this.classNameText.setText(leave.className);
			}
		}else{
			if (leave.className != null && leave.className.length() > 0) {
				this.classNameText.setText(leave.className);
			}
		}
		if (leave.createTime != null && leave.createTime.length() > 0) {
			// The stored text is parsed and formatted again with the same yyyy-MM-dd pattern
			// before display, and is written only when non-empty.
			this.createTimeText.setText(DateUtils.formatDate(DateUtils
					.parseDate("yyyy-MM-dd", leave.createTime), "yyyy-MM-dd"));
		}
		if (leave.beginTime != null && leave.beginTime.length() > 0
				&& leave.endTime != null && leave.endTime.length() > 0) {
			this.timeText.setText(DateUtils.formatDate(DateUtils.parseDate("yyyy-MM-dd",
					leave.beginTime), "yyyy-MM-dd")
					+ " 至 "
					+ DateUtils.formatDate(DateUtils.parseDate("yyyy-MM-dd",
							leave.endTime), "yyyy-MM-dd"));
		}
		// Any leave type other than LeaveType.SICK is shown as 事假; leaveType must be non-null.
		this.typeText.setText("申请 "
				+ (leave.leaveType.equals(LeaveType.SICK) ? "病假" : "事假"));
		this.managerText.setText(leave.managerName);
		this.parentText.setText(leave.parentName);
		this.parentPhoneText.setText(leave.parentPhone);
		this.reasonText.setText(leave.reason);
		// The files panel is shown only when the record has at least one attachment; bindFiles
		// fills the list itself.
		if (leave.files != null && leave.files.size() > 0) {
			this.filesLayout.setVisibility(View.VISIBLE);
		} else {
			this.filesLayout.setVisibility(View.GONE);
		}

		// The overall state badge uses the same "0", "1", other mapping on both role paths.
		if (leave.state.equals("0")) {
			this.stateText.setText("待审批");
			this.stateText.setBackgroundResource(R.drawable.corners_bg_normal);
		} else if (leave.state.equals("1")) {
			this.stateText.setText("已通过");
			this.stateText.setBackgroundResource(R.drawable.corners_bg_agree);
		} else {
			this.stateText.setText("未通过");
			this.stateText.setBackgroundResource(R.drawable.corners_bg_unagree);
		}
	}

	/**
	 * Administrators get a LeaveStuDetailAdapter over the whole list. Teachers get one text row
	 * per time slot of the first course entry. A null or empty list, or a null slot list, leaves
	 * the list view untouched.
	 */
	void bindCourses(List courses) {
		if(flag == 0){//管理员
			this.courseAdapter = new LeaveStuDetailAdapter(this.getApplicationContext(),
					courses);
			this.courseList.setAdapter(courseAdapter);
		}else{//老师
			if(courses == null || courses.size() <= 0){
				return;
			}
			
			CourseLeaveDetail courseLeaveDetail = (CourseLeaveDetail)courses.get(0);
			if(courseLeaveDetail.times == null){
				return;
			}
			courseNames = new String[courseLeaveDetail.times.size()];
			for(int i = 0; i < courseLeaveDetail.times.size(); i++){
				CourseSlot slot = (CourseSlot) courseLeaveDetail.times.get(i);
				// slot.day must hold at least eight characters in yyyyMMdd form. It is cut into
				// yyyy-MM-dd so DateUtils can parse it, and a shorter value throws
				// StringIndexOutOfBoundsException.
				String strClassDay = slot.day.substring(0, 4) + "-" + slot.day.substring(4, 6) + "-" + slot.day.substring(6, 8);
				
				// For week 3, weekday 2 and lesson 4 the row is the formatted date followed by "
				// 第3周  星期2 第4节课", with two spaces before 星期.
				courseNames[i] = DateUtils.formatDate(DateUtils
								.parseDate("yyyy-MM-dd", strClassDay), "yyyy年MM月dd日") + " 第" + slot.week + "周 " +
								" 星期" +slot.dayOfWeek+ " 第" +slot.lessonOfDay+ "节课";
			}
			
			ArrayAdapter arrayAdapter = new ArrayAdapter(this.getApplicationContext(),
					R.layout.leave_teacher_detail_course_list, courseNames);
			this.courseList.setAdapter(arrayAdapter);
		}
		
	}

	@SuppressWarnings({ "unchecked" })
	private void loadData() {
		// The handler field is assigned before the runnable is submitted, so it is already set
		// when the background task starts.
		this.handler = new LeaveManagerDetailHandler(this);
		executor.submit(new LeaveManagerDetailLoadRunnable(this));
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	final void bindFiles(LeaveRecord leaveRecord) {
		// Replaces attachments with the record's file list and builds a names array in the same
		// order, so row i of the list view matches element i of attachments. leaveRecord.files
		// must be non-null.
		this.attachments = leaveRecord.files;

		this.fileNames = new String[this.attachments.size()];
		for (int i = 0; i < this.attachments.size(); i++) {
			fileNames[i] = ((HomeworkFile) this.attachments.get(i)).name;
		}
		ArrayAdapter fileAdapter = new ArrayAdapter(this
				.getApplicationContext(), R.layout.my_class_course_file_list,
				this.fileNames);
		this.fileList.setAdapter(fileAdapter);
		this.fileList.setOnItemClickListener(new LeaveManagerDetailItemClickListener(this));
	}

	private void hideKeyboard() {
		// Uses the comment field's window token to hide the soft keyboard. It runs before each
		// submission and on every key press.
		InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (this.commentEdit != null) {
			imm.hideSoftInputFromWindow(this.commentEdit.getWindowToken(), 0);
		}
	}

	/**
	 * Stores refreshFlag under IsRefresh in the LeaveManagerDetail preferences. The result is set
	 * to RESULT_OK only when the synchronous commit reports success, but the screen finishes
	 * either way, so a failed write leaves the result at its default.
	 */
	final void finishWithResult() {

		SharedPreferences sharedPreferences = getSharedPreferences(
				"LeaveManagerDetail", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("IsRefresh", String.valueOf(this.refreshFlag));
		if (editor.commit()) {
			this.setResult(RESULT_OK);
		}
		this.finish();
	}

	/**
	 * "1" shows 已通过 with the agree background, and any other value shows 未通过 with the reject
	 * background. Here flag is the parameter, which hides the role field of the same name.
	 */
	void setAgreeState(String flag, String comment) {
		if (flag.equals("1")) {
			stateText.setText("已通过");
			stateText.setBackgroundResource(R.drawable.corners_bg_agree);
		}else{
			stateText.setText("未通过");
			stateText.setBackgroundResource(R.drawable.corners_bg_unagree);
		}
	}

	/**
	 * Same mapping as setAgreeState, applied to the teacher's per-course badge instead of the
	 * overall one.
	 */
	void setTeaAgreeState(String flag, String comment) {
		if (flag.equals("1")) {
			teaStateText.setText("已通过");
			teaStateText.setBackgroundResource(R.drawable.corners_bg_agree);
			
		}else{
			teaStateText.setText("未通过");
			teaStateText.setBackgroundResource(R.drawable.corners_bg_unagree);
		}
	}

	@Override
	public void onClick(View v) {

		hideKeyboard();

		// Kept in a field rather than a local so code outside onClick can reach the dialog.
		this.progressDialog = DialogUtils.showProgressDialog(this,
				"请稍后", "正在提交操作...");
		// Agree sends "1" and reject sends "0", each with the comment trimmed of surrounding
		// whitespace, so a comment made only of spaces is sent as an empty string.
		if (v.getId() == R.id.tvLMDetailAgree) {// 请求提交
			new LeaveManagerDetailSubmitTask(this).execute("1",
					commentEdit.getText().toString().trim());

		} else if (v.getId() == R.id.tvLMDetailUnAgree) {
			new LeaveManagerDetailSubmitTask(this).execute("0",
					commentEdit.getText().toString().trim());
		}
	}

	@Override
	protected void onDestroy() {
		// shutdown stops the pool from accepting new tasks while letting a running load finish.
		if (executor != null) {
			executor.shutdown();
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back and menu return false without calling super. Back closes the screen through
		// finishWithResult so the refresh flag is stored, menu is ignored, and every other key
		// goes to the default handling.
		boolean consume = false;

		hideKeyboard();
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			this.finishWithResult();
			break;
		case KeyEvent.KEYCODE_MENU:
			break;
		default:
			consume = super.onKeyDown(keyCode, event);
			break;
		}

		return consume;
	}
}
