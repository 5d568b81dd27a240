/*
 * Shows the recruitment positions of one company in a pull-down list and pages through them by
 * item id. onCreate reads the company id, builds the views and runs loadFirstPage, which fetches
 * on a thread pool and hands the result to a main-thread Handler that displays it and closes the
 * progress dialog. A pull-to-refresh prepends newer items, using the first item's id as cursor.
 * Loading more appends older items, using the last item's id. fetchPage keeps the shared paging
 * fields (positions, lastCount, hasMore, loadedOnce) up to date, and showPositions reads them to
 * draw the list and decide the footer.
 */
package com.norretix.resume;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import adapter.RecruitPositionAdapter;
import app.api.StudentApi;
import app.model.RecruitPosition;
import utility.DialogUtils;
import widget.refresh.PullDownListView;
import widget.refresh.PullDownListener;

public class JYRecruitCompanyPositionActivity extends BaseActivity implements OnClickListener,PullDownListener{

	public static JYRecruitCompanyPositionActivity instance;
	
	TextView tvTitle;
	
	Button btnReturn;	
	
	PullDownListView listView;
	
	ProgressDialog loadingDialog;
		
	public ArrayList<RecruitPosition> positions = new ArrayList<RecruitPosition>();
		
	int pageSize = 20;
	/**
	 * Becomes 1 after the first fetchPage; until then a refresh ignores any existing items and
	 * asks from cursor "0".
	 */
	int loadedOnce = 0;
	int hasMore = 0;
	/**
	 * Size of the most recent page; showPositions shows the footer only when this reaches
	 * pageSize.
	 */
	int lastCount = 0;
	/**
	 * 1 means refresh (prepend newer items), 0 means load more (append older items); it also
	 * decides the direction sent to the API.
	 */
	int loadMode = 0;
	
	private String companyId = "0";
	
	private static int poolSize = 4;
	private ExecutorService executor;
	private ListView innerListView;
	private RecruitPositionAdapter adapter;	
	
	
	@SuppressLint("HandlerLeak")
	Handler handler;
	
		
	//初始化控件
	private void initViews() {

		listView = (PullDownListView) findViewById(R.id.lpJYRCPPosition);
		listView.setOnRefreshListener(this);
		listView.setFooterVisible(false);
		innerListView = listView.listView;

		tvTitle = (TextView) findViewById(R.id.tvJYRCPTitle);	
		btnReturn = (Button) findViewById(R.id.btnJYRCPReturn);
		
		btnReturn.setOnClickListener(this);
				
		executor = Executors.newFixedThreadPool(poolSize);
		
	}
	
	
	//首次加载数据
	private void loadFirstPage(){

		loadingDialog = DialogUtils.showProgressDialog(this, "请稍后",
				"正在读取数据中...");		
			
		// Created here on the main thread, so handleMessage can touch views; the dialog is
		// dismissed whatever the message code.
		handler = new Handler() {

			public void handleMessage(Message msg) {			
				if (msg.what == 0) {	
					showPositions();											
				}
				loadingDialog.dismiss();
			}
		};

		executor.submit(new Runnable(){
			
			public void run() {
				fetchPage();
				Message msg = new Message();				
				msg.what = 0;				
				handler.sendMessage(msg);								
			}
			
		});
		
	}	
	
	
	
	//显示职位
	final void showPositions(){
		// The adapter is created lazily on the first display; later calls only hand it the current
		// list.
		if(adapter==null){
			adapter = new RecruitPositionAdapter(JYRecruitCompanyPositionActivity.this );
			innerListView.setAdapter(adapter);
		}
		
		adapter.setItems(positions);
				
		// For example, with pageSize 20, a page of 20 shows the "more" footer, while a page of 7
		// or a failed fetch hides it.
		if (lastCount< pageSize) {
			listView.setFooterVisible(false);
		}else{
			listView.setFooterVisible(true);
		}
		
		listView.finishRefresh();
	}
	
		
	
	//获取职位数据
	final synchronized void fetchPage(){
		
		String cursor = "0";
		int dir = 0;
		// Cursor trace: with ids [30..11] loaded, a refresh sends cursor "30" with direction 1 and
		// load-more sends "11" with direction 0; an empty list sends "0".
		if (loadMode == 1) {
			if (positions.size() > 0 && loadedOnce == 1) {
				cursor = String.valueOf(positions.get(0).id);
				dir = 1;
			} else {
				cursor = "0";
				dir = 1;
			}

		} else {
			if (positions.size() > 0) {
				cursor = String
						.valueOf(positions.get(positions.size() - 1).id);
				dir = 0;
			}
			
		}
		
		List<RecruitPosition> searchItems = StudentApi.getCompanyPositions(companyId, cursor, String.valueOf(dir), String.valueOf(pageSize));
		
		if (searchItems != null) {
			
			// The merge is built in a copy and assigned at the end, so positions never holds a
			// half-merged list.
			ArrayList<RecruitPosition> merged = new ArrayList<RecruitPosition>(positions);
			for (int i = 0; i < searchItems.size(); i++) {
				// Inserting at index i keeps the page's own order ahead of old items, e.g.
				// [33,32,31] onto [30,...] gives [33,32,31,30,...].
				if (dir == 1) {
					merged.add(i, searchItems.get(i));
				} else {
					merged.add(searchItems.get(i));
				}
			}
			positions = merged;
			
			if(searchItems.size() > 0 || loadedOnce == 0){
				hasMore = 1;
			}else{
				hasMore = 0;
			}
		} else {
			hasMore = 0;
		}

		loadedOnce = 1;

		// A null result counts as an empty page, which hides the footer.
		if (searchItems != null) {
			lastCount = searchItems.size();
		} else {
			lastCount = 0;
		}
		
	}
	
	
	
	
	@Override
	public void onRefresh() {
		
		loadMode = 1;	
		
		new AsyncTask<Void,Void,Integer>(){

			@Override
			protected Integer doInBackground(Void... params) {
				fetchPage();
				return 1;
			}
			
			protected void onPostExecute(Integer result){				
				showPositions();				
			}
			
		}.execute();


	}

	
	@Override
	public void onLoadMore() {
		
		// Counters are cleared before the fetch so a failed request leaves lastCount at 0 and the
		// footer hidden.
		loadMode = 0;
		lastCount = 0;
		hasMore = 0;
		
        new AsyncTask<Void,Void,Integer>(){

			@Override
			protected Integer doInBackground(Void... params) {			
				fetchPage();				
				return 1;
			}
			
			protected void onPostExecute(Integer result){				
				showPositions();		
			}
			
		}.execute();

	}
	

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Only request 0 with RESULT_OK is handled; on a stored "isSuccess" of "1" the cached list
		// is redrawn without a new fetch.
		if (resultCode == Activity.RESULT_OK && requestCode == 0) {			
			
			SharedPreferences sp = getSharedPreferences("ApplyPosition",	Context.MODE_PRIVATE);
			if (sp.getString("isSuccess", null).equals("1")) {
				showPositions();
			}
				
		}

	}

	 
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnJYRCPReturn:
			finish();
			break;

		default:
			break;
		}
	}
	
	
	@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.jy_recruit_company_position);
			
			// companyId must be set before loadFirstPage, because every fetch sends it.
			companyId = this.getIntent().getStringExtra("companyid");
			
			instance = this;
			
			initViews();
								
			loadFirstPage();
			
		}
	
	
	@Override
	protected void onDestroy() {
		// shutdown stops new submissions but lets an already running fetch finish.
		executor.shutdown();
		super.onDestroy();
	}
}
