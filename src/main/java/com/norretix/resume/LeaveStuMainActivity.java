/*
 * Lists the student's leave requests in a pull-to-refresh list and exposes a static instance and a
 * public leaves list that LeaveStuDetailActivity reads by position. onCreate wires the buttons and
 * item clicks and starts the first load through startLoadTask. Pulling down sets isRefresh and
 * runs LeaveStuMainLoadTask. fillLeaves chooses between the LeaveRepository cache and LeaveApi and
 * then replaces leaves, and bindList rebuilds the adapter and ends the refresh indicator.
 */
package com.norretix.resume;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import adapter.LeaveStuMainAdapter;
import app.api.LeaveApi;
import app.db.LeaveRepository;
import app.model.LeaveRecord;
import utility.DialogUtils;
import widget.refresh.PullDownListView;
import widget.refresh.PullDownListener;

public class LeaveStuMainActivity extends BaseActivity implements
		PullDownListener {

	private Button returnButton;
	private Button createButton;
	private ListView leaveListView;
	private LeaveStuMainAdapter leaveAdapter;
	Handler handler, refreshHandler;

	ProgressDialog progressDialog;

	/**
	 * Set in onCreate; LeaveStuDetailActivity takes an entry from its leaves list by position.
	 */
	public static LeaveStuMainActivity instance = null;
	public List leaves = new ArrayList();
	int pageNo = 0, isRefresh = 0;
	/**
	 * Cache key for LeaveRepository, taken from the semester of the first record that LeaveApi
	 * returns.
	 */
	String lastKey = "";
	private PullDownListView listView;

	private static int poolSize = 4;
	private ExecutorService executor;

	private void initViews() {
		this.returnButton = (Button) this
				.findViewById(R.id.btnLeaveStuMainReturn);
		this.createButton = (Button) this
				.findViewById(R.id.btnLeaveStuMainCreate);
		this.leaveListView = (ListView) this
				.findViewById(R.id.lvLeaveStuMainList);
		this.listView = (PullDownListView) this.findViewById(R.id.lpLeaveStuMain);
		this.listView.setOnRefreshListener(this);
		this.listView.setFooterVisible(false);
		executor = Executors.newFixedThreadPool(poolSize);
	}

	private void startLoadTask() {
		this.refreshHandler = new LeaveStuMainHandler(this);
		// A separate ten-thread pool for this one task. Calling shutdown right after submit still
		// lets the task run to completion and then frees the threads.
		ExecutorService pool = Executors.newFixedThreadPool(10);
		pool.submit(
				new LeaveStuMainLoadRunnable(this));
		pool.shutdown();
	}

	final void loadLeaves() {
		this.progressDialog = DialogUtils.showProgressDialog(this,
				"请稍后", "正在加载请假数据...");
		this.handler = new LeaveStuMainRefreshHandler(this);
		this.executor.submit(new LeaveStuMainRefreshRunnable(this));
	}

	final void fillLeaves() {
		List leaves = new ArrayList();
		// On first load leaves is empty and isRefresh is 0, so the cache for lastKey is read; if
		// it returns three records, no network call is made. A pull-down sets isRefresh to 1,
		// which forces LeaveApi.getStudentLeaves even when data is already present.
		if (this.leaves.size() == 0) { // 首次获取加载数据
			leaves = LeaveRepository
					.loadLeaves(this.getApplicationContext(), this.lastKey);
		}
		if (isRefresh == 1 || leaves.size() == 0) {
			this.pageNo = 1;
			leaves = LeaveApi.getStudentLeaves();

			// A null result from the API saves nothing and leaves this.leaves unchanged.
			if (leaves != null) {
				if (leaves.size() > 0) {
					this.lastKey = ((LeaveRecord) leaves.get(0)).semester;
				}
				// Records are cached only when lastKey is non-empty. An empty API result keeps the
				// previous lastKey.
				if (this.lastKey.length() > 0) {
					// 保存到数据库
					LeaveRepository.saveLeaves(this
							.getApplicationContext(), leaves, this.lastKey);
				}
			}
		}
		// Copies into a new list so the field is swapped in a single assignment.
		if (leaves != null) {
			List fresh = new ArrayList();
			for (int i = 0; i < leaves.size(); i++) {
				fresh.add((LeaveRecord) leaves.get(i));
			}
			this.leaves = fresh;
		}
	}

	final void bindList() {
		this.leaveAdapter = new LeaveStuMainAdapter(this, leaves);
		this.leaveListView.setAdapter(leaveAdapter);

		// Ends the pull-down refresh indicator once the new adapter is in place.
		this.listView.finishRefresh();
	}

	@Override
	public void onRefresh() {
		this.isRefresh = 1;
		new LeaveStuMainLoadTask(this).execute();
	}

	@Override
	public void onLoadMore() {
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {
			// Only request code 1 with RESULT_OK counts, and a stored isSuccess of "1" in the
			// LeaveCreate preferences triggers a forced refresh. A missing value makes result
			// null, and the catch swallows the exception from equals, so no refresh happens.
			if (requestCode == 1 && resultCode == RESULT_OK) {
				SharedPreferences sharedPreferences = getSharedPreferences(
						"LeaveCreate", Context.MODE_PRIVATE);
				String result = sharedPreferences
						.getString("isSuccess", null);
				if (result.equals("1")) {
					onRefresh();
				}
			}
		} catch (Exception ex) {

		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.leave_stu_main);
		instance = this;
		initViews();
		this.returnButton.setOnClickListener(new LeaveStuMainCloseListener(
				this));
		this.createButton.setOnClickListener(new LeaveStuMainAddListener(this));
		this.leaveListView
				.setOnItemClickListener(new LeaveStuMainItemClickListener(this));
		startLoadTask();
	}
}
