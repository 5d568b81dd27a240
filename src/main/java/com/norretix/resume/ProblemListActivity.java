/*
 * Shows the problems a user manages in a pull-to-refresh list that can be filtered by status, with
 * a copy kept in local storage. onCreate publishes the activity as the static instance, builds the
 * views and the status spinner, then submits a load runnable to a fixed pool. loadProblems fills
 * loadedProblems either from the cache (key "0") or from ProblemApi.getManagedProblems, and saves
 * the result back to the cache after a server load. applyFilter rebuilds visibleProblems, the list
 * the detail screen indexes into, from loadedProblems and the current statusFilter. Pull-down and
 * load-more set pullMode and start a refresh task; the detail screen's result triggers a re-filter
 * and reselection.
 */
package com.norretix.resume;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import adapter.ProblemListAdapter;

import app.api.ProblemApi;
import app.db.ProblemRepository;
import app.model.Problem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import utility.CommonSelSpinner;
import utility.DialogUtils;

import widget.refresh.PullDownListView;
import widget.refresh.PullDownListener;

public class ProblemListActivity extends BaseActivity implements PullDownListener {
	PullDownListView pullDownList;
	ListView problemListView;
	private Button returnButton;
	CommonSelSpinner statusSpinner;
	
    private TextView statusText;
    private ArrayAdapter spinnerAdapter;
	
	/**
	 * Every problem loaded so far. Pull-down batches go to the front and load-more batches go to
	 * the end.
	 */
	List loadedProblems = new ArrayList();
	/**
	 * The filtered subset that is shown. It is public because ProblemDetailActivity reads and
	 * updates entries in it by position.
	 */
	public List visibleProblems = new ArrayList();
	/**
	 * Set to 0 when the last load came from the cache and 1 when it called the server.
	 */
	int fetchedFromServer = 0;
	
	/**
	 * 1 for a pull-down refresh, 0 for the first load or for load more.
	 */
	int pullMode = 0;
	/**
	 * Set to 1 after a server load that leaves any problems loaded, and 0 otherwise.
	 */
	int hasData = 0;
    int offset = 0;
    int pageSize = 50;
    String statusFilter = "";
	
    /**
     * Counts for the latest server batch only. They are reset at the start of every loadProblems
     * call and read by showImportToast.
     */
    int importedCount = 0;
    int unprocessedCount = 0;
    int repliedCount = 0;
    
	private static int threadCount = 4;
	
	private FrameLayout infoFrame;
	private ExecutorService executor;
	
	ProgressDialog progressDialog;
	Handler loadHandler;
	
	/**
	 * Static and rebuilt in setupStatusSpinner. The first entry is an empty string.
	 */
	public static ArrayList statusFilters = new ArrayList();
	
	private ProblemListAdapter listAdapter;
	
	public static ProblemListActivity instance;
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.problem_main);
		
		// Set before anything else so the detail screen can reach visibleProblems through it.
		instance = this;
		
		initViews();
		setupStatusSpinner();
		startLoading();
		
		returnButton.setOnClickListener(new ProblemListBackClickListener(this));
		problemListView.setOnItemClickListener(new ProblemListItemClickListener(this));
	}
	
	private void initViews(){
		infoFrame = (FrameLayout)findViewById(R.id.frmProblemMainInfo);
		statusSpinner = (CommonSelSpinner)findViewById(R.id.spnProblemMainInfo);
		statusText = (TextView)findViewById(R.id.tvProblemStatus);
		returnButton = (Button)findViewById(R.id.btnProblemMainReturn);
		problemListView = (ListView)findViewById(R.id.lvProblemMainList);
		// The executor is created here, so initViews must run before startLoading; onDestroy shuts
		// it down.
		executor = Executors.newFixedThreadPool(threadCount);
		pullDownList = (PullDownListView)findViewById(R.id.lpProblemMain);
		pullDownList.setOnRefreshListener(this);
		pullDownList.setFooterVisible(true);
	}
	
	final void startLoading(){
		progressDialog = DialogUtils.showProgressDialog(ProblemListActivity.this, "请稍后", "正在加载事故数据...");
		// The handler is assigned before the runnable is submitted.
		loadHandler = new ProblemListHandler(this);
		executor.submit(new ProblemListLoadRunnable(this));
	}

	/**
	 * Chooses the anchor id and refresh flag for the request. Pull-down uses the first item's id
	 * with refresh 1, or "0" with refresh 1 if the list is empty. Load more uses the last item's
	 * id with refresh 0, or "0" with refresh 0 if nothing is loaded yet.
	 */
	final void loadProblems() {
		importedCount = 0;
		unprocessedCount = 0;
		repliedCount = 0;
		
		String id = new String("0");
		int refresh = 0;
		
		// pullMode 1 asks for items newer than the first loaded one, otherwise for items after the last one
		if(pullMode == 1) {			
			if(loadedProblems.size() > 0) {
				id = String.valueOf(((Problem)loadedProblems.get(0)).id);	
				refresh = 1;
			}
			else {
				id = "0";
				refresh = 1;
			}
		}
		else {
			if(loadedProblems.size() > 0) {
				id = String.valueOf(((Problem)loadedProblems.get(loadedProblems.size() - 1)).id);
				refresh = 0;
			}
		}
		
		List list = new ArrayList();
		
		// The cache is read only when nothing has been loaded yet.
		if(loadedProblems.size() == 0) 
			list = loadCachedProblems();
		
		// The cache is used only for a non-refresh load with a non-empty cache. For example, the
		// first launch with cached rows fills from the cache without a network call, while any
		// pull-down always goes to the server.
		if((refresh != 1 && list.size() != 0)) {
			fetchedFromServer = 0;
			for(int i = 0, j = list.size(); i <= j - 1; i++) {
				loadedProblems.add((Problem)list.get(i));
			}
		}
		else {
			fetchedFromServer = 1;
			list = ProblemApi.getManagedProblems(id, String.valueOf(refresh), String.valueOf(pageSize));
			
			if(list != null) {
				importedCount = list.size();
				for(int i = 0,j = list.size(); i <= j-1; i++){
					// resolved "0" counts as unprocessed and "1" as replied. Every other value
					// falls into the handled figure, which showImportToast derives by subtraction.
					if(((Problem)list.get(i)).resolved.equals("0")) {
						unprocessedCount++;
					}
					else if(((Problem)list.get(i)).resolved.equals("1")) {
						repliedCount++;
					}
					
					// Inserting at i keeps the batch in its own order at the front. For example,
					// batch [A,B] added to [C] gives [A,B,C].
					if(refresh == 1) 
						loadedProblems.add(i,(Problem)list.get(i));
					else 
						loadedProblems.add((Problem)list.get(i));
				}
			}	
			
			// The whole loaded list is saved, not just the new batch. hasData stays 1 when the
			// batch is empty but earlier items exist.
			if(loadedProblems.size() > 0) {
				hasData = 1;
				ProblemRepository.saveProblems(getApplicationContext(), loadedProblems, "0", pageSize);
			}
			else {
				hasData = 0;
			}
		}
		
		// Only load more records the batch size, and a null server result gives 0. A pull-down
		// keeps the 0 that onRefresh set.
		if(pullMode == 0)
			offset = list == null ? 0 : list.size();
	}
	
	private void refreshList() {
		applyFilter();
	}
	
	/**
	 * Clears and refills visibleProblems in place rather than replacing it, because the detail
	 * screen reads that same object. A new adapter is set each time.
	 */
	final void applyFilter() {
		// "" means all, "2" handled and "1" replied. Any other filter value shows the pending
		// label.
		if(statusFilter.equals(""))
			statusText.setText("全部");
		else if(statusFilter.equals("2"))
			statusText.setText("已处理");
		else if(statusFilter.equals("1"))
			statusText.setText("已回复");
		else
			statusText.setText("待处理");
		
		visibleProblems.clear();
		
		Iterator iterator = loadedProblems.iterator();
		
		while (iterator.hasNext()) {
			Problem problem = (Problem) iterator.next();
			if ((statusFilter.equals("") || problem.resolved.equals(statusFilter))) {
				visibleProblems.add(problem);
			}
		}
		
        listAdapter = new ProblemListAdapter(this, visibleProblems, 0);
        problemListView.setAdapter(listAdapter);
	}
	
	/**
	 * Besides returning the cached rows, it starts ProblemListStatusTask on the same list.
	 */
	private List loadCachedProblems() {
		List list = ProblemRepository.loadProblems(getApplicationContext(), "0", "");
		
		new ProblemListStatusTask(this).execute(list);

		return list;
	}
	
	private void setupStatusSpinner(){
        // Cleared first because the list is static and would otherwise keep entries from an
        // earlier instance.
        statusFilters.clear();
        statusFilters.add("");
        statusFilters.add("全部事故");
        statusFilters.add("已处理");
        statusFilters.add("已回复");
        statusFilters.add("待处理"); 
        
        statusSpinner.setItems(statusFilters);
        statusSpinner.setAnchorView(infoFrame);
        
        spinnerAdapter = new ArrayAdapter(this, R.drawable.drop_list_hover, statusFilters);
        spinnerAdapter.setDropDownViewResource(R.drawable.drop_list_ys);
	    
        statusSpinner.setAdapter(spinnerAdapter);
        statusSpinner.setOnItemSelectedListener(new ProblemListFilterListener(this));
    }
	
	final void showImportToast() {
		LayoutInflater inflater = getLayoutInflater();
		View v = inflater.inflate(R.layout.my_toast, null);
                
		Toast toast = new Toast(getApplicationContext());
		toast.setView(v);
		TextView text = (TextView) v.findViewById(R.id.TextViewInfo);
		// The handled count is derived as imported minus unprocessed minus replied. For example,
		// 10 imported with 3 unprocessed and 2 replied gives 5 handled.
		text.setText("导入了：" + importedCount + "条事故（" + (importedCount - unprocessedCount - repliedCount) + "条已处理，" + repliedCount 
				+ "条已回复," + unprocessedCount + "条未处理）");
		toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 60);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.show();
	}

	@Override
	public void onRefresh() {
        // A pull-down sets pullMode 1, so loadProblems asks for items newer than the first one,
        // and clears offset and hasData before the task starts.
        pullMode = 1;
        offset = 0;
        hasData = 0;
        new ProblemListRefreshTask(this).execute();
    }
	
	@Override
	public void onLoadMore() {
        // Load more sets pullMode 0, so loadProblems continues after the last loaded item.
        pullMode = 0;
        offset = 0;
        hasData = 0;
        new ProblemListRefreshTask(this).execute();
    }
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 0 with RESULT_OK comes back from the detail screen. The list is re-filtered
        // because the problem's status may have changed, then the stored position is selected. Any
        // exception, such as an unparsable position, is only logged.
        if(requestCode==0 && resultCode==RESULT_OK) {
        	try {
        		 SharedPreferences shared = ProblemListActivity.this.getSharedPreferences("ProblemDetail",MODE_PRIVATE);
        		 
        		 String isSuccess = shared.getString("position", null);
        		 if(isSuccess != null) {
        			 refreshList();
        			 problemListView.setSelection(Integer.parseInt(isSuccess));
        		 }
        	}
        	catch(Exception e) {
        		Log.d("更新事故上报列表失败", e.toString());
        	}	
        }
    }

	@Override
	protected void onDestroy() {
		// Stops the pool from taking new tasks; tasks already submitted can still run.
		executor.shutdown();
		super.onDestroy();
	}
}
