package com.norretix.resume;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import adapter.CourseAdapter;
import app.api.CourseApi3;
import app.db.DbQueries;
import app.model.CacheType;
import app.model.UserSession;
import utility.DialogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import widget.refresh.PullDownListView;
import widget.refresh.PullDownListener;

/**我的班课(教师)*/
public class TeacherClassCourseActivity extends BaseActivity implements PullDownListener
{	
	//控件
	private ListView courseList;
	PullDownListView pullDownListView;
	private TextView titleView;
	private Button backButton;
	private CourseAdapter courseAdapter;
	
	//变量
	ProgressDialog loadingDialog;
	private ExecutorService executor; 
	private static int threadCount=4;
	Handler handler;
	public List courses=new ArrayList();//内存
	
	public static TeacherClassCourseActivity instance;
	
	//读取数据：0，仅读取缓存；1，读取网络
	final void loadCourses(String loadType){
		
		//从网络
		if(loadType.equals("1")){
			
			List list=CourseApi3.getTeacherCourses(UserSession.userId, "0", "1");
			if(list !=null){
		
				DbQueries.replaceTeacherCourses(getApplicationContext(), list, CacheType.semester);
			}
		}
		
		//从数据库读取数据
		courses=DbQueries.loadBriefs(getApplicationContext(), CacheType.semester);
	}
	
	//初始化控件 
	private void initViews(){
		
		titleView=(TextView) findViewById(R.id.tvTeacherClassCourseTitle);
		titleView.setText("我的班课");
		
		backButton=(Button) findViewById(R.id.btnTeacherClassCourseReturn);
		
		pullDownListView=(PullDownListView) findViewById(R.id.lpTeacherClassCourse);
		pullDownListView.setOnRefreshListener(this);
		pullDownListView.setFooterVisible(false);
		courseList=pullDownListView.listView;
		
		//构建线程池
		executor=Executors.newFixedThreadPool(threadCount);
	}

	//初始化数据
	private void initData(){
		
		loadingDialog = DialogUtils.showProgressDialog(this, "请稍后", "正在读取数据中...");
		handler=new CourseRefreshHandler(this);
		executor.submit(new CourseLoadRunnable(this));
	}
	
	//将数据填充到adapter中
	final void setupAdapter(){
		
		courseAdapter=new CourseAdapter(getApplicationContext(), courses);
		courseList.setAdapter(courseAdapter);
	}

	//下拉刷新事件
	@Override
	public void onRefresh() {
		
		new CourseLoadTask(this).execute("1");
	}

	//不做任何效果
	@Override
	public void onLoadMore(){}
	
	//创建
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.teacher_class_course);
		
		//初始化各个参数
		instance=this;
		initViews();
		initData();
		
		//链接器
		courseList.setOnItemClickListener(new CourseItemClickListener(this));
		backButton.setOnClickListener(new FinishClickListener(this));
	}

	@Override
	protected void onDestroy() {
		executor.shutdown();
		super.onDestroy();
	}
}
