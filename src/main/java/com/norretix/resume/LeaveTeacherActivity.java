/*
 * Shows a teacher the leave requests for one course, split into an unapproved ("0") tab and an
 * approved ("1") tab, with pull-to-refresh, load-more and a keyword filter. leaveRequests holds
 * every fetched record. refreshList copies the matching ones into filteredItems and rebuilds the
 * list adapter. Full reloads go through refreshData, which submits LeaveTeacherRunnable to a
 * four-thread pool. Refresh, load-more and returns from the detail screen instead start
 * LeaveTeacherLoadTask after setting loadMode. loadPage pages through LeaveApi, using the id at
 * one end of leaveRequests as its cursor.
 */
package com.norretix.resume;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import adapter.LeaveManagerAdapter2;
import app.api.LeaveApi;
import app.model.LeaveRecord;
import utility.DialogUtils;
import utility.Validator;
import widget.refresh.PullDownListView;
import widget.refresh.PullDownListener;

public class LeaveTeacherActivity extends BaseActivity implements
		android.view.View.OnClickListener, PullDownListener {
	private static int threadPoolSize = 4;
	PullDownListView pullDownListView;
	ListView listView;
	LeaveManagerAdapter2 adapter;
	Handler handler;
	/**
	 * What the list displays: the records from leaveRequests that match searchKeyword, rebuilt by
	 * refreshList.
	 */
	public List filteredItems = new ArrayList();
	public List leaveRequests = new ArrayList();
	EditText searchEdit;
	ImageView clearButton;
	private Button backButton, searchButton;
	private TextView agreeTab, unAgreeTab; // 已批准、未批准标签

	ProgressDialog progressDialog;
	private ExecutorService executor;

	int pageSize = 50;
	/**
	 * Number of records the last loadPage added; after a refresh it stays 0 unless the list was
	 * empty beforehand.
	 */
	int loadedCount = 0;
	int loadMode = 0; // 装载模式 0-加载更多 1-刷新第一页
	private String status = "0"; // 是否批准
	private String lastItemId = "0";
	/**
	 * Taken from the courseID extra, "0" if absent; sent to LeaveApi and to the list adapter.
	 */
	private String courseId = "0";
	String searchKeyword = "";

	/**
	 * Set to the newest instance in onCreate.
	 */
	public static LeaveTeacherActivity instance = null;

	/**
	 * 获得ID句柄
	 * 
	 */
	private void bindViews() {
		// 顶部
		backButton = (Button) findViewById(R.id.btnLeaveTeaMainReturn);

		// 下拉列表框
		pullDownListView = (PullDownListView) findViewById(R.id.lpLeaveTeaMain);
		// 设置监听器
		pullDownListView.setOnRefreshListener(this);
		pullDownListView.setFooterVisible(false);

		listView = pullDownListView.listView;
		agreeTab = (TextView) findViewById(R.id.tvLeaveTeaMainAgree);
		agreeTab.setOnClickListener(this); // 已批准
		unAgreeTab = (TextView) findViewById(R.id.tvLeaveTeaMainUnAgree);
		unAgreeTab.setOnClickListener(this); // 未批准

		searchEdit = (EditText) findViewById(R.id.etLeaveTeaMainName);
		searchButton = (Button) findViewById(R.id.btnLeaveTeaMainSearch);
		clearButton = (ImageView) findViewById(R.id.ivLeaveTeaMainDel);

		// The pool is created here, so refreshData must not run before bindViews.
		executor = Executors.newFixedThreadPool(threadPoolSize);
	}

	/**
	 * 刷新数据
	 * 
	 */
	private void refreshData() {
		// Clearing and redrawing with the empty list hides the previous tab's records while the
		// new load is pending; the redraw is skipped before the first adapter exists.
		leaveRequests.clear();

		if (adapter != null) {
			refreshList();
		}

		progressDialog = DialogUtils.showProgressDialog(
				LeaveTeacherActivity.this, "请稍后", "正在加载请假数据...");

		// A new handler per load, assigned before submitting so it is in place when the runnable
		// starts.
		handler = new LeaveTeacherHandler(LeaveTeacherActivity.this);

		// 异步加载
		executor.submit(new LeaveTeacherRunnable(LeaveTeacherActivity.this));
	}

	/**
	 * 加载分页
	 * 
	 */
	final void loadPage() {
		// Fetches one page from LeaveApi on the calling thread and merges it into leaveRequests.
		// The cursor is the first record's id for a refresh (loadMode 1) and the last record's id
		// for load-more (0), or "0" when the list is empty. For example, with ids 30 down to 21
		// loaded, a refresh sends 30 and load-more sends 21. A null result leaves the list
		// unchanged and loadedCount at 0.
		loadedCount = 0;

		List items = new ArrayList();

		lastItemId = "0";

		if (leaveRequests != null && leaveRequests.size() > 0) {
			if (loadMode == 1)
				lastItemId = ((LeaveRecord) leaveRequests.get(0)).id;
			else
				lastItemId = ((LeaveRecord) leaveRequests.get(leaveRequests
						.size() - 1)).id;
		}

		items = LeaveApi.getTeacherOrderLeaves(lastItemId, courseId, "0",
				status, String.valueOf(loadMode), String.valueOf(pageSize));

		if (items != null) {
			if (loadMode == 1) {
				if (leaveRequests.size() == 0)
					loadedCount = items.size();

				for (int i = 0; i < items.size(); i++) {
					// Inserting at index i keeps the returned order at the head of the list, ahead
					// of the existing records.
					leaveRequests.add(i, (LeaveRecord) items.get(i));
				}
				return;
			} else {
				for (int i = 0; i < items.size(); i++) {
					leaveRequests.add((LeaveRecord) items.get(i));
				}

				loadedCount = items.size();
				return;
			}
		} else
			return;
	}

	/**
	 * 更新标签样式
	 * 
	 */
	private void updateTabStyle() {
		// The tab matching status gets header_btn_solid_select with white text; the other gets
		// header_btn_solid with header_text_select.
		if (status.equals("0")) {
			agreeTab.setBackgroundResource(R.drawable.header_btn_solid);
			agreeTab.setTextColor(getApplication().getResources().getColor(
					R.color.header_text_select));

			unAgreeTab.setTextColor(getApplication().getResources().getColor(
					R.color.common_white));
			unAgreeTab.setBackgroundResource(R.drawable.header_btn_solid_select);
		} else {
			unAgreeTab.setBackgroundResource(R.drawable.header_btn_solid);
			unAgreeTab.setTextColor(getApplication().getResources().getColor(
					R.color.header_text_select));

			agreeTab.setTextColor(getApplication().getResources().getColor(
					R.color.common_white));
			agreeTab.setBackgroundResource(R.drawable.header_btn_solid_select);
		}

		// Padding is reapplied after the backgrounds change, because setBackgroundResource can
		// replace a view's padding with the drawable's.
		unAgreeTab
				.setPadding(Validator.dpToPx(5), Validator.dpToPx(3), Validator
						.dpToPx(5), Validator.dpToPx(3));

		agreeTab.setPadding(Validator.dpToPx(5), Validator.dpToPx(3), Validator
				.dpToPx(5), Validator.dpToPx(3));

		// Each tab switch reloads the list from scratch.
		refreshData();
	}

	/**
	 * 刷新列表
	 * 
	 */
	final void refreshList() {
		filteredItems.clear();

		// Matching is a substring test on course, student, parent and class names; an empty
		// keyword copies every record.
		if (searchKeyword.length() > 0) {
			Iterator itr = leaveRequests.iterator();

			while (itr.hasNext()) {
				LeaveRecord leave = (LeaveRecord) itr.next();

				if (leave.courseName.contains(searchKeyword)
						|| leave.studentName.contains(searchKeyword)
						|| (leave.parentName != null && leave.parentName
								.contains(searchKeyword))
						|| (leave.className != null && leave.className
								.contains(searchKeyword)))
					filteredItems.add(leave);
			}
		} else {
			Iterator itr = leaveRequests.iterator();

			while (itr.hasNext()) {
				LeaveRecord leave = (LeaveRecord) itr.next();
				filteredItems.add(leave);
			}
		}

		// A new adapter is built on each call rather than notifying the old one. The pull-down
		// state is finished here for every load.
		adapter = new LeaveManagerAdapter2(LeaveTeacherActivity.this,
				filteredItems, courseId);
		listView.setAdapter(adapter);
		pullDownListView.finishRefresh();
	}

	/**
	 * 隐藏输入法
	 * 
	 */
	final void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (searchEdit != null)
			imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
	}

	/** 跳转返回 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent result) {
		try {
			// Request code 1 with RESULT_OK reloads only when IsRefresh is "1" in the
			// LeaveManagerDetail preferences; if the key is missing, flag is null and the
			// resulting exception is caught, so nothing reloads.
			if (requestCode == 1 && resultCode == RESULT_OK) {
				// 获取是否需要刷新列表
				SharedPreferences prefs = getSharedPreferences(
						"LeaveManagerDetail", MODE_PRIVATE);
				String flag = prefs.getString("IsRefresh", null);

				if (flag.equals("1")) {
					leaveRequests.clear();
					if (adapter != null) {
						refreshList();
					}

					// With the list emptied, refresh mode makes loadPage send cursor "0".
					loadMode = 1;
					new LeaveTeacherLoadTask(LeaveTeacherActivity.this)
							.execute();
				}
			}
		} catch (Exception e) {
			;
		}
	}

	/** 单击事件 */
	@Override
	public void onClick(View v) {
		String temp = "";
		switch (v.getId()) {
		case R.id.tvLeaveTeaMainUnAgree:
			// 未批准
			temp = "0";
			break;
		case R.id.tvLeaveTeaMainAgree:
			// 已批准
			temp = "1";
			break;
		}

		// Only the two tab views register this activity as click listener; tapping the tab already
		// selected does nothing.
		if (!temp.equals(status)) {
			status = temp;
			updateTabStyle();
		}
	}

	/**
	 * 刷新操作
	 * 
	 */
	@Override
	public void onRefresh() {
		// Loads in refresh mode, taking the cursor from the first record.
		loadMode = 1;
		new LeaveTeacherLoadTask(LeaveTeacherActivity.this).execute();
	}

	/**
	 * 加载更多操作
	 * 
	 */
	@Override
	public void onLoadMore() {
		// Loads in append mode, taking the cursor from the last record.
		loadMode = 0;
		new LeaveTeacherLoadTask(LeaveTeacherActivity.this).execute();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.leave_teacher_main);

		if (getIntent().hasExtra("courseID"))
			courseId = getIntent().getStringExtra("courseID");
		else
			courseId = "0";

		instance = this;

		bindViews();

		// 添加事件处理
		backButton.setOnClickListener(new LeaveTeacherBackClickListener(this));
		clearButton
				.setOnClickListener(new LeaveTeacherClearClickListener(this));
		searchButton
				.setOnClickListener(new LeaveTeacherSearchClickListener(this));
		searchEdit
				.setOnFocusChangeListener(new LeaveTeacherFocusChangeListener(
						this));
		listView.setOnItemClickListener(new LeaveTeacherItemClickListener(this));

		// 刷新数据
		refreshData();
	}

	@Override
	protected void onDestroy() {
		// Shuts down the pool created in bindViews; runnables already submitted still run.
		executor.shutdown();
		super.onDestroy();
	}
}
