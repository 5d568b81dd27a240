/*
 * Lets the user pick knowledge points for a course and returns the picks through shared
 * preferences. onCreate reads the course id and a comma-separated list of already checked ids,
 * binds the views, creates the executor and starts the first load. A pull-down refresh clears the
 * list and loads again. The OK button saves the adapter's checked ids and closes the screen.
 */
package com.norretix.resume;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import adapter.CourseKnowledgeAdapter;

import utility.DialogUtils;

import widget.refresh.PullDownListView;
import widget.refresh.PullDownListener;

public class MyClassCourseKnowledgeActivity extends BaseActivity implements View.OnClickListener,PullDownListener{
	private ExecutorService executor;
    private static int threadPoolSize = 4;
    ListView knowledgeListView;
    Button returnButton,okButton;
    PullDownListView pullDownListView;
    List knowledgeList=new ArrayList();
    List checkedList=new ArrayList();
    CourseKnowledgeAdapter adapter;
    String courseId="";
    Handler handler;
    ProgressDialog progressDialog;
    private void loadData(){
    	progressDialog = DialogUtils.showProgressDialog(this, "请稍后", "正在读取数据中...");
    	handler = new KnowledgeHandler(this); 
	    executor.submit(new KnowledgeLoadTask(this));
    }
    
    @Override
    public void onRefresh() {
		//重新载入信息
		knowledgeList.clear();
		adapter.notifyDataSetChanged();
		handler = new KnowledgeHandler(this); 
	    executor.submit(new KnowledgeLoadTask(this));
	}

	@Override
	public void onLoadMore() {
	
	}
	
	void initViews(){
		okButton=(Button)findViewById(R.id.btnMCCKnowledgeOK);
		okButton.setOnClickListener(this);
		returnButton=(Button)findViewById(R.id.btnMCCKnowledgeReturn);
		returnButton.setOnClickListener(this);
		knowledgeListView=(ListView)findViewById(R.id.lvMCCKnowledge);
		pullDownListView=(PullDownListView)findViewById(R.id.lpMCCKnowledge);
		pullDownListView.setOnRefreshListener(this);
		// Only pull-down refresh is used; onLoadMore does nothing and the footer stays hidden.
		pullDownListView.setFooterVisible(false);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnMCCKnowledgeReturn: {
			finish();
		}
			break;
		case R.id.btnMCCKnowledgeOK: {
			// Writes "IsReturn" as "1" and the checked ids joined by commas. For example, ids "3"
			// and "7" build "3,7," and then "3,7"; with nothing checked the value is "". RESULT_OK
			// is set only if commit succeeds, but the screen closes either way.
			SharedPreferences.Editor editor = getSharedPreferences(
					"MyClassCourseKnowledge", Context.MODE_PRIVATE).edit();
			editor.putString("IsReturn", "1");
			String temp = "";
			for (String s : (List<String>) adapter.checkedIds) {
				temp = temp + s + ",";
			}
			if (temp.length() > 0) {
				temp = temp.substring(0, temp.length() - 1);
			}
			editor.putString("Knowledge", temp);
			if (editor.commit()) {
				setResult(RESULT_OK);
			}
			MyClassCourseKnowledgeActivity.this.finish();
		}
			break;
		}
		
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_class_course_knowledge);
		courseId=getIntent().getStringExtra("courseID");
		String knowledge=getIntent().getStringExtra("checkedList");
		// Ids are split on commas without trimming; a null or blank extra leaves checkedList
		// empty.
		if(knowledge!=null&&knowledge.trim().length()>0){
			String [] ids=knowledge.split(",");
			for(String id:ids){
				checkedList.add(id);
			}
		}
		initViews();
		executor = Executors.newFixedThreadPool(threadPoolSize);
		loadData();
	}

	@Override
	protected void onDestroy() {
		executor.shutdown();
		super.onDestroy();
	}
}
