/*
 * Shows the courses of the current semester in a pull-to-refresh list. onCreate binds the views,
 * then initData shows a progress dialog, creates MyClassCourseHandler and submits
 * MyClassCourseLoader to a four-thread pool. A pull-down runs MyClassCourseLoadTask with load type
 * 1. loadCourses does the blocking work: with "1" it may fetch semesters and then course tables
 * over the network into the database, and in every case it reads the courses back from the
 * database for CacheType.semester.
 */
package com.norretix.resume;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import adapter.CourseListAdapter;
import app.api.AppDataService;
import app.api.CourseApi2;
import app.db.DbQueries;
import app.db.RecordRepository;
import app.model.CacheType;
import app.model.CourseInfo;
import utility.DialogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import widget.refresh.PullDownListView;
import widget.refresh.PullDownListener;

/**我的课程*/
public class MyClassCourseActivity extends BaseActivity implements PullDownListener
{	
	//控件
	private ListView courseList;
	PullDownListView pullDownList;
	private TextView titleView;
	private Button backButton;
	private CourseListAdapter courseAdapter;
	
	//变量
	ProgressDialog progressDialog;
	private ExecutorService executor; 
	private static int threadCount=4;
	/**
	 * onRefresh sets this to 1, and no shown code sets it back to 0.
	 */
	private int loadType=0;//刷新类型：0，仅读取缓存；1，读取网络
	public static int pageSize=2;
	Handler handler;
	public List courses=new ArrayList();//内存
	
	/**
	 * Static reference to the live screen, assigned in onCreate.
	 */
	public static MyClassCourseActivity instance;
	
	//读取数据
	final void loadCourses(String loadType){
		
		//从网络
		if(loadType.equals("1")){
			
			// When no semester is cached, semesters are fetched and saved, and the current one is
			// read back into CacheType.semester; an empty or failed fetch leaves it empty before
			// courses are requested.
			if(CacheType.semester.length()==0 || CacheType.semester.length()==0 || CacheType.semester.length()==0){
				
				List list=AppDataService.getSemesters();
				if(list !=null && list.size()>0){
					
					RecordRepository.saveSemesters(getApplicationContext(), list);
					CourseInfo courseInfo=RecordRepository.loadCurrentSemester(getApplicationContext());
					if(courseInfo !=null){
			
						CacheType.semester=courseInfo.name;
						CacheType.semester=courseInfo.name;
						CacheType.semester=courseInfo.name;
					}
				}
			}
			
			// Course tables for the semester are written to the database only when the call
			// returns a list.
			List list=CourseApi2.getCourseTables(getApplicationContext(), CacheType.semester);
			if(list !=null){
		
				DbQueries.saveAll(getApplicationContext(), list);
			}
		}
		
		//从数据库读取数据
		courses=DbQueries.loadDetailsWithSubs(getApplicationContext(), CacheType.semester);
	}
	
	//初始化控件 
	private void initViews(){
		
		titleView=(TextView) findViewById(R.id.tvMyClassCourseTitle);
		titleView.setText("我的课程");
		
		backButton=(Button) findViewById(R.id.btnMyClassCourseReturn);
		
		pullDownList=(PullDownListView) findViewById(R.id.lpMyClassCourse);
		pullDownList.setOnRefreshListener(this);
		pullDownList.setFooterVisible(false);
		courseList=pullDownList.listView;
		
		//构建线程池
		executor=Executors.newFixedThreadPool(threadCount);
	}

	//初始化数据
	private void initData(){
		
        progressDialog = DialogUtils.showProgressDialog(this, "请稍后", "正在读取数据中...");
		// The handler is assigned before the loader is submitted, so it already exists when the
		// background work starts.
		handler=new MyClassCourseHandler(this);
		executor.submit(new MyClassCourseLoader(this));
	}
	
	//将数据填充到adapter中
	final void setupAdapter(){
		
		// A new adapter is built over the current list each time, because loadCourses replaces the
		// courses list instead of filling the old one.
		courseAdapter=new CourseListAdapter(getApplicationContext(), courses);
		courseList.setAdapter(courseAdapter);
	}

	//下拉刷新事件
	@Override
	public void onRefresh() {
		
		loadType=1;
		MyClassCourseLoadTask courseLoadTask=new MyClassCourseLoadTask(this);
		String[] params={String.valueOf(loadType)};
		courseLoadTask.execute(params);
	}

	//不做任何效果
	@Override
	public void onLoadMore(){}
	
	//创建
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_class_course);
		
		//初始化各个参数
		this.instance=this;
		initViews();
		initData();
		
		//链接器
		courseList.setOnItemClickListener(new MyClassCourseItemClickListener(this));
		backButton.setOnClickListener(new MyClassCourseBackListener(this));
	}

	@Override
	protected void onDestroy() {
		// shutdown stops the pool from taking new work, but a load that is already running is
		// allowed to finish.
		executor.shutdown();
		super.onDestroy();
	}
}
