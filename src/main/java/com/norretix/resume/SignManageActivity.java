/*
 * Lists the organisations the user manages, together with today's sign-in details for each, and
 * offers plan actions from a drop-down menu. onCreate builds the menu, shows a progress dialog and
 * submits the first load to a thread pool. A pull-down refresh, or a result of 1 from request 1,
 * sets loadState to 1 and runs ManageReloadTask. fetchOrgs, loadOrgsFromDb and attachClassSignIns
 * supply the orgs list that bindAdapter puts into the list view.
 */
package com.norretix.resume;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import adapter.SignManageAdapter;
import app.api.SignInApi;
import app.db.OrgRepository;
import app.db.ScheduleStore;
import app.model.ClassSignIn;
import app.model.OrgItem;
import utility.CommonSelSpinner;
import utility.DateUtils;
import utility.DialogUtils;
import widget.refresh.PullDownListView;
import widget.refresh.PullDownListener;

public class SignManageActivity extends BaseActivity implements PullDownListener {
	List orgs = new ArrayList();
	ListView listView;
	int loadState = 0;
	ProgressDialog progressDialog;
	Handler handler;
	SignTaskHandler taskHandler;
	SignManageAdapter adapter;
	private ExecutorService executor;
	private static int threadPoolSize = 4;
	private Button returnButton;
	PullDownListView pullDownListView;
	private int orgType = 0;
	public static int signType = 2;
	final String today = DateUtils.getCurrentDate("yyyy-MM-dd");
	Thread thread;
	boolean threadRunning = false;
	/**
	 * Static, so it is shared by every instance; initSpinner clears it before refilling.
	 */
	public static ArrayList menuItems = new ArrayList();
	CommonSelSpinner spinner;
	private ArrayAdapter spinnerAdapter;
	private FrameLayout anchorLayout;

	/**
	 * 从数据库加载Orgs
	 * */
	final void loadOrgsFromDb() {
		this.orgs = OrgRepository.loadOrgs(this.getApplicationContext(),
				this.orgType);
	}

	/**
	 * On a null server result, the stored copy and the current orgs are left as they are.
	 * Otherwise the new list is saved under orgType and replaces orgs.
	 */
	final void fetchOrgs() {
		List orgs = SignInApi.getManagedOrgs();
		if (orgs != null) {
			OrgRepository.saveOrgs(this.getApplicationContext(), orgs,
					this.orgType);
			this.orgs = orgs;
		}
	}

	/**
	 * Appends today's details from the store to each org's signIns, creating the list when it is
	 * null. Calling it again on the same org objects appends the same details a second time.
	 */
	final void attachClassSignIns() {
		for (Object obj : this.orgs) {
			OrgItem org = (OrgItem) obj;
			List tempList = ScheduleStore.getScheduleDetails(
					this.getApplicationContext(), org.id, today);
			if (org.signIns == null)
				org.signIns = new ArrayList();
			for (Object tmpObj : tempList) {
				ClassSignIn si = (ClassSignIn) tmpObj;
				org.signIns.add(si);
			}
		}
	}

	/**
	 * 初始化下拉列表
	 * */
	private void initSpinner() {
		this.menuItems.clear();
		// Index 0 is an empty entry, so the three actions sit at positions 1 to 3.
		this.menuItems.add("");
		this.menuItems.add("创建签到计划");
		this.menuItems.add("管理签到计划");
		this.menuItems.add("刷新签到组织");
		this.spinner.setItems(this.menuItems);
		this.spinner.setAnchorView(this.anchorLayout);

		this.spinnerAdapter = new ArrayAdapter(this,
				R.drawable.drop_list_hover, this.menuItems);
		this.spinnerAdapter.setDropDownViewResource(R.drawable.drop_list_ys);
		this.spinner.setAdapter(this.spinnerAdapter);
		this.spinner.setOnItemSelectedListener(new ManageSpinnerListener(this));
	}

	@Override
	public void onRefresh() {
		// 标记为刷新
		this.loadState = 1;
		new ManageReloadTask(this).execute(new Void[0]);
	}

	@Override
	public void onLoadMore() {

	}

	/**
	 * 绑定列表适配器
	 * */
	public void bindAdapter() {
		// Builds a new adapter each time, so it shows whatever list orgs refers to at the moment
		// of the call.
		this.adapter = new SignManageAdapter(this, this.orgs);
		this.listView.setAdapter(this.adapter);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 1 answered with result code 1 triggers a reload; other results are
		// ignored.
		if ((requestCode == 1) && (resultCode == 1)) {
			this.loadState = 1;
			new ManageReloadTask(this).execute(new Void[0]);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sign_manage);
		this.listView = ((ListView) findViewById(R.id.lvSignManage));
		this.returnButton = ((Button) findViewById(R.id.btnSignManageReturn));
		this.pullDownListView = ((PullDownListView) findViewById(R.id.lpSignManage));

		this.pullDownListView.setOnRefreshListener(this);
		this.pullDownListView.setFooterVisible(false);

		this.anchorLayout = ((FrameLayout) findViewById(R.id.frmSignManage));
		this.spinner = ((CommonSelSpinner) findViewById(R.id.spnSignManage));

		initSpinner();

		this.executor = Executors.newFixedThreadPool(threadPoolSize);
		this.progressDialog = DialogUtils.showProgressDialog(this, "请稍后",
				"正在加载签到数据...");
		this.handler = new ManageDataHandler(this);

		this.executor.submit(new ManageRefreshRunnable(this));

		this.progressDialog.show();

		this.returnButton.setOnClickListener(new ManageFinishClickListener(this));

		this.listView.setOnItemClickListener(new ManageItemClickListener(this));
	}

	@Override
	protected void onDestroy() {
		// The thread is interrupted only when it exists and is marked running, and the flag is
		// cleared before the interrupt.
		if ((this.threadRunning) && (this.thread != null)) {
			this.threadRunning = false;
			this.thread.interrupt();
		}
		executor.shutdown();
		super.onDestroy();
	}
}
