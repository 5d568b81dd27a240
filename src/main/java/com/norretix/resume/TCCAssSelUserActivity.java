/*
 * Lets a teacher search for students and pick one as an assistant, with pull-down refresh and
 * load-more paging. The user list and the preselected user come from
 * TCCAssistantAddActivity.instance, and loadUsers writes the list back after each load. doSearch
 * sets the keyword and reloads. Loading runs on the pool through TccAssSelUserLoader, and
 * refreshList binds the result to a lazily created adapter.
 */
package com.norretix.resume;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import adapter.UserListAdapter;
import app.api.CourseApi3;
import app.model.GroupMember;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import utility.DialogUtils;

import widget.refresh.PullDownListView;
import widget.refresh.PullDownListener;

/**
 * 选择助教
 *
 */
public class TCCAssSelUserActivity extends BaseActivity implements
		PullDownListener {

	Button returnButton;
	Button okButton;
	Button searchButton;
	PullDownListView pullListView;
	ListView listView;
	TextView titleView;
	RelativeLayout searchLayout;
	EditText searchInput;
	
	/** 与助教管理中的助教列表绑定 */
	public ArrayList users;
	/** 由助教安排界面传入选中的助教 */
	GroupMember userInfo;
	
	ProgressDialog progressDialog;
	UserListAdapter adapter;
	private ExecutorService executor;
	
	Handler handler;
	
	/**
	 * 1 for pull-down refresh (insert at front), 0 for load-more (append); also sent to the server
	 * as the mode.
	 */
	int loadMode = 0;
	int pageSize = 20;
	/**
	 * Number of users returned by the last load-more, such as 20 for a full page.
	 */
	int loadedCount = 0;
	/** 搜索关键词 */
	private String keyword = "";	
	
	@Override
	public void onRefresh() {
		loadMode = 1;	// 刷新，最新数据
		
		new TccAssSelUserTask(TCCAssSelUserActivity.this).execute();
	}

	@Override
	public void onLoadMore() {
		loadMode = 0;		// 载入更多
		
		new TccAssSelUserTask(TCCAssSelUserActivity.this).execute();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.teacher_class_course_gm_select);
		
		if(TCCAssistantAddActivity.instance == null){
			this.finish();
		}
		else{
			this.users = TCCAssistantAddActivity.instance.users;
			this.userInfo = TCCAssistantAddActivity.instance.selectedUser;
			
			this.initViews();
			
			returnButton.setOnClickListener(new TccAssSelUserCloseListener(this));
			searchButton.setOnClickListener(new TccAssSelUserNextListener(this));
			
			searchInput.setOnFocusChangeListener(new TccAssSelUserFocusListener(this));
			listView.setOnItemClickListener(new TccAssSelUserItemListener(this));
			
			// 已有用户数据时重新读取
			if(this.users != null && this.users.size() > 0)
				this.startLoading();
		}
		
	}

	private void initViews() {
		pullListView = (PullDownListView) findViewById(R.id.lpTCCGMMember);
		pullListView.setOnRefreshListener(this);
		pullListView.setFooterVisible(false);
		listView = pullListView.listView;

		returnButton = (Button) findViewById(R.id.btnTCCGMReturn);
		okButton = (Button) findViewById(R.id.btnTCCGMOK);
		titleView = (TextView) findViewById(R.id.tvTCCGMTitle);
		titleView.setText("选择助教");
		
		searchLayout = (RelativeLayout) findViewById(R.id.rlTCCGMSearch);
		searchLayout.setVisibility(View.VISIBLE);
		searchInput = (EditText) findViewById(R.id.etTCCGMName);
		searchButton = (Button) findViewById(R.id.btnTCCGMSearch);
		
		okButton.setVisibility(View.GONE);
		
		executor = Executors.newFixedThreadPool(4);
	}
	
	final void loadUsers() {
		String start = "0";	// 起始id：加载更多取最后一条，刷新取第一条
		// Example: a load-more with users [u1 … u20] starts from u20's id, a refresh starts from
		// u1's id, and an empty list starts from "0".
		if(users != null && users.size() > 0)
			start = loadMode == 0? ((GroupMember)users.get(users.size() - 1)).id : ((GroupMember)users.get(0)).id;
		else
			start = "0";
		
		// Sends the keyword, the start id, the page size 20 and loadMode as strings.
		List items = CourseApi3.searchStudents(this.keyword, start, String.valueOf(pageSize), String.valueOf(loadMode));
		
		if (items != null) {
			if(users == null)
				users = new ArrayList();
			
			// Inserting at index i keeps the returned order at the head. A null result leaves
			// users as it was.
			if(this.loadMode == 1){
				for(int i = 0; i < items.size(); i++)
					users.add(i, (GroupMember)items.get(i));
			}
			else{
				for(int i = 0; i < items.size(); i++)
					users.add((GroupMember)items.get(i));

				// Set only for load-more.
				loadedCount = items.size();
			}
		}
		
		// Written back on every call, which matters when users was created above.
		TCCAssistantAddActivity.instance.users = this.users;
	}
	
	/** 搜索，判断空输入 */
	final void doSearch(){
		// Input is trimmed, so "  Li " searches for "Li" and blanks alone count as empty.
		String text = searchInput.getText().toString().trim();
		
		if(text.length() == 0){
			Toast.makeText(this, "请先输入搜索条件", Toast.LENGTH_LONG).show();
		}
		else if(!text.equals(keyword)){
			// 如果关键词发生变化，重新执行搜索任务。否则可忽略
			this.keyword = text;
			
			// Clearing users also empties the list TCCAssistantAddActivity shares, before the new
			// search fills it.
			if(users != null)
				users.clear();
			
			this.startLoading();
		}
	}
	
		
	/** 读取用户列表 */
	private void startLoading() {
		progressDialog = DialogUtils.showProgressDialog(this, "请稍后", "正在读取数据中...");
		
		handler = new TccAssSelUserHandler(this);
		executor.submit(new TccAssSelUserLoader(this));
	}
	
	/** 刷新用户列表 */
	final void refreshList() {
		// The adapter is built once, with userInfo as the preselected assistant, and later calls
		// only replace its items.
		if (adapter == null) {
			adapter = new UserListAdapter(TCCAssSelUserActivity.this, userInfo);
			listView.setAdapter(adapter);
		}	
		
		adapter.setItems(users);
					
		pullListView.finishRefresh();
	}

	/** 隐藏软键盘 */
	final void hideKeyboard(){
		InputMethodManager inputManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
		
		// searchInput is checked for null before its window token is used.
		if(searchInput != null)
			inputManager.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
	}

	@Override
	protected void onDestroy() {
		if (executor != null) {
			executor.shutdown();
		}
		super.onDestroy();
	}
}
