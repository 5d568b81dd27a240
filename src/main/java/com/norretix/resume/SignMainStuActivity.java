/*
 * Lists the stored sign-in schedules with pull-down refresh. onCreate shows a progress dialog,
 * creates StuListHandler and submits StuLoadRunnable to a four-thread pool, and each pull-down
 * starts a StuLoadTask. loadSignList fetches and stores schedules and rebuilds items in place.
 * refreshAdapter binds that same list once and afterwards only notifies the adapter. onDestroy
 * shuts the pool down.
 */
package com.norretix.resume;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import adapter.SignMainAdapter;
import app.api.SignInApi;
import app.db.ScheduleStore;
import app.model.ScheduleItem;
import utility.DialogUtils;
import widget.refresh.PullDownListView;
import widget.refresh.PullDownListener;

/**
 * 个人签到列表界面
 * 
 * */
public class SignMainStuActivity extends BaseActivity implements
		PullDownListener {
	LinearLayout listLayout;
	Button returnButton;
	TextView moreText;
	ListView listView;
	SignMainAdapter adapter;
	List items = new ArrayList();
	PullDownListView pullDownListView;
	ProgressDialog progressDialog;
	Handler listHandler;
	private ExecutorService executor;
	private static int threadPoolSize = 4;

	/**
	 * Only scheduleId 1 fetches, from id "0"; other values just reload from the store. A null
	 * fetch shows a toast and leaves items untouched.
	 */
	final void loadSignList(int scheduleId) {
		try {
			List schedules;
			// 加载新的schduleItems
			if (scheduleId == 1) {
				schedules = SignInApi.getSignTasks("0");
				if (schedules == null) {
					runOnUiThread(new Runnable() {
						public void run() {
							Toast.makeText(SignMainStuActivity.this, "获取签到列表失败", Toast.LENGTH_SHORT).show();
						}
					});
					return;
				}
				// 插入到数据库
				ScheduleStore.saveScheduleItems(this.getApplicationContext(),
						schedules, "0");
			}

			// 加载数据库中的schduleItems至Items
			this.items.clear();
			// Passes an empty date where the other sign screen passes today's date. Rows are
			// appended, so store order is kept.
			List tempItems = ScheduleStore.getScheduleItems(
					this.getApplicationContext(), "");
			if (this.items != null)
				for (Object obj : tempItems) {
					ScheduleItem ci = (ScheduleItem) obj;
					this.items.add(ci);
				}
		} catch (Exception ex) {
			// 忽略加载异常
		}
	}

	/**
	 * 初始化各个控件
	 * */
	private void initViews() {
		View moreLayout = LayoutInflater.from(this).inflate(
				R.layout.common_footer, null);
		this.moreText = (TextView) moreLayout
				.findViewById(R.id.tvCommonMore);

		this.listView = (ListView) findViewById(R.id.lvSignMainStu);
		this.executor = Executors.newFixedThreadPool(threadPoolSize);

	}

	/**
	 * The first call creates the adapter over items. Later calls only notify it, which works
	 * because loadSignList changes that same list instead of replacing it.
	 */
	final void refreshAdapter() {
		if (this.adapter != null){
			this.adapter.notifyDataSetChanged();
		}
		else {
			this.adapter = new SignMainAdapter(this, this.items);
			this.listView.setAdapter(this.adapter);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sign_main_stu);
		this.listLayout = (LinearLayout) findViewById(R.id.llSignMainStu);
		this.returnButton = (Button) findViewById(R.id.btnSignMainStuRet);
		this.pullDownListView = (PullDownListView) findViewById(R.id.lpSignTask);

		this.pullDownListView.setOnRefreshListener(this);
		this.pullDownListView.setFooterVisible(false);
		initViews();

		this.progressDialog = DialogUtils.showProgressDialog(this, "请稍后",
				"正在加载个人签到数据...");

		this.listHandler = new StuListHandler(this);
		this.executor.submit(new StuLoadRunnable(this));

		this.returnButton.setOnClickListener(new StuFinishClickListener(this));
	}

	@Override
	public void onRefresh() {
		new StuLoadTask(this).execute(new Void[0]);
	}

	@Override
	public void onLoadMore() {
		
	}

	@Override
	public void onDestroy() {
		// The pool accepts no new loads after this, though a load already running may still
		// finish.
		executor.shutdown();
		super.onDestroy();
	}
}
