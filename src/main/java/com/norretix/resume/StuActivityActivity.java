/*
 * Shows the student activity list with pull-down refresh, load-more paging and a category filter.
 * onCreate builds the views and the category spinner. fetchPage reads a page into allItems: from
 * the local cache when the list is empty, otherwise from ActivityApi. It then rebuilds
 * filteredItems. refreshList and refreshDisplay copy allItems or filteredItems into displayItems,
 * the list the adapter shows. loadMode, lastId, newCount, hasNewData and importedCount keep paging
 * state across fetchPage calls and are reset by onRefresh and onLoadMore. The static instance
 * gives the detail screen access to displayItems by position.
 */
package com.norretix.resume;

import adapter.ActivityListAdapter;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import app.api.ActivityApi;
import app.db.ActivityRepository;
import app.model.ActivityItem;
import app.model.FileType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import utility.CommonSelSpinner;
import utility.DialogUtils;

import widget.refresh.PullDownListView;
import widget.refresh.PullDownListener;

public class StuActivityActivity extends BaseActivity implements PullDownListener {

	private Button returnButton;
	
	PullDownListView pullListView;
	ListView listView;
	
	ActivityListAdapter adapter;
	
	Handler handler;
	ProgressDialog progressDialog;
	private ExecutorService executor;
	private static int threadPoolSize = 4;
	
	/**
	 * Holds every activity loaded so far, newest first. Refreshes insert at the front and
	 * load-more appends at the back, so index 0 and the last index give the ids for the next
	 * query.
	 */
	public List<ActivityItem> allItems = new ArrayList<ActivityItem>();
	public List filteredItems = new ArrayList();
	/**
	 * Refilled in place from allItems or filteredItems. StuActivityDetailActivity reads the tapped
	 * item from this list by position, so its order must match what the list view shows.
	 */
	public List displayItems = new ArrayList();
	ArrayAdapter spinnerAdapter;
	
	private FrameLayout spinnerContainer;
	/**
	 * Static and cleared at the start of setupSpinner. After that method, index 0 is the "全部"
	 * entry, followed by the cached category names.
	 */
	public static ArrayList spinnerItems = new ArrayList();
	CommonSelSpinner spinner;

	/**
	 * Set in onCreate so StuActivityDetailActivity can reach displayItems and write back the
	 * comment count of the item it shows.
	 */
	public static StuActivityActivity instance;
	
	/** 动态加载信息 */
	int loadedCount = 0;	// 数据来源：0-本地缓存，1-服务器
	int loadMode = 0;		// 加载方式：1-下拉刷新，0-加载更多
	private String lastId = "0";	// 服务器查询的起始活动 id
	int newCount = 0;		// 加载更多时获取到的活动条数
	/**
	 * Used three ways: as the page size sent to ActivityApi, as the footer threshold in
	 * refreshList, and as the limit passed when saving the cache.
	 */
	int pageSize = 25;

	/** 当前列表状态：无新数据内容或者有新数据内容 */
	int hasNewData = 0;
	
	/**
	 * Activity category models read from the repository in setupSpinner; their names fill the
	 * spinner after the "全部" entry.
	 */
	List<FileType> cachedItems = new ArrayList<FileType>();
	
	/** 按照活动类别过滤器。0：全部活动；否则按照类别id过滤 */
	String selectedFilter = ""; 
	
	/** 当向下拉的时候，导入的新活动行数 */
	int importedCount = 0;
	
	public Handler uiHandler = new StuActivityHandler(this);
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 0:
			if (resultCode == RESULT_OK) {
				// 检测是否刷新列表。SharedPreferences：StuActivityDetail
				SharedPreferences sharedPreferences = this.getSharedPreferences("StuActivityDetail",
						StuActivityActivity.MODE_PRIVATE);
				String refreshStatus = sharedPreferences.getString("IsRefresh", null);
				// The detail screen writes "1" under this key before returning RESULT_OK. Binding
				// a fresh adapter makes the list show the comment count it updated on the shared
				// item.
				if (refreshStatus.equals("1")) {
					// 重新绑定列表
					adapter = new ActivityListAdapter(this.getApplicationContext(), displayItems);
					listView.setAdapter(adapter);
				}
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.app_activity);
		
		// Must be set before the detail screen opens, since that screen reads displayItems through
		// it.
		StuActivityActivity.instance = this;
		
		// 加载各个控件
		this.initViews();
		
		listView.setOnItemClickListener(new StuActivityItemClickListener(this));
		returnButton.setOnClickListener(new StuActivityBackClickListener(this));
	}
	
	private void initViews(){
		returnButton = (Button)this.findViewById(R.id.btnActivityReturn);
		pullListView = (PullDownListView)findViewById(R.id.lpStuActivity);
		pullListView.setOnRefreshListener(this);
		pullListView.setFooterVisible(true);
		listView = pullListView.listView;
		
		// Created in initViews so loadData can submit to it; shut down in onDestroy.
		executor = Executors.newFixedThreadPool(threadPoolSize);
		
		spinner = (CommonSelSpinner) this.findViewById(R.id.spnActivityMainInfo); // 分类信息下拉列表
		spinnerContainer = (FrameLayout) this.findViewById(R.id.frmActivityMainInfo);
		
		// 加载分类选择列表
		this.setupSpinner();
	}
	
	private void loadData(){
		progressDialog = DialogUtils.showProgressDialog(this, "请稍后", "正在读取数据中...");
		
		// A new handler is created for every load and is assigned before the runnable is
		// submitted.
		handler = new ActivityListHandler(this);
		executor.submit(new ActivityLoadRunnable(this));
	}
	
	/** 按照过滤器显示活动列表；尚无数据时重新加载。 */
	final void refreshList(){
		// A filter of "0" means all categories; any other value is matched against each item's
		// model id.
		if (selectedFilter.equals("0")) {
			// With nothing loaded yet, the list is not rebound. loadData starts a load and the
			// method returns before finishRefresh.
			if (allItems.size() == 0) {
				// 尚无数据，重新加载
				this.loadData();
				return;
			}
			
			// 显示全部项目
			displayItems.clear();
			
			for (Object _item : allItems) {
				displayItems.add((ActivityItem) _item);
			}
		} else {
			filteredItems.clear();
			
			// 从所有项目中过滤
			for (Object _item : allItems) {
				if (((ActivityItem) _item).model.id.equals(selectedFilter))
					filteredItems.add((ActivityItem) _item);
			}
			
			// 显示过滤后项目
			displayItems.clear();
			
			for (Object _item : filteredItems) {
				displayItems.add((ActivityItem) _item);
			}
		}
		
		// A new adapter is bound on each call. For example, 18 displayed items (fewer than
		// pageSize 25) hide the load-more footer, while 25 or more show it.
		adapter = new ActivityListAdapter(this, displayItems);
		listView.setAdapter(adapter);
		
		// 不足一页时隐藏脚部
		if (displayItems.size() < pageSize)
			pullListView.setFooterVisible(false);
		else
			pullListView.setFooterVisible(true);
		pullListView.finishRefresh();
	}
	
	/** 读取活动数据：本地缓存或服务器 */
	final void fetchPage(){
		// 服务器端数据查询参数
		String size = String.valueOf(pageSize);
		// status is always "0". act is "1" for a refresh and "0" for load-more, and all query
		// values are sent as strings.
		String status = "0";
		String act;
		
		// 下拉刷新：从第一条活动开始
		if (loadMode == 1){
			// A refresh queries relative to the newest id at index 0, or "0" when nothing is
			// loaded.
			if(allItems.size() > 0)
				lastId = String.valueOf(allItems.get(0).id);
			else
				lastId = "0";
			act = String.valueOf(1);
		}
		// 加载更多：从最后一条活动开始
		else {
			act = String.valueOf(0);
			
			// A load-more uses the oldest id at the end of allItems. With an empty list, lastId
			// keeps its previous value, which is "0" on first use.
			if(allItems.size() > 0)
				lastId = String
						.valueOf(allItems
								.get(allItems.size() - 1).id);
		}

		// Stays an empty list unless allItems is empty, so the cache is read only for the first
		// page. A refresh on an empty list still reads the cache (starting its cache task) but
		// then goes to the server.
		List items = new ArrayList();
		
		// 尚无数据时先读取本地缓存
		if (this.allItems.size() == 0) 
			items = this.loadCachedData();
		
		// 加载更多且本地缓存有数据时使用缓存，否则从服务器读取。
		if (loadMode != 1 && items.size() != 0) {
			// 数据源：缓存数据
			loadedCount = 0;
			// Only a load-more on an empty list with a non-empty cache reaches this loop, so the
			// first page comes from the cache whenever one exists.
			for (int i = 0; i <= items.size() - 1; i++) {
				this.allItems.add((ActivityItem) items.get(i));
			}
		}
		else {
			// 数据源：网络数据
			loadedCount = 1;
			// Reached for any refresh, or for a load-more when the cache gave nothing. A null
			// result leaves allItems and hasNewData untouched.
			items= ActivityApi.getActivities(lastId, act, size, status);
			
			if (items != null) {
				for (int i = 0; i < items.size(); i++) {
					// Inserting each new item at index i keeps the server order at the front:
					// items [A, B] into [C, D] give [A, B, C, D]. importedCount counts only items
					// that pass the current filter and is not reset here.
					if (loadMode == 1) {
						// 刷新：新活动插入列表前部，并统计符合过滤器的导入数目
						this.allItems.add(i, (ActivityItem) items.get(i));
						
						if (((ActivityItem) items.get(i)).model.id.equals(this.selectedFilter) 
							|| this.selectedFilter.equals("0")
							){
							importedCount++;
						}
					} else
						this.allItems.add((ActivityItem) items.get(i));
				}
				
				// hasNewData becomes 1 only when the server returned at least one item. The whole
				// allItems list is then written to the repository with pageSize.
				if (items.size() > 0) {
					// 有新数据，更新缓存
					this.hasNewData = 1;
					ActivityRepository.saveActivities(this.getApplicationContext(), this.allItems, pageSize);
				}
				else {
					// 没有新数据
					this.hasNewData = 0;
				}
			}
		}
		
		// 按类别过滤
		if (!selectedFilter.equals("0")) {
			// 从所有项目中过滤
			filteredItems.clear();
			
			// Rebuilt from all of allItems after each page so refreshDisplay can copy it. With
			// filter "0" it is left as it was.
			for (Object _item : allItems) {
				if (((ActivityItem) _item).model.id.equals(selectedFilter))
					filteredItems.add((ActivityItem) _item);
			}
		}
		
		// Set only for load-more, as the size of the page just read from cache or server: 25 for a
		// full page, 0 when the server returned null.
		if(loadMode == 0){
			if (items != null)
				newCount = items.size();
			else
				newCount = 0;
		}
	}

	/**
	 * Returns the cached activities, possibly null or empty. A non-empty result also starts
	 * StuActivityCacheTask on those items.
	 */
	private List loadCachedData() {
		List items = ActivityRepository.loadActivities(this
				.getApplicationContext());
		if (items != null && items.size() > 0)
			new StuActivityCacheTask(this).execute(items);
		
		return items;
	}
	
	/** 根据过滤器，显示更新的列表项目。AllItems or FilterItems -> DisplayItems */
	final void refreshDisplay(){
		// Unlike refreshList, this reuses the bound adapter and only notifies it, so refreshList
		// must have set an adapter first. filteredItems must already be current, as fetchPage
		// leaves it.
		displayItems.clear();
		
		if (selectedFilter.equals("0")) {
			for (Object _item : allItems) {
				displayItems.add((ActivityItem) _item);
			}
		} else {
			for (Object _item : filteredItems) {
				displayItems.add((ActivityItem) _item);
			}
		}
		
		adapter.notifyDataSetChanged();
	}

	/*
	 * 设置活动类别下拉列表
	 */
	private void setupSpinner()
	{
		// spinnerItems is static, so it is cleared first to keep names from an earlier instance
		// from being added twice.
		spinnerItems.clear();
		cachedItems = ActivityRepository.loadActivityModels(this.getApplicationContext());
		
		for (Object _item : cachedItems) {
			spinnerItems.add(((FileType) _item).name);
		}
		
		// Inserting "全部" at index 0 shifts every name by one, so spinner entry p holds the name of
		// cachedItems entry p - 1.
		spinnerItems.add(0, "全部");
		spinner.setItems(spinnerItems);
		spinner.setAnchorView(spinnerContainer);
		spinner.setOnItemSelectedListener(new ActivitySpinnerSelectListener(this));

		spinnerAdapter = new ArrayAdapter(StuActivityActivity.this,
				R.drawable.drop_list_hover, spinnerItems);
		spinnerAdapter
				.setDropDownViewResource(R.drawable.drop_list_ys); // 下拉列表的样式
		// If spinnerItems still has size 1 after this, only "全部" is present, meaning no categories
		// were cached, so LoadActivityTypesTask is started to fetch them.
		spinner.setAdapter(spinnerAdapter);
		
		// 本地没有活动类别时读取活动类别
		if (spinnerItems.size() == 1)
			new LoadActivityTypesTask(this).execute();
	}
	
	// 显示Toast，提示新导入的信息
	final void showImportToast(){
		// my_toast 布局
		View view = this.getLayoutInflater().inflate(R.layout.my_toast, null);
				
		// 新建toast对象 
		Toast toast = new Toast(getApplicationContext()); 
		// A custom view replaces the default toast text, so three matching imported items show as
		// "导入了：3条活动".
		toast.setView(view);
				
		// 布局中TextView的设置
		TextView textView = (TextView) view.findViewById(R.id.TextViewInfo);
		textView.setText("导入了：" + this.importedCount + "条活动");
				
		// Placed at the top, horizontally centred, 60 pixels below the top edge.
		toast.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL, 0, 60);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.show();
	}

	// 下拉刷新、上拉加载更多
	@Override
	public void onRefresh() {
		// loadMode 1 makes fetchPage query from the newest id and insert at the front. newCount
		// and hasNewData are cleared so a failed page leaves them at 0.
		this.loadMode = 1;
		this.newCount = 0;
		this.hasNewData = 0;
		new ActivityLoadTask(this).execute();
	}

	@Override
	public void onLoadMore() {
		// Load-more appends from the oldest id; the same counters are cleared first.
		this.loadMode = 0;	// 0 - 加载更多
		this.newCount = 0;
		this.hasNewData = 0;
		new ActivityLoadTask(this).execute();
	}
	
	@Override
	protected void onDestroy() {
		// shutdown lets loads already submitted finish but accepts no new ones.
		executor.shutdown();
		super.onDestroy();
	}
}
