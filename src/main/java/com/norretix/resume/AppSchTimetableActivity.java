/*
 * Shows the timetable one weekday at a time: seven weekday tabs highlight the chosen day, and a
 * pull-down list reloads data on demand. onCreate binds the views, runs a one-off
 * LoadTimetableRunnable on its own pool with TimetableRefreshHandler ready, and selects today's
 * tab. Reloads go through loadData, which queues TimetableBuildRunnable on a four-thread pool with
 * a fresh TimetableDataHandler; showTimetable then fills the list and ends the refresh.
 * cachedItems holds semester course rows read from the local database, refilled from the server by
 * refreshCache.
 */
package com.norretix.resume;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import adapter.TimetableAdapter;
import app.api.CourseApi2;
import app.db.DbQueries;
import app.model.CacheType;
import utility.DateUtils;
import utility.DialogUtils;
import utility.NetworkUtils;
import widget.refresh.PullDownListView;
import widget.refresh.PullDownListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AppSchTimetableActivity extends BaseActivity implements PullDownListener {

	private ListView timetableList;
	private TimetableAdapter timetableAdapter;
	private ProgressDialog loadingDialog;
	Handler loadHandler;

	List cachedItems = new ArrayList();
	List weekItems = new ArrayList();
	List dayItems = new ArrayList();
	List signItems = new ArrayList();
	List signedItems = new ArrayList();
	List pendingItems = new ArrayList();
	List historyItems = new ArrayList();
	List extraItems = new ArrayList();
	Date today;
	public List timetableItems = new ArrayList();
	/**
	 * Set in onCreate and cleared when the return button closes the screen.
	 */
	public static AppSchTimetableActivity instance;
	private PullDownListView pullList;  //上下拉滚动块
	/**
	 * Index of the highlighted weekday tab, 0 for Monday through 6 for Sunday.
	 */
	int selectedTab = 0;
	int pageIndex = 0;
	/**
	 * 0 until a pull-down refresh sets it to 1; loadData opens the progress dialog only while it
	 * is 0.
	 */
	int loadingState = 0;

	private Button returnButton;
	private TextView monText;
	private TextView tueText;
	private TextView wedText;
	private TextView thuText;
	private TextView friText;
	private TextView satText;
	private TextView sunText;
	TextView currentTimeText;
	ImageView prevArrow;
	ImageView nextArrow;

	Date weekStart;
	Date weekEnd;
	/**
	 * Size of the pool that loadData submits to, created in initViews.
	 */
	private static int poolSize = 4;
	ExecutorService executor;
	Handler resultHandler;

	private OnClickListener close_btnClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {

			// Cleared before finishing, so the static field no longer refers to this screen.
			instance = null;
			AppSchTimetableActivity.this.finish();

		}
	};

	private OnClickListener monListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			selectTab(0);
		}
	};

	private OnClickListener tueListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			selectTab(1);
		}
	};

	private OnClickListener wedListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			selectTab(2);
		}
	};

	private OnClickListener thuListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			selectTab(3);
		}
	};

	private OnClickListener friListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			selectTab(4);
		}
	};

	private OnClickListener satListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			selectTab(5);
		}
	};

	private OnClickListener sunListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			selectTab(6);
		}
	};

	private OnClickListener nextListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
		}
	};

	private OnClickListener previousListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
		}
	};

	/**
	 * 点击课程进入课程选择页
	 */
	private OnItemClickListener listClickListener = new OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			Intent intent = new Intent(AppSchTimetableActivity.this, AppSchTimeableSelActivity.class);
			// The tapped row's position is passed on as the "position" extra.
			intent.putExtra("position", position);
			startActivity(intent);
		}
	};

	final void selectTab(int index) {
		selectedTab = index;
		highlightTab(selectedTab);
	}

	private void highlightTab(int index) {
		// All seven tabs are cleared first so only the chosen one keeps the rounded background; an
		// index outside 0 to 6 leaves none highlighted.
		monText.setBackgroundColor(getResources().getColor(R.color.transparent));
		tueText.setBackgroundColor(getResources().getColor(R.color.transparent));
		wedText.setBackgroundColor(getResources().getColor(R.color.transparent));
		thuText.setBackgroundColor(getResources().getColor(R.color.transparent));
		friText.setBackgroundColor(getResources().getColor(R.color.transparent));
		satText.setBackgroundColor(getResources().getColor(R.color.transparent));
		sunText.setBackgroundColor(getResources().getColor(R.color.transparent));

		switch(index){
		case 0:
			monText.setBackgroundResource(R.drawable.corners_round);
			break;
		case 1:
			tueText.setBackgroundResource(R.drawable.corners_round);
			break;
		case 2:
			wedText.setBackgroundResource(R.drawable.corners_round);
			break;
		case 3:
			thuText.setBackgroundResource(R.drawable.corners_round);
			break;
		case 4:
			friText.setBackgroundResource(R.drawable.corners_round);
			break;
		case 5:
			satText.setBackgroundResource(R.drawable.corners_round);
			break;
		case 6:
			sunText.setBackgroundResource(R.drawable.corners_round);
			break;
		default:
			break;
		}
	}

	final void loadData() {
		//进度条
		if(loadingState == 0) {
			// The dialog is created only on a first load. showTimetable dismisses loadingDialog
			// every time, so later refreshes dismiss the dialog made by that first load.
			loadingDialog = DialogUtils.showProgressDialog(AppSchTimetableActivity.this, "请稍后","正在加载签到数据...");
		}
		// Replaced on every load, before the build task is queued.
		resultHandler = new TimetableDataHandler(this);
		//按周次、星期分类课程（下拉刷新时从服务器重新读取）
		executor.submit(new TimetableBuildRunnable(this));
	}

	/**
	 * 显示签到列表
	 */
	final void showTimetable(List resultDatas) {
		// A fresh adapter is made for each result. finishRefresh ends the pull-down state, and the
		// dismiss call expects loadData to have run once with loadingState 0.
		timetableAdapter = new TimetableAdapter(AppSchTimetableActivity.this,resultDatas);
		timetableList.setAdapter(timetableAdapter);  //显示列表
		pullList.finishRefresh();
		loadingDialog.dismiss();
	}

	private void initHandlers() {
		//学期信息读取完成后计算当前周次并加载课表
		loadHandler = new TimetableRefreshHandler(this);

		// A separate pool for the single startup task; shutdown lets that task finish but accepts
		// no new ones.
		ExecutorService pool = Executors.newFixedThreadPool(10);
		//开启线程加载学期信息
		pool.submit(new LoadTimetableRunnable(this));
		pool.shutdown();

	}

	@Override
	public void onLoadMore() {
	}

	@Override
	public void onRefresh() {
		// Reloads only when the network check passes; loadingState 1 stops loadData from opening
		// another dialog.
		if (NetworkUtils.checkNetworkOrToast(AppSchTimetableActivity.this)) {
			loadingState = 1;
			loadData();
		}
	}

	/**
	 * 页面onCreate方法入口
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_sch_timetable);
		instance = this;

		// initViews must come first: it finds the tab views that selectTab paints and creates the
		// pool that loadData uses.
		initViews();
		initHandlers();
		// Highlights today's tab by turning the current weekday name into a tab index.
		selectTab(DateUtils.chineseWeekdayToIndex(DateUtils.getWeekdayName(new Date())));
		returnButton.setOnClickListener(close_btnClickListener);

		monText.setOnClickListener(new FilterTab0ClickListener(this));
		tueText.setOnClickListener(new FilterTab1ClickListener(this));
		wedText.setOnClickListener(new FilterTab2ClickListener(this));
		thuText.setOnClickListener(new FilterTab3ClickListener(this));
		friText.setOnClickListener(new FilterTab4ClickListener(this));
		satText.setOnClickListener(new FilterTab5ClickListener(this));
		sunText.setOnClickListener(new FilterTab6ClickListener(this));

		prevArrow.setOnClickListener(new PreviousWeekClickListener(this));
		nextArrow.setOnClickListener(new NextWeekClickListener(this));
		timetableList.setOnItemClickListener(new CourseItemClickListener2(this));

	}

	final void loadCache() {
		// Reads the database only while the cache is empty, so later calls reuse it.
		if(cachedItems.size() == 0) {
			cachedItems = DbQueries.loadDetailsFull(getApplicationContext(), CacheType.semester);
		}
	}

	final void refreshCache() {
		//缓存建立
		List data2 = CourseApi2.getCourseTables(getApplicationContext(),CacheType.semester);
		if (data2 != null) {
			DbQueries.saveAll(getApplicationContext(), data2);
			cachedItems = DbQueries.loadDetailsFull(getApplicationContext(), CacheType.semester);
		}
	}

	/**
	 * 初始化VAR组件
	 */
	private void initViews() {
		returnButton = (Button)this.findViewById(R.id.btnAppSchTBReturn);  //返回键
		currentTimeText = (TextView)this.findViewById(R.id.tvAppSchTBDCurrenttime);
		monText = (TextView)this.findViewById(R.id.tvAppSchTBMon);
		tueText = (TextView)this.findViewById(R.id.tvAppSchTBTue);
		wedText = (TextView)this.findViewById(R.id.tvAppSchTBWed);
		thuText = (TextView)this.findViewById(R.id.tvAppSchTBThu);
		friText = (TextView)this.findViewById(R.id.tvAppSchTBFri);
		satText = (TextView)this.findViewById(R.id.tvAppSchTBSat);
		sunText = (TextView)this.findViewById(R.id.tvAppSchTBSun);

		nextArrow = (ImageView)this.findViewById(R.id.imgAppSchTimetableNext);
		prevArrow = (ImageView)this.findViewById(R.id.imgAppSchTimetablePrev);

		nextArrow.setVisibility(View.GONE);
		prevArrow.setVisibility(View.GONE);

		//上下滚动布局
		pullList = (PullDownListView) findViewById(R.id.lpTimeAble);  //上下拉滚动块
		pullList.setOnRefreshListener(this);
		// Only pull-down refresh is used; the load-more footer is hidden.
		pullList.setFooterVisible(false); //隐藏底部加载

		timetableList = (ListView) findViewById(R.id.lvAppSchTBList);
		executor = Executors.newFixedThreadPool(poolSize);
	}

}
