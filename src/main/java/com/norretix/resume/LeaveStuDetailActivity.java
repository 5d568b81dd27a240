/*
 * Read-only detail screen for one leave request taken from LeaveStuMainActivity's static instance.
 * onCreate reads the Intent's position, binds that record's fields and, when the network check
 * passes, submits a LeaveStuDetailLoadRunnable to a four-thread pool after storing a
 * LeaveStuDetailHandler in the handler field. bindCourses and bindFiles fill the course and
 * attachment lists, and onDestroy shuts the pool down.
 */
package com.norretix.resume;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import adapter.LeaveStuDetailAdapter;
import app.model.HomeworkFile;
import app.model.LeaveRecord;
import app.model.LeaveType;
import app.model.UserSession;
import utility.DateUtils;
import utility.NetworkUtils;
import widget.refresh.MyListView;

public class LeaveStuDetailActivity extends BaseActivity {
	/**
	 * Replaced by the parent's entry in onCreate. If LeaveStuMainActivity has no instance it stays
	 * a blank record that is never bound.
	 */
	LeaveRecord leave = new LeaveRecord();
	private int position = 0;
	private TextView dateText, createTimeText, timeText, typeText, managerText, parentText,
			parentPhoneText, reasonText, stateText;
	private LinearLayout commentLayout, filesLayout, managerTitleLayout;
	private TextView commentText;

	List attachments = new ArrayList();
	private MyListView courseList, fileList;
	private String[] files;
	private LeaveStuDetailAdapter courseAdapter;
	private static int poolSize = 4;
	private ExecutorService executor;
	Handler handler;
	private Button returnButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.i("test", "activity onCreate");
		this.setContentView(R.layout.leave_stu_main_detail);
		restartApp();
		Intent intent = getIntent();
		// A missing position defaults to 0, the first entry of the parent list.
		position = intent.getIntExtra("position", 0);

		// A missing parent instance does not close this activity; the views stay unbound and only
		// the return button works.
		if (LeaveStuMainActivity.instance != null) {
			leave = (LeaveRecord) LeaveStuMainActivity.instance.leaves.get(position);
			bindDetail(leave);
			if (NetworkUtils.checkNetworkOrToast(this)) {
				loadData();
			}
		}
		returnButton.setOnClickListener(new LeaveStuDetailCloseListener(this));
	}

	/**
	 * Finds the views, writes today's date and weekday into the header, and creates the pool that
	 * loadData uses. It runs on every onCreate, so onDestroy can shut the pool down without a null
	 * check.
	 */
	private void restartApp() {
		this.dateText = (TextView) this.findViewById(R.id.tvLMDetailDate);
		this.dateText.setText("今天是"
				+ DateUtils.getCurrentDate("yyyy年MM月dd日")
				+ " "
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

		this.createTimeText = (TextView) this.findViewById(R.id.tvLMDetailCreateTime);
		this.fileList = (MyListView) this.findViewById(R.id.lvLMDetailFiles);
		this.courseList = (MyListView) this
				.findViewById(R.id.lvLMDetailCourse);
		this.commentLayout = (LinearLayout) this
				.findViewById(R.id.llLMDetailComment);
		this.filesLayout = (LinearLayout) this.findViewById(R.id.llLMDetailFiles);
		this.managerTitleLayout = (LinearLayout) this.findViewById(R.id.llLMDetailManagerTitle);

		this.returnButton = (Button) this
				.findViewById(R.id.btnLMDetailReturn);
		executor = Executors.newFixedThreadPool(poolSize);
	}

	/**
	 * When UserSession.role is anything other than teacher, the manager title is shown with the
	 * approval state: pending hides the comment, while approved and rejected show it. For the
	 * teacher role both panels are hidden and stateText is not touched. UserSession.role and
	 * leave.state must be non-null.
	 */
	void bindDetail(LeaveRecord leave) {
		if (!UserSession.role.equals("teacher")) {
			this.managerTitleLayout.setVisibility(View.VISIBLE);
			this.commentLayout.setVisibility(View.VISIBLE);
			if (leave.state.equals("0")) {// 待审批
				this.commentLayout.setVisibility(View.GONE);
				
				this.stateText.setText("待审批");
				this.stateText.setBackgroundResource(R.drawable.corners_bg_normal);
			} else if (leave.state.equals("1")) {// 已同意，仅看留言
				this.commentLayout.setVisibility(View.VISIBLE);
				this.stateText.setText("已通过");
				this.stateText.setBackgroundResource(R.drawable.corners_bg_agree);
			} else {// 未通过，显示留言
				this.commentLayout.setVisibility(View.VISIBLE);
				this.stateText.setText("未通过");
				this.stateText.setBackgroundResource(R.drawable.corners_bg_unagree);
			}
			this.commentText.setText(leave.comment);
		} else {
			this.managerTitleLayout.setVisibility(View.GONE);
			this.commentLayout.setVisibility(View.GONE);
		}

		// Dates are written only when present, after being parsed and formatted again with the
		// yyyy-MM-dd pattern; otherwise the layout's default text stays.
		if (leave.createTime != null && leave.createTime.length() > 0) {
			this.createTimeText.setText(DateUtils.formatDate(DateUtils
					.parseDate("yyyy-MM-dd", leave.createTime), "yyyy-MM-dd"));
		}
		if (leave.beginTime != null && leave.beginTime.length() > 0
				&& leave.endTime != null && leave.endTime.length() > 0) {
			this.timeText.setText(DateUtils.formatDate(DateUtils.parseDate(
					"yyyy-MM-dd", leave.beginTime), "yyyy-MM-dd")
					+ " 至 "
					+ DateUtils.formatDate(DateUtils.parseDate("yyyy-MM-dd",
							leave.endTime), "yyyy-MM-dd"));
		}
		// Any type other than LeaveType.SICK displays as 事假.
		this.typeText.setText("申请 " + (leave.leaveType.equals(LeaveType.SICK) ? "病假" : "事假"));
		this.managerText.setText(leave.managerName);
		this.parentText.setText(leave.parentName);
		this.parentPhoneText.setText(leave.parentPhone);
		this.reasonText.setText(leave.reason);
		// The files panel is shown only when there is at least one attachment; bindFiles fills the
		// list.
		if (leave.files != null && leave.files.size() > 0) {
			this.filesLayout.setVisibility(View.VISIBLE);
		} else {
			this.filesLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Always uses LeaveStuDetailAdapter over the full list, with no role branch.
	 */
	void bindCourses(List courses) {
		this.courseAdapter = new LeaveStuDetailAdapter(this
				.getApplicationContext(), courses);

		this.courseList.setAdapter(courseAdapter);
	}

	@SuppressWarnings( {"unchecked" })
	private void loadData() {
		// The handler is assigned before the runnable is submitted, so it is set when the
		// background task starts.
		this.handler = new LeaveStuDetailHandler(this);
		executor.submit(new LeaveStuDetailLoadRunnable(this));
	}

	@SuppressWarnings( { "unchecked", "rawtypes" })
	final void bindFiles(LeaveRecord leaveRecord) {
		// The names array follows the order of attachments, so row i in the list matches element
		// i. leaveRecord.files must be non-null.
		this.attachments = leaveRecord.files;

		this.files = new String[this.attachments.size()];
		for (int i = 0; i < this.attachments.size(); i++) {
			files[i] = ((HomeworkFile) this.attachments.get(i)).name;
		}
		ArrayAdapter fileAdapter = new ArrayAdapter(this
				.getApplicationContext(), R.layout.my_class_course_file_list,
				this.files);
		this.fileList.setAdapter(fileAdapter);
		this.fileList
				.setOnItemClickListener(new LeaveStuDetailItemClickListener(this));
	}

	@Override
	protected void onDestroy() {
		// shutdown stops new submissions while allowing a running load to finish.
		executor.shutdown();
		super.onDestroy();
	}
}
