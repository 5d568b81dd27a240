/*
 * Lists leave records for a manager, filtered by a two-state status tab and a name keyword, and
 * pages through them 50 at a time by record id. loadData empties the list and shows a progress
 * dialog. It then creates a LeaveManagerHandler and submits a LeaveManagerLoadRunnable to a thread
 * pool. Pull-to-refresh and load-more instead run a LeaveManagerLoadTask after setting loadMode.
 * appendLeaves picks the cursor from the first or last record depending on loadMode, calls
 * LeaveApi and merges the page into a new list. Changing tab or keyword resets paging and reloads
 * from the start.
 */
package com.norretix.resume;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import adapter.LeaveManagerAdapter;
import app.api.LeaveApi;
import app.model.LeaveRecord;
import utility.DialogUtils;
import utility.Validator;
import widget.refresh.PullDownListView;
import widget.refresh.PullDownListener;

public class LeaveManagerActivity extends BaseActivity implements OnClickListener,PullDownListener {

	
	public static LeaveManagerActivity instance = null;
	PullDownListView listView;
	ListView innerListView;
	LeaveManagerAdapter adapter;
	EditText etName;	
	ImageView ivDelete;
	ProgressDialog loadingDialog;
	
	public List<LeaveRecord> leaves = new ArrayList<LeaveRecord>();
	
	/**
	 * Fifty records are requested per page.
	 */
	int pageSize = 50;
	/**
	 * Size of the last appended page; when the list was empty, a refresh's page size is recorded
	 * instead. Changing tabs resets it to 0.
	 */
	int loadedCount = 0;	
	/**
	 * 1 means refresh (prepend), 0 means load more (append); the value is also sent to the API as
	 * its direction.
	 */
	int loadMode = 0;

	/**
	 * "0" selects the UnAgree tab and "1" the Agree tab; it is passed to the API as the status
	 * filter.
	 */
	private String status = "0";
	private String lastId = "0";	
	/**
	 * Set from the text field by the search button and cleared by the delete icon.
	 */
	String keyword = "";

	private static int poolSize = 4;
	private ExecutorService executor;
	
	private Button btnReturn;
	private Button btnSearch;

	
	private TextView tvUnAgree;
	private TextView tvAgree;

	
	@SuppressLint("HandlerLeak")
	Handler handler;
	
	
	//重新创建界面
	private void initViews() {

		btnReturn = (Button) findViewById(R.id.btnLeaveManMainReturn);

		listView = (PullDownListView) findViewById(R.id.lpLeaveManMain);
		listView.setOnRefreshListener(this);
		listView.setFooterVisible(false);
		innerListView = listView.listView;

		tvAgree = (TextView) findViewById(R.id.tvLeaveManMainAgree);
		tvAgree.setOnClickListener(this);
		tvUnAgree = (TextView) findViewById(R.id.tvLeaveManMainUnAgree);
		tvUnAgree.setOnClickListener(this);

		etName = (EditText) findViewById(R.id.etLeaveManMainName);
		btnSearch = (Button) findViewById(R.id.btnLeaveManMainSearch);
		ivDelete = (ImageView) findViewById(R.id.ivLeaveManMainDel);

		executor = Executors.newFixedThreadPool(poolSize);
				
	}
	
	

	//加载数据    
	private void loadData(){
		
		// When an adapter already exists, a fresh one is bound over the emptied list so old rows
		// disappear before the new fetch returns.
		leaves.clear();
		if (adapter != null) {
			bindAdapter();			
		}
								
		loadingDialog = DialogUtils.showProgressDialog(this,
				"请稍后", "正在加载请假数据...");	
	
		// A new handler is made on the main thread for each load.
		handler = new LeaveManagerHandler(this);

		executor.submit(new LeaveManagerLoadRunnable(this));
		
	}

	
	
	//获取请假数据
	final void appendLeaves(){

		List<LeaveRecord> searchItems = new ArrayList<LeaveRecord>();		
		
		// Reset each call, so an empty list asks from cursor "0".
		lastId = "0";
		if (leaves != null && leaves.size() > 0) {
			if (loadMode == 1) {
				lastId = leaves.get(0).id;
			} else {
				lastId = leaves.get(leaves.size() - 1).id;
			}
		}	
		
		// Trace: with ids [90..41] loaded, a refresh sends lastId "90" and mode "1", while
		// load-more sends "41" and mode "0".
		searchItems = LeaveApi.getManagerOrderLeaves(lastId, this.keyword, "","", "",this.status, String.valueOf(loadMode) , String.valueOf(pageSize));
		
		// On a null result the list and loadedCount keep their old values.
		if (searchItems != null) {
			List<LeaveRecord> fresh = new ArrayList<LeaveRecord>(leaves);
			if (loadMode == 1) {
				
				if(leaves.size()==0){
					loadedCount = searchItems.size();
				}
				
				// Inserting at index i keeps the new page in its own order ahead of the existing
				// records.
				for (int i = 0; i < searchItems.size(); i++) {
					fresh.add(i, searchItems.get(i));
				}
			} else {
				
				for (int i = 0; i < searchItems.size(); i++) {
					fresh.add(searchItems.get(i));
				}
				
				loadedCount = searchItems.size();
				
			}
			// Replaces the list reference in one step; the old list object is left unchanged.
			leaves = fresh;

		}
		
	}

	
	//更新状态栏
	private void updateTabs(){
		
		// With status "0" the UnAgree tab gets the selected drawable and white text, and Agree
		// gets the plain style; status "1" swaps them.
		if (status.equals("0")) {
			tvAgree.setBackgroundResource(R.drawable.header_btn_solid);
			tvAgree.setTextColor(getApplication().getResources().getColor(R.color.header_text_select));
			tvUnAgree.setTextColor(getApplication().getResources().getColor(R.color.common_white));
			tvUnAgree.setBackgroundResource(R.drawable.header_btn_solid_select);
		} else {
			tvUnAgree.setBackgroundResource(R.drawable.header_btn_solid);
			tvUnAgree.setTextColor(getApplication().getResources().getColor(R.color.header_text_select));
			tvAgree.setTextColor(getApplication().getResources().getColor(R.color.common_white));
			tvAgree.setBackgroundResource(R.drawable.header_btn_solid_select);
		}
		
		tvAgree.setPadding(Validator.dpToPx(5), Validator.dpToPx(3), Validator.dpToPx(5),Validator.dpToPx(3));
		tvUnAgree.setPadding(Validator.dpToPx(5), Validator.dpToPx(3), Validator.dpToPx(5),Validator.dpToPx(3));
				
		// Paging restarts in append mode from an empty list before the reload.
		loadedCount = 0;
		loadMode = 0;
		loadData();
	
	}
	
	
	//绑定Adapter
	final void bindAdapter(){
		// Builds a new adapter over whatever list object leaves refers to at this moment.
		adapter = new LeaveManagerAdapter(this,leaves);
		innerListView.setAdapter(adapter);
	}
	
	
	//隐藏软键盘
	final void hideKeyboard(){
		InputMethodManager inputManager = (InputMethodManager) (this).getSystemService(Context.INPUT_METHOD_SERVICE);     
		if(etName!=null){
			inputManager.hideSoftInputFromWindow(etName.getWindowToken(), 0); 
		}
	}
	
	

	//刷新开始
	@Override
	public void onRefresh() {
		
		loadMode = 1; 

		new LeaveManagerLoadTask(this).execute();

	}

	
	//加载更多
	@Override
	public void onLoadMore() {
		
		loadMode = 0;
		
		new LeaveManagerLoadTask(this).execute();

	}	
	
	

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Any exception, including one from a missing "IsRefresh" value, is caught and the list is
		// left as it is.
		try {

			if (requestCode == 1 && resultCode == Activity.RESULT_OK) {

				SharedPreferences sp = getSharedPreferences("LeaveManagerDetail", Context.MODE_PRIVATE);
				if (sp.getString("IsRefresh", null).equals("1")) {

					// After clearing, the refresh asks from cursor "0", so the whole first page is
					// fetched again.
					leaves.clear();
					if (adapter != null) {
						bindAdapter();
					}
					
					loadMode = 1;
					new LeaveManagerLoadTask(this).execute();

				}

			}

		} catch (Exception ex) {

		}

	}
	

	@Override
	public void onClick(View v) {
		
		String newStatus = "";
		switch (v.getId()) {
		case R.id.tvLeaveManMainUnAgree:
		
			newStatus = "0";
			break;
			
		case R.id.tvLeaveManMainAgree:
			
			newStatus = "1";
			break;

		default:
			break;
		}
		
		// The list reloads only when the tapped tab differs from the current status.
		if (!newStatus.equals(this.status)) {
			this.status = newStatus;
			updateTabs();
		}
		
	}
	
	
	
	@Override
	
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			
			setContentView(R.layout.leave_manager_main);
			
			instance = this;
			
			initViews();
			
			btnReturn.setOnClickListener( new View.OnClickListener() {  
	            public void onClick(View v) { 
	            	finish();
	            }
	        });  
			
			
			ivDelete.setOnClickListener(new 	View.OnClickListener() {  
				        	
	            public void onClick(View v) {

	            	// Clearing the keyword before loadData returns the list to the unfiltered
	            	// result for the current tab.
	            	keyword = "";
	            	etName.setText("");
	            	
	            	hideKeyboard();
	        
	            	loadData();
	            	
	            } 
	            
	        });

			
			btnSearch.setOnClickListener(new 	View.OnClickListener() {  
				        	
	            public void onClick(View v) {

	            	keyword = etName.getText().toString();
	            	
	            	hideKeyboard();
	            	
	            	loadData();
	            	
	            	
	            } 
	            
	        });
			
			
	        // The delete icon is visible only while the name field has focus.
	        etName.setOnFocusChangeListener(new OnFocusChangeListener(){

				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if(hasFocus){
						ivDelete.setVisibility(View.VISIBLE);
					}else{
						ivDelete.setVisibility(View.GONE);
					}
				}
	        	
	        });
	        
	        
	        
	        innerListView.setOnItemClickListener(new LeaveManagerListClickListener(LeaveManagerActivity.this));
	        
	        
			
	        // The first load uses status "0", no keyword and append mode.
	        loadData();
					

		}

}
