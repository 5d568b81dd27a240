/*
 * Lists sign-in plans grouped by organization in an expandable list under a pull-down refresh.
 * onCreate starts a ManageLoadRunnable on a four-thread pool together with a ManageHandler. A
 * pull-down sets loadMode to 1 and then starts a ManageLoadTask2. loadPlans may pull plans from
 * the network into ScheduleStore first, then always rebuilds groupNames and groupedPlans from the
 * cache. bindAdapter shows those two parallel lists.
 */
package com.norretix.resume;

import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import adapter.SignPlanExpandableAdapter;
import app.api.SignInApi;
import app.db.ScheduleStore;
import app.model.ScheduleSummary;
import widget.refresh.PullDownListView;
import widget.refresh.PullDownListener;

/**
 * 签到管理
 * 
 */
public class SignPlanManageActivity extends BaseActivity implements
		PullDownListener {

	private Button returnButton;
	// 下拉容器
	PullDownListView pullDownList;
	// 组列表
	ExpandableListView planList;
	// 组适配器
	SignPlanExpandableAdapter planAdapter;
	// 签到计划列表
	public List plans = new ArrayList();
	// 线程池大小
	private static int poolSize = 4;
	private ExecutorService executor;
	// 下载模式
	int loadMode = 0;
	// 页码
	int pageIndex = 1;
	// 线程处理器
	Handler handler;
	// 组名称
	private List groupNames = new ArrayList();

	List groupedPlans = new ArrayList();

	/**
	 * 查询签到计划列表数据
	 * 
	 */
	final void loadPlans(int loadMode) {
		// The loadMode parameter decides whether to go to the network, while the field of the same
		// name decides the offset. While the field is still 0, the highest cached record id is
		// sent as the offset; once a pull-down has set the field to 1, "0" is sent.
		String offset = "0";

		// 1:从网络获取数据;0:从本地获取数据
		if (loadMode == 1) {
			if (this.loadMode == 0) {
				offset = ScheduleStore.getMaxRecordId(getApplicationContext());
			}
			List plans = SignInApi.getSignInPlans("0", offset);
			// A null response skips saving, and the grouping below still runs on whatever is
			// already cached.
			if (plans != null) {
				ScheduleStore.saveScheduleRecords(getApplicationContext(),
						plans, offset);

			}
		}

		// Both lists are cleared together so they stay parallel, with one name per group.
		groupNames.clear();
		groupedPlans.clear();

		// 从本地缓存中获取签到计划数据
		List plans = ScheduleStore.getScheduleSummaries(getApplicationContext(), "");
		if (plans != null) {
			List scheduleSummaries = null;
			for (int i = 0; i < plans.size(); i++) {
				// A new group starts at the first plan and wherever orgId differs from the
				// previous plan, so grouping depends on the order of the cache. For example,
				// orgIds A, A, B, A give three groups of sizes 2, 1 and 1, with A's name appearing
				// twice.
				if (i == 0
						|| !((ScheduleSummary) plans.get(i)).orgId
								.equals(((ScheduleSummary) plans.get(i - 1)).orgId)) {
					groupNames.add(((ScheduleSummary) plans.get(i)).orgName);
					if (scheduleSummaries != null)
						groupedPlans.add(scheduleSummaries);
					scheduleSummaries = new ArrayList();
				}
				scheduleSummaries.add(((ScheduleSummary) plans.get(i)));
			}

			// The last group is only added here, after the loop; an empty cache result produces no
			// groups.
			if (scheduleSummaries != null)
				groupedPlans.add(scheduleSummaries);

		}
	}

	private void initViews() {
		returnButton = (Button) findViewById(R.id.btnSignPlanManageReturn);
		pullDownList = (PullDownListView) findViewById(R.id.lpSignPlanManage);
		pullDownList.setOnRefreshListener(this);
		pullDownList.setFooterVisible(false);
		planList = (ExpandableListView) findViewById(R.id.exlvSignPlanManage);
		executor = Executors.newFixedThreadPool(poolSize);
	}

	// 加载数据
	private void startLoading() {
		handler = new ManageHandler(this);
		executor.submit(new ManageLoadRunnable(this));
	}
	
	@Override
	public void onRefresh() {
		loadMode = 1;
		new ManageLoadTask2(this).execute();
	}

	@Override
	public void onLoadMore() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sign_plan_manage);

		// 初始化
		initViews();
		// 开始下载数据,从网络或数据库中
		startLoading();

		// 单击列表事件
		planList.setOnChildClickListener(new SignPlanChildClickListener(this));
		planList.setOnGroupExpandListener(new GroupExpandListener(this));

		returnButton.setOnClickListener(new ManageBackClickListener(this));
	}

	/**
	 * 绑定适配器并允许展开第一组,显示子选项
	 * 
	 */
	public void bindAdapter() {
		planAdapter = new SignPlanExpandableAdapter(getApplicationContext(),
				groupNames, groupedPlans);
		planList.setAdapter(planAdapter);
		// Only the first group is expanded, and only when at least one group exists.
		if (planAdapter.getGroupCount() > 0)
			planList.expandGroup(0);
	}

	@Override
	protected void onDestroy() {
		executor.shutdown();
		super.onDestroy();
	}
}
