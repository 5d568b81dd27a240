/*
 * Shows the sign-in records of one organization for one date, starting with today and changing
 * when the calendar screen reports a pick. Each full load creates a fresh thread pool, progress
 * dialog and handler and submits a DetailLoadRunnable with loadMode set to 0. A pull-down refresh
 * instead sets loadMode to 1 and reuses the existing pool. The two package-private helpers fill
 * signList either from the local ScheduleStore cache or from the network, where a fetched list is
 * saved to the cache before it replaces signList.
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
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.api.SignInApi;
import app.db.ScheduleStore;
import app.model.HttpRequest;
import utility.DateUtils;
import utility.DialogUtils;
import widget.refresh.PullDownListView;
import widget.refresh.PullDownListener;

public class SignManageDetailActivity extends BaseActivity implements
		PullDownListener {

	// 线程池大小
	private static int poolSize = 10;
	Button returnButton;
	Button calendarButton;
	TextView infoView;
	TextView messageView;
	PullDownListView pullDownList;
	ListView listView;
	// 接收从网络上下载的签到数据描述
	List signList = new ArrayList();
	ExecutorService executor;
	HttpRequest signData = new HttpRequest();
	DetailAdapter adapter;
	int loadMode = 0;
	// 进度对话框
	ProgressDialog progressDialog;
	Handler handler;
	String orgName;
	String orgId;
	String selectedDate = "";

	@Override
	public void onRefresh() {

		// Marks this load as a refresh. It relies on executor already existing, which holds
		// because onCreate calls loadData before the pull-down list can fire.
		loadMode = 1;
		executor.submit(new DetailLoadRunnable(SignManageDetailActivity.this));
	}

	@Override
	public void onLoadMore() {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (requestCode == 0) {
			if (resultCode == RESULT_OK) {

				// The outcome of request 0 is read from the CommonCalender shared preferences, not
				// from the result Intent.
				SharedPreferences settings = getSharedPreferences(
						"CommonCalender", Context.MODE_PRIVATE);
				String success = settings.getString("isSuccess", null);

				if (success.equals("1")) {
					loadMode = 0;
					// Falls back to today's date in yyyy-MM-dd form when no date was stored, so a
					// missing key gives the current day rather than the previous selection.
					selectedDate = settings.getString("selectedDate",
							DateUtils.getCurrentDate("yyyy-MM-dd"));
					loadData();
				}
			}
		} else if (requestCode == 1) {
			// Request 1 reloads for the same selectedDate without reading any preferences.
			loadMode = 0;
			loadData();
		}
	}

	private void loadData() {
		// 用于实现多线程
		executor = Executors.newFixedThreadPool(poolSize);
		progressDialog = DialogUtils.showProgressDialog(this, "请稍后",
				"正在加载签到详情...");
		// 消息处理
		handler = new DetailUpdateHandler(this);
		executor.submit(new DetailLoadRunnable(this));

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sign_manage_detail);
		selectedDate = DateUtils.getCurrentDate("yyyy-MM-dd");
		infoView = (TextView) findViewById(R.id.tvSignMngDetInfo);
		messageView = (TextView) findViewById(R.id.tvSignManageDetMsgInfo);
		pullDownList = (PullDownListView) findViewById(R.id.lpSignManageDetail);
		pullDownList.setOnRefreshListener(this);
		pullDownList.setFooterVisible(false);
		returnButton = (Button) findViewById(R.id.btnSignMngDetReturn);
		calendarButton = (Button) findViewById(R.id.btnSignMngDetCal);
		listView = (ListView) findViewById(R.id.lvSignMngDetDetail);

		// Both extras are required: getStringExtra returns null for a missing key, and the
		// toString call then throws.
		orgName = getIntent().getStringExtra("orgName").toString();
		orgId = getIntent().getStringExtra("orgId").toString();
		infoView.setText(orgName);

		loadData();

		returnButton.setOnClickListener(new DetailFinishClickListener(this));

		calendarButton.setOnClickListener(new DetailCalendarClickListener(this));
		
		listView.setOnItemClickListener(new DetailItemClickListener(this));

	}

	final void loadCachedSigns() {
		// Replaces signList with the cached rows for the current orgId and selectedDate instead of
		// adding to it.
		signList = ScheduleStore.getScheduleDetails(getApplicationContext(), orgId, selectedDate);
	}
	
	final void fetchAndCacheSigns() {
		List signs = SignInApi.getClassSignIns(orgId, selectedDate);
		// A null result leaves both the cache and signList unchanged, so the previous data stays
		// in place after a failed request.
		if (signs != null) {
			ScheduleStore.saveScheduleDetails(getApplicationContext(), signs, selectedDate, orgId);
			signList = signs;
		}
	}

}
