/*
 * Collects the fields for a new sign-in plan: a description, a covered date range, covered
 * weekdays, a daily time window and the organizations it applies to. onCreate looks up all views,
 * binds the listeners, creates a SignPlanCreateHandler and then submits a SignPlanLoadRunnable to
 * a four-thread pool. The organization list is read from OrgRepository, or fetched through
 * SignInApi and cached there. updateSelectedOrgs redraws both the list and the selection summary
 * from orgs and selectedOrgs. submitPlan locks the create and return buttons, shows a progress
 * dialog and then hands a ScheduleSummary to a CreateSignPlanTask.
 */
package com.norretix.resume;

import android.app.ProgressDialog;
import android.content.Context;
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
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import adapter.SignPlanOrgAdapter;
import app.api.SignInApi;
import app.db.OrgRepository;
import app.model.ScheduleSummary;
import utility.DateUtils;
import utility.DialogUtils;

/**
 * 创建签到任务
 * 
 */
public class SignPlanCreateActivity extends BaseActivity {

	private static int poolSize = 4;
	private TextView dateView;
	EditText descEdit;
	Button returnButton;

	// 覆盖日期
	EditText beginDateEdit;
	private ImageView beginDateIcon;
	EditText endDateEdit;
	private ImageView endDateIcon;

	// 覆盖周
	private TextView weekAllView;
	TextView weekAllDescView;
	TextView mondayView;
	TextView tuesdayView;
	TextView wednesdayView;
	TextView thursdayView;
	TextView fridayView;
	TextView saturdayView;
	TextView sundayView;

	// 签到时间段
	EditText startTimeEdit;
	private ImageView startTimeIcon;
	EditText endTimeEdit;
	private ImageView endTimeIcon;

	Button createButton;

	// 覆盖班级
	private TextView orgsAllView;
	private TextView orgsAllDescView;
	private ListView orgsListView;
	// 适配器
	private SignPlanOrgAdapter orgAdapter;

	private ExecutorService executor;
	ProgressDialog progressDialog;
	Handler handler;

	// 存储组织列表
	List orgs = new ArrayList();
	// 存储选中的组织
	List selectedOrgs = new ArrayList();
	// 加载类型
	private int loadType = 0;
	// 覆盖周(以数字表示)
	String weekDays = "0000000";
	// 日历
	Calendar calendar = null;

	// 周一到周日按钮的单击事件
	View.OnClickListener weekClickListener = new WeekToggleListener(this);

	// 全选按钮的单击事件
	View.OnClickListener toggleClickListener = new ResetWeekListener(this);

	/**
	 * 初始化控件
	 * 
	 */
	private void initViews() {

		returnButton = (Button) findViewById(R.id.btnSignPlanCreateReturn);

		createButton = (Button) findViewById(R.id.btnSignPlanCreate);

		dateView = (TextView) findViewById(R.id.tvSignPlanDate);
		// Builds the header from today's date in yyyy年MM月dd日 form, followed by the weekday name
		// for the current Date.
		StringBuilder sb = new StringBuilder();
		sb.append("今天是：");
		sb.append(DateUtils.getCurrentDate("yyyy年MM月dd日"));
		sb.append(" ");
		sb.append(DateUtils.getWeekdayName(new Date()));
		dateView.setText(sb.toString());

		// 签到内容
		descEdit = (EditText) findViewById(R.id.edtSignPlanDesc);

		// 覆盖日期
		beginDateEdit = (EditText) findViewById(R.id.edtSignPlanBeginDate);
		beginDateIcon = (ImageView) findViewById(R.id.imgSignPlanBeginDate);
		endDateEdit = (EditText) findViewById(R.id.edtSignPlanEndDate);
		endDateIcon = (ImageView) findViewById(R.id.imgSignPlanEndDate);

		// 覆盖周
		weekAllView = (TextView) findViewById(R.id.tvSignPlanWeekAll);
		weekAllDescView = (TextView) findViewById(R.id.tvSignPlanWeekAllDesc);
		mondayView = (TextView) findViewById(R.id.tvSignPlanWeekMon);
		tuesdayView = (TextView) findViewById(R.id.tvSignPlanWeekTue);
		wednesdayView = (TextView) findViewById(R.id.tvSignPlanWeekWed);
		thursdayView = (TextView) findViewById(R.id.tvSignPlanWeekThu);
		fridayView = (TextView) findViewById(R.id.tvSignPlanWeekFri);
		saturdayView = (TextView) findViewById(R.id.tvSignPlanWeekSat);
		sundayView = (TextView) findViewById(R.id.tvSignPlanWeekSun);

		// 签到时间
		startTimeEdit = (EditText) findViewById(R.id.edtSignPlanStartTime);
		startTimeIcon = (ImageView) findViewById(R.id.imgSignPlanStartTime);
		endTimeEdit = (EditText) findViewById(R.id.edtSignPlanEndTime);
		endTimeIcon = (ImageView) findViewById(R.id.imgSignPlanEndTime);

		// 覆盖班级
		orgsAllView = (TextView) findViewById(R.id.tvSignPlanOrgsAll);
		orgsAllDescView = (TextView) findViewById(R.id.tvSignPlanOrgsAllDesc);
		orgsListView = (ListView) findViewById(R.id.lvSignPlanOrgs);
		// The pool is created here, so startLoading must run after initViews; onDestroy shuts it
		// down.
		executor = Executors.newFixedThreadPool(poolSize);
	}

	/**
	 * 创建签到任务
	 * 
	 */
	final void submitPlan(ScheduleSummary summary) {
		// 隐藏软键盘
		hideKeyboard();
		// 设置创建按钮不可用状态
		createButton.setClickable(false);
		// Both buttons stop reacting to taps while the task runs, so the plan cannot be submitted
		// twice or the screen closed in the middle of the request.
		returnButton.setClickable(false);
		// 弹出 "正在创建" 的进度条
		progressDialog = DialogUtils.showProgressDialog(this, "请稍后",
				"正在创建签到任务...");

		// 请求服务
		new CreateSignPlanTask(this).execute(summary);

	}

	// 绑定监听器
	private void bindListeners() {
		returnButton.setOnClickListener(new CloseClickListener(this));
		// Saving goes through SignPlanSaveListener. Each of the four picker icons below gets its
		// own DateTimePickClickListener. weekAllView and orgsAllView share one
		// toggleClickListener, which learns which view was tapped from the View passed to onClick.
		createButton.setOnClickListener(new SignPlanSaveListener(this));
		// 开始日期
		beginDateIcon.setOnClickListener(new DateTimePickClickListener(this));
		// 结束日期
		endDateIcon.setOnClickListener(new DateTimePickClickListener(this));
		// 开始时间
		startTimeIcon.setOnClickListener(new DateTimePickClickListener(this));
		// 结束时间
		endTimeIcon.setOnClickListener(new DateTimePickClickListener(this));

		// 全选和全不选覆盖周
		weekAllView.setOnClickListener(toggleClickListener);
		// 全选和全不选覆盖班级
		orgsAllView.setOnClickListener(toggleClickListener);

		// 星期
		mondayView.setOnClickListener(weekClickListener);
		// One listener instance serves all seven day labels. It is created during field
		// initialization, before onCreate has looked up any view, so it works from the activity
		// reference and the clicked View it is given.
		tuesdayView.setOnClickListener(weekClickListener);
		wednesdayView.setOnClickListener(weekClickListener);
		thursdayView.setOnClickListener(weekClickListener);
		fridayView.setOnClickListener(weekClickListener);
		saturdayView.setOnClickListener(weekClickListener);
		sundayView.setOnClickListener(weekClickListener);

		orgsListView.setOnItemClickListener(new SignPlanOrgItemClickListener(
				this));
	}

	// 异步加载班级列表数据
	private void startLoading() {
		// The handler is assigned before the runnable is submitted, so it already exists when the
		// background thread starts.
		handler = new SignPlanCreateHandler(this);
		executor.submit(new SignPlanLoadRunnable(this));
	}

	// 加载班级列表
	final void loadCachedOrgs() {
		// loadType is private and never reassigned in this class, so organizations are always
		// loaded and saved with type 0.
		orgs = OrgRepository.loadOrgs(getApplicationContext(), loadType);
	}

	// 从网络上拉取组织结构列表数据，刷新本地缓存
	final void fetchAndCacheOrgs() {
		List fetched = SignInApi.getManagedOrgs();
		// A null result keeps the previous orgs and the cache as they were. A non-null list is
		// saved under loadType and then replaces orgs.
		if (fetched != null) {
			OrgRepository.saveOrgs(getApplicationContext(), fetched, loadType);
			orgs = fetched;
		}
	}

	// 更新已经选中的班级
	final void updateSelectedOrgs() {
		// An empty selection shows a fixed message; otherwise the count is shown, e.g. three
		// selected organizations give 选中了3个班级.
		if (selectedOrgs.size() == 0) {
			orgsAllDescView.setText("未选中任何班级");
		} else {
			StringBuilder sb = new StringBuilder();
			sb.append("选中了");
			sb.append(selectedOrgs.size());
			sb.append("个班级");
			orgsAllDescView.setText(sb.toString());
		}
		// A new adapter is built from the current orgs and selectedOrgs on every call, so the list
		// is redrawn from the present contents of both lists.
		orgAdapter = new SignPlanOrgAdapter(getApplicationContext(),
				orgs, selectedOrgs);
		orgsListView.setAdapter(orgAdapter);
	}

	/**
	 * 隐藏软键盘
	 * 
	 */
	private void hideKeyboard() {
		// 隐藏软键盘
		InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// The window token of descEdit identifies this activity's window, so the soft keyboard
		// opened for any field in that window is hidden.
		inputMethodManager.hideSoftInputFromWindow(descEdit.getWindowToken(), 0);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sign_plan_create);
		// initViews must run first, because bindListeners and startLoading use the views and the
		// pool it creates.
		initViews();
		bindListeners();
		startLoading();
	}

	@Override
	protected void onDestroy() {
		// Queued loads may still finish after shutdown, but no new work is accepted.
		executor.shutdown();
		super.onDestroy();
	}
}
