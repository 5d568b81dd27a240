/*
 * Shows sign-in rate statistics for the organisations passed in the "orgIDs" extra, split into six
 * period tabs (today, yesterday, this week, previous week, month, term), each with its own list.
 * onCreate binds the views, reads the org ids and starts the first load on a fixed thread pool
 * behind a progress dialog. loadList fetches one period and stores it by tab index, and
 * updateEmptyState toggles the no-data frame. loadData resets the screen and highlights the tab
 * given by selectedIndex before running a load task. The pool created in restartApp is shut down
 * in onDestroy.
 */
package com.norretix.resume;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import adapter.SignAdapter;
import app.api.SignInApi;
import utility.DialogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 签到统计主界面
 */
public class SignControlActivity extends BaseActivity {
	ListView listView;
	SignAdapter adapter;
	private Button returnButton;
	private Button publishButton;
	private TextView todayView;
	private TextView yesterdayView;
	private TextView weekView;
	private TextView preWeekView;
	private TextView monthView;
	private TextView termView;
	private FrameLayout noDataLayout;
	LinearLayout progressLayout;
	private View progressView;
	List todayList = new ArrayList();
	List yesterdayList = new ArrayList();
	List weekList = new ArrayList();
	List preWeekList = new ArrayList();
	List monthList = new ArrayList();
	List termList = new ArrayList();
	ProgressDialog progressDialog;
	Handler handler;
	/**
	 * Tab index 0 to 5, shared by highlightTab and loadList callers; loadData reads it, so it must
	 * be updated first to switch tabs.
	 */
	int selectedIndex = 0;
	/**
	 * Sent unchanged with every fetch; replaced by the intent extra in onCreate, which may be null
	 * if the extra is absent.
	 */
	String orgIds = "";
	private ExecutorService executor;
	private static int THREAD_COUNT = 10;

	/**
	 * Creates the executor that onDestroy shuts down, and adds one progress child per call, so it
	 * runs once per activity.
	 */
	private void restartApp() {
		listView = (ListView) findViewById(R.id.lvSignControlList);
		progressLayout = (LinearLayout) findViewById(R.id.llSignControlProgress);
		progressView = LayoutInflater.from(SignControlActivity.this).inflate(R.layout.common_progress, null);
		progressLayout.addView(progressView);
		returnButton = (Button) findViewById(R.id.btnSignControlReturn);
		publishButton = (Button) findViewById(R.id.btnSignControlPublish);
		todayView = (TextView) findViewById(R.id.tvSignControlToday);
		yesterdayView = (TextView) findViewById(R.id.tvSignControlYestoday);
		weekView = (TextView) findViewById(R.id.tvSignControlWeek);
		preWeekView = (TextView) findViewById(R.id.tvSignControlPreWeek);
		monthView = (TextView) findViewById(R.id.tvSignControlMonth);
		termView = (TextView) findViewById(R.id.tvSignControlTerm);
		noDataLayout = (FrameLayout) findViewById(R.id.frmSignControlNoData);
		executor = Executors.newFixedThreadPool(THREAD_COUNT);
	}

	void loadList(int index) {
		// The tab index is 0-based but the API period is 1-based. Index 3 sends "4" and the result
		// lands in preWeekList. An index outside 0 to 5 still fetches, but the result is
		// discarded.
		List list = SignInApi.getSignRates(String.valueOf(index + 1), orgIds);
		switch (index) {
		case 0:
			todayList = list;
			break;
		case 1:
			yesterdayList = list;
			break;
		case 2:
			weekList = list;
			break;
		case 3:
			preWeekList = list;
			break;
		case 4:
			monthList = list;
			break;
		case 5:
			termList = list;
			break;
		default:
			break;
		}
	}

	void updateEmptyState(List list) {
		// The list must be non-null. Only the no-data frame is toggled here; the list view's
		// visibility is left to the caller.
		if (list.size() == 0) {
			noDataLayout.setVisibility(View.VISIBLE);
		} else {
			noDataLayout.setVisibility(View.GONE);
		}
	}

	private void startLoading() {
		// The dialog is shown and the handler created before submitting, so the runnable can post
		// to an existing handler.
		progressDialog = DialogUtils.showProgressDialog(SignControlActivity.this, "请稍后", "正在加载签到数据...");
		handler = new SignControlHandler(this);
		executor.submit(new SignControlLoadRunnable(this));
	}

	private void highlightTab(int index) {
		// All six backgrounds are cleared first so only one tab keeps the rounded drawable. An
		// index outside 0 to 5 leaves every tab plain.
		todayView.setBackgroundColor(getResources().getColor(R.color.transparent));
		yesterdayView.setBackgroundColor(getResources().getColor(R.color.transparent));
		weekView.setBackgroundColor(getResources().getColor(R.color.transparent));
		preWeekView.setBackgroundColor(getResources().getColor(R.color.transparent));
		monthView.setBackgroundColor(getResources().getColor(R.color.transparent));
		termView.setBackgroundColor(getResources().getColor(R.color.transparent));
		switch (index) {
		case 0:
			todayView.setBackgroundResource(R.drawable.corners_round);
			break;
		case 1:
			yesterdayView.setBackgroundResource(R.drawable.corners_round);
			break;
		case 2:
			weekView.setBackgroundResource(R.drawable.corners_round);
			break;
		case 3:
			preWeekView.setBackgroundResource(R.drawable.corners_round);
			break;
		case 4:
			monthView.setBackgroundResource(R.drawable.corners_round);
			break;
		case 5:
			termView.setBackgroundResource(R.drawable.corners_round);
			break;
		default:
			break;
		}
	}

	/**
	 * 加载数据
	 */
	final void loadData() {
		// Hides the list and the empty frame and shows the inline progress layout, so rows from
		// the previously selected tab are not visible while the new tab loads.
		noDataLayout.setVisibility(View.GONE);
		listView.setVisibility(View.GONE);
		progressLayout.setVisibility(View.VISIBLE);
		highlightTab(selectedIndex);
		new SignControlLoadTask(SignControlActivity.this).execute();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.sign_control);
		restartApp();
		// Read before startLoading so that the first fetch already uses the passed organisations.
		orgIds = this.getIntent().getStringExtra("orgIDs");
		startLoading();
		listView.setOnItemClickListener(new SignControlItemClickListener(this));
		publishButton.setOnClickListener(new SignControlStatsClickListener(this));
		returnButton.setOnClickListener(new SignControlBackListener(this));
		todayView.setOnClickListener(new SignControlTodayListener(this));
		yesterdayView.setOnClickListener(new SignControlYesterdayListener(this));
		weekView.setOnClickListener(new SignControlWeekListener(this));
		preWeekView.setOnClickListener(new SignControlLastWeekListener(this));
		monthView.setOnClickListener(new SignControlMonthListener(this));
		termView.setOnClickListener(new SignControlSemesterListener(this));
	}

	@Override
	protected void onDestroy() {
		// shutdown lets already submitted loads finish but rejects new submissions.
		executor.shutdown();
		super.onDestroy();
	}
}
