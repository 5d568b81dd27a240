/*
 * Shows the current semester's courses, filtered to the current week or showing all, with
 * pull-down refresh from the server. Loading has two steps. loadCourses optionally pulls course
 * tables into the local database and then always re-reads them into allRecords. applyFilter copies
 * the matching courses into records and pushes them to a single lazily created adapter. weekIndex
 * and filterMode together choose the filter, and the static instance field exposes the live
 * activity.
 */
package com.norretix.resume;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import adapter.ClassListAdapter;

import app.api.AppDataService;
import app.api.CourseApi2;
import app.db.DbQueries;
import app.db.RecordRepository;
import app.model.CacheType;
import app.model.CourseInfo;
import app.model.CourseInfo2;

import utility.CommonSelSpinner;
import utility.DialogUtils;

import widget.refresh.PullDownListView;
import widget.refresh.PullDownListener;

/**
 * 课程列表
 */
public class ClassCourseActivity extends BaseActivity implements PullDownListener {
	private static int threadPoolSize = 4;//线程池的线程数
	CommonSelSpinner filterSpinner;
	private FrameLayout spinnerContainer;
	private ArrayAdapter spinnerAdapter;
	public ArrayList  records = new ArrayList();
	private List allRecords = new ArrayList();
	/**
	 * applyFilter forces this to 1 when weekIndex is 0, and nothing here sets it back.
	 */
	int filterMode = 0;//过滤方式：0：本周；1：全部
	/**
	 * -1 means no week is known; while filtering by week, the list then stays empty.
	 */
	int weekIndex = -1;//当前周次
	static public int loadMode = 2;//列表加载模式
	PullDownListView pullDownList;//下拉刷新列表
	private ListView listView;	
	private ClassListAdapter adapter;
	ProgressDialog progressDialog;
	private ExecutorService executor; //线程池对象
	Handler loadHandler;//加载数据的handler
	Handler refreshHandler;
	private Button returnButton;
	TextView weekView;//选择周次
	private TextView allView;//显示当前过滤方式
	public static ArrayList  spinnerItems = new ArrayList();;
	public static ClassCourseActivity instance;
	/**
	 * The argument works as a flag: only "1" triggers the network fetch, and any other value just
	 * re-reads the database.
	 */
	final void loadCourses(String semester){
		if(semester.equals("1")){//更新远程课程列表数据
			//获取全部课程列表，覆盖更新本地数据库				
			if (CacheType.startDate.length() == 0||CacheType.endDate.length() == 0||CacheType.semester.length() == 0) {// 加载学期区间
				List semesters = AppDataService.getSemesters();
				if(semesters != null && semesters.size() > 0){
					RecordRepository.saveSemesters(getApplicationContext(), semesters);				
					CourseInfo semInfo = RecordRepository.loadCurrentSemester(getApplicationContext());
					if (semInfo!= null) {
						CacheType.startDate = semInfo.beginDate;
						CacheType.endDate = semInfo.endDate;
						CacheType.semester = semInfo.name;
					}							
				}				
			}
			// Shadows the records field; the field is only filled later by applyFilter.
			List records = CourseApi2.getCourseTables(getApplicationContext(),CacheType.semester);
			if(records != null){
				DbQueries.saveAll(getApplicationContext(), records);
			}
		}
		// Always reloaded for the cached semester, so an empty CacheType.semester is passed
		// through as is.
		allRecords = DbQueries.loadDetailsWithTotals(getApplicationContext(),CacheType.semester);
	}
	private void initViews(){
		weekView = (TextView) findViewById(R.id.tvClassCourseWeek);
		allView = (TextView) findViewById(R.id.tvClassCourseAll);
		returnButton = (Button)findViewById(R.id.btnClassCourseReturn);
		pullDownList = (PullDownListView) findViewById(R.id.lpClassCourse);   
		pullDownList.setOnRefreshListener(this);
		pullDownList.setFooterVisible(false);
		listView = pullDownList.listView; //列表对象
		executor = Executors.newFixedThreadPool(threadPoolSize);
		spinnerContainer = (FrameLayout) findViewById(R.id.frmClassCourse);
		filterSpinner = (CommonSelSpinner) findViewById(R.id.spnClassCourse);
		initSpinner();
	}
	/**
	 * loadHandler is set before the submit so the runnable can use it; the one-off ten-thread pool
	 * is shut down at once and still runs its submitted task.
	 */
	private void initHandlers(){
		loadHandler = new CourseHeaderHandler(this);
		ExecutorService pool = Executors.newFixedThreadPool(10);
		pool.submit(new CourseRefreshRunnable(this));
		pool.shutdown();
	}
	final void startLoading(){
		progressDialog = DialogUtils.showProgressDialog(this, "请稍后", "正在读取数据中...");
		refreshHandler = new CourseDoneHandler(this);		
		executor.submit(new CourseFetchRunnable(this)) ;
	}
	/**
	 * Database-only reload with no network call, then re-filters.
	 */
	final void reloadRecords(){
		allRecords = DbQueries.loadDetailsWithTotals(getApplicationContext(),CacheType.semester);
		applyFilter();
	}
	final void applyFilter(){
		// Cleared even when allRecords is null, so a failed load shows an empty list instead of
		// stale rows.
		records.clear();
		if(allRecords != null){
			if(weekIndex == 0){
				filterMode = 1;//全部			
			}
			if(filterMode == 1){
				allView.setText(" (全部)");
				records.addAll(allRecords);
			}
			else{
				allView.setText(" (本周)");
				if(weekIndex != -1){
					for(Object courseInfo2 : allRecords){
						CourseInfo2 temp = (CourseInfo2)courseInfo2;
						// Each character of weeks is a flag for one week, counted from 1. Example:
						// weeks "0110" with weekIndex 2 takes "1" and keeps the course, while
						// weekIndex 4 takes "0" and drops it.
						String temp1 = temp.weeks.substring(weekIndex-1,weekIndex);
						if(temp1.equals("1")){
							records.add(courseInfo2);
						}
					}
				}
			}	
		} 
		// The adapter is built once and then reused through setItems on every later filter.
		if(adapter == null){
			adapter = new ClassListAdapter(getApplicationContext());	   
			listView.setAdapter(adapter);	
		}
		adapter.setItems(records);
		pullDownList.finishRefresh();//更新完毕
	}
	private void initSpinner() {
		spinnerItems.clear();
		// Static list shared between instances, cleared so the entries are not duplicated; index 0
		// is an empty entry.
		spinnerItems.add("");
		spinnerItems.add("本周");
		spinnerItems.add("全部");
		this.filterSpinner.setItems(spinnerItems);
		this.filterSpinner.setAnchorView(this.spinnerContainer);
		spinnerAdapter = new ArrayAdapter(this,R.drawable.drop_list_hover,spinnerItems);
		spinnerAdapter.setDropDownViewResource(R.drawable.drop_list_ys);
		this.filterSpinner.setAdapter(spinnerAdapter);
		this.filterSpinner.setOnItemSelectedListener(new CourseSpinnerListener(this));
	}
	@Override
	public void onRefresh(){
		// Passes "1" so the reload goes to the server before filtering.
		new CourseLoadTask2(this).execute("1");// 从远程更新数据后刷新列表
	}
	@Override
	public void onLoadMore(){
	}	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.class_course);		// 创建Activity并初始化视图,定义按钮等其他事件
		instance = this;
		// initViews creates the executor, list view and spinner, which initHandlers and the
		// listeners below depend on.
		initViews();
		initHandlers();		
		listView.setOnItemClickListener(new CourseItemClickListener3(this));
		returnButton.setOnClickListener(new CourseBackClickListener(this));	
	}
}
