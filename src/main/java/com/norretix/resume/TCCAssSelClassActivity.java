/*
 * Lets a teacher choose which classes an assistant manages for the course given by the "courseid"
 * extra. onCreate takes the class list and the chosen classes from
 * TCCAssistantAddActivity.instance, gathers the chosen ids into classIds, then starts a background
 * load. loadClasses fetches the teacher's classes from CourseApi3 into selectedClasses, which
 * shares its list with TCCAssistantAddActivity. saveSelection hands the list and classIds to the
 * adapter. Pull-down refresh repeats the load through TccAssSelClassTask.
 */
package com.norretix.resume;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import adapter.SignPlanOrgCheckAdapter;
import app.api.CourseApi3;
import app.model.CourseInfo2;
import app.model.OptionItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import utility.DialogUtils;

import widget.refresh.PullDownListView;
import widget.refresh.PullDownListener;

/**
 * 选择管理的班级
 *
 */
public class TCCAssSelClassActivity extends BaseActivity implements
		PullDownListener {

	Button okButton;
	Button returnButton;
	
	PullDownListView pullListView;
	ListView listView;
	TextView titleView;
	
	ProgressDialog progressDialog;
	private ExecutorService executor;
	
	SignPlanOrgCheckAdapter adapter;
	
	Handler handler;
	
	/** 当前课程，用来获取所负责班级信息 */
	private String courseId = "";
	
	/** 班级列表，与助教管理中的班级列表共用 */
	public ArrayList selectedClasses = null;
	
	/**
	 * 选中的班级 id 集合
	 */
	List classIds = new ArrayList();
	
	@Override
	public void onRefresh() {
		new TccAssSelClassTask(this).execute();
	}

	/**
	 * Paging is not used: the footer is hidden and only pull-down refresh reloads.
	 */
	@Override
	public void onLoadMore() {

	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.teacher_class_course_gm_select);
		
		courseId = this.getIntent().getStringExtra("courseid");
		
		if(TCCAssistantAddActivity.instance != null){
			// 取回之前设置的班级列表
			this.selectedClasses = TCCAssistantAddActivity.instance.functions;
			
			// 选中班级的 id 列表
			List<OptionItem> classes = TCCAssistantAddActivity.instance.classes == null ? null : TCCAssistantAddActivity.instance.classes;
			for(OptionItem _item : classes){
				classIds.add(_item.id);
			}
		}
		
		this.initViews();
		
		// okButton holds the view btnTCCGMReturn and gets the close listener; returnButton holds
		// btnTCCGMOK and gets the confirm listener.
		okButton.setOnClickListener(new TccAssSelClassCloseListener(this));
		returnButton.setOnClickListener(new TccAssSelClassConfirmListener(this));
		
		// 初始化控件后，读取班级列表
		this.startLoading();
	}
	
	private void initViews() {
		pullListView = (PullDownListView) findViewById(R.id.lpTCCGMMember);
		pullListView.setOnRefreshListener(this);
		pullListView.setFooterVisible(false);
		listView = pullListView.listView;

		okButton = (Button) findViewById(R.id.btnTCCGMReturn);
		returnButton = (Button) findViewById(R.id.btnTCCGMOK);
		titleView = (TextView) findViewById(R.id.tvTCCGMTitle);
		titleView.setText("选择管理的班级");
		
		executor = Executors.newFixedThreadPool(4);
	}
	
	final void loadClasses() {
		List items = CourseApi3.getTeacherClasses(this.courseId);
		if(items != null){
			if(this.selectedClasses == null)
				this.selectedClasses = new ArrayList();
			
			// Clearing and refilling keeps the shared list object, so TCCAssistantAddActivity sees
			// the new classes. A null result leaves the list untouched.
			this.selectedClasses.clear();
			for(int i = 0; i < items.size(); i++){	
				this.selectedClasses.add((CourseInfo2)items.get(i));
			}
			
			// The write-back matters when the list was created just above.
			TCCAssistantAddActivity.instance.functions = this.selectedClasses;
		}
	}
	
	/** 加载班级列表 */
	private void startLoading() {
		progressDialog = DialogUtils.showProgressDialog(this, "请稍后", "正在读取数据中...");
		handler = new TccAssSelClassHandler(this);
		executor.submit(new TccAssSelClassLoader(this));
	}
	
	/** 更新班级列表及选中状态 */
	final void saveSelection(){
		// adapter must already be assigned; the list and the chosen ids are passed together on
		// every update.
		adapter.updateItems(this.selectedClasses, classIds);
		
		pullListView.finishRefresh();
	}
	
	@Override
	protected void onDestroy() {
		executor.shutdown();
		super.onDestroy();
	}
}
