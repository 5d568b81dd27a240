/*
 * Lets a teacher choose which management permissions an assistant gets. onCreate finishes at once
 * if TCCAssistantAddActivity.instance is null. Otherwise it reads the current functionList, sets
 * up the views and the pool, and submits TccAssSelFunctionLoader behind a progress dialog. The OK
 * button stores the adapter's checked ids back into functionList and flags the return in shared
 * preferences; the return button closes without saving.
 */
package com.norretix.resume;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import adapter.CourseKnowledgeAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import utility.DialogUtils;

import widget.refresh.PullDownListView;
import widget.refresh.PullDownListener;

/** 选择助教的管理权限 */
public class TCCAssSelFunctionActivity extends BaseActivity implements View.OnClickListener, PullDownListener{
	private static int threadPoolSize = 4;
	
	/** 选择按钮、返回按钮 */
	Button returnButton;
	Button okButton;
	
	PullDownListView pullListView;
	ListView listView;
	
	ProgressDialog progressDialog;
	Handler handler;
	
	private ExecutorService executor;
	
	List items = new ArrayList();
	CourseKnowledgeAdapter adapter;

	/**
	 * Starts as the functionList of TCCAssistantAddActivity.instance, the permissions already
	 * chosen.
	 */
	List selectedItems = new ArrayList();
	
	/** 获取当前页面信息 */
	private void loadData(){
		progressDialog = DialogUtils.showProgressDialog(this,"请稍后","正在读取数据中...");

		handler = new TccAssSelFunctionHandler(this);
		executor.submit(new TccAssSelFunctionLoader(this));
	}
	
	/** 下拉刷新：清空当前列表，重新读取 */
	@Override
	public void onRefresh() {
		// Clears the rows and notifies the adapter before reloading, so old rows vanish at once.
		// Unlike loadData, no progress dialog is shown, and adapter must already exist.
		items.clear();
		adapter.notifyDataSetChanged();

		handler = new TccAssSelFunctionHandler(this);
		executor.submit(new TccAssSelFunctionLoader(this));
	}
	@Override
	public void onLoadMore() {
		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.my_class_course_knowledge);
		
		// 互传数值
		if(TCCAssistantAddActivity.instance == null)
			finish();
		else{
			selectedItems = TCCAssistantAddActivity.instance.functionList;
			this.initViews();
			
			// Created after initViews and before loadData, which submits to it.
			executor = Executors.newFixedThreadPool(threadPoolSize);
			this.loadData();
		}
	}
	
	void initViews(){
		okButton = (Button)findViewById(R.id.btnMCCKnowledgeOK);
		okButton.setOnClickListener(this);
		returnButton = (Button)findViewById(R.id.btnMCCKnowledgeReturn);
		returnButton.setOnClickListener(this);
		
		listView = (ListView) findViewById(R.id.lvMCCKnowledge);
		pullListView = (PullDownListView)findViewById(R.id.lpMCCKnowledge);
		pullListView.setOnRefreshListener(this);
		pullListView.setFooterVisible(false);
		
		TextView titleView = (TextView)findViewById(R.id.tvMCCKnowledgeInfo);
		titleView.setText("选择管理权限");
	}

	/** 处理选择、取消按钮逻辑 */
	@Override
	public void onClick(View v) {
		switch(v.getId()){
			// 快速返回，不保存数据
			case R.id.btnMCCKnowledgeReturn:
				finish();
				break;
			// 保存选中的权限，关闭当前界面
			case R.id.btnMCCKnowledgeOK:
			
				SharedPreferences sharedPreferences = this.getSharedPreferences("TCCAssSelFunction", MODE_PRIVATE);
				SharedPreferences.Editor editor = sharedPreferences.edit();
				editor.putString("IsReturn", "1");
				
				// functionList now refers to the adapter's checkedIds list itself. RESULT_OK is
				// set only if the preference commit succeeds, and the screen finishes in both
				// cases.
				TCCAssistantAddActivity.instance.functionList = this.adapter.checkedIds;
				if(editor.commit())
					// 更新成功
					this.setResult(RESULT_OK);
				
				finish();
				break;
		}
	}
	
	@Override
	protected void onDestroy() {
		// executor stays null when onCreate finished early.
		if (executor != null) {
			executor.shutdown();
		}
		super.onDestroy();
	}
}
