/*
 * Shows a paged list of the positions the student has applied to, with pull-down refresh and
 * pull-up load-more. onCreateView builds the list and calls startLoad, which shows a progress
 * dialog and submits the first load to this fragment's own thread pool. Refresh and load-more
 * first set loadMode and then run an ApplyPositionTask. fetchPage uses loadMode and the current
 * items to pick the cursor, then merges the page into items. updateList hands items to the adapter
 * and ends the refresh animation.
 */
package slidemenu;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.norretix.resume.R;

import adapter.PositionListAdapter;
import app.api.StudentApi;
import app.model.ApplyPosition;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import utility.DialogUtils;
import widget.refresh.PullDownListView;
import widget.refresh.PullDownListener;

/**
 * 我已投递的职位信息
 */
public class FragmentJYApplyPosition extends Fragment implements PullDownListener {
	
	/**
	 * Static reference to the most recently created instance; each onCreateView overwrites it.
	 */
	public static FragmentJYApplyPosition instance;
	
	Context context;
	
	//列表元素
	public ArrayList<ApplyPosition> items = new ArrayList<ApplyPosition>();
	
	private static int threadCount = 4; //默认为4线程 
	private ExecutorService executor;
	ProgressDialog progressDialog;
	Handler handler;
	
	PositionListAdapter adapter;

	//页大小
	int pageSize = 20;
	//已经加载过
	int hasLoaded = 0;
	//是否有更多页，仅在请求更多时有用
	int hasMore = 0;
	//请求到的记录数
	int resultCount = 0;
	//1-请求最新的页，0-请求更多的页
	int loadMode = 0;
	
	ListView listView;
	PullDownListView pullList;
	
	//最后的ID，应为当前页中ID最大或最小的
	private String lastId = "0";
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		context = getActivity();
		
		instance = this;
		
		View v = inflater.inflate(R.layout.jy_apply_position, container, false);
		
		initViews(v);
		startLoad();
		
		return v;
	}
	
	private void initViews(View v) {
		pullList = (PullDownListView) v.findViewById(R.id.lpJYAppPosition);
		pullList.setOnRefreshListener(this);
		pullList.setFooterVisible(false);
		
		listView = pullList.listView;
		
		//创建线程
		executor = Executors.newFixedThreadPool(threadCount);
	}
	
	/**
	 * 分页加载已投递的职位
	 */
    final void fetchPage(){
    	//最后一项的ID
    	int pageType = 0; //0-按上拉更多，1-按下拉刷新
    	// Refresh sends pageType 1 with the ID of the top item, or "0" before the first load or
    	// when the list is empty. Load-more sends pageType 0 with the bottom item's ID. With an
    	// empty list, load-more keeps the previous lastId. Each item ID must parse as an int, or
    	// parseInt throws.
    	if (loadMode == 1) {
    		pageType = 1;
			if (items.size() > 0 && hasLoaded == 1) {
				int rId = Integer.parseInt(items.get(0).id);
				lastId = String.valueOf(rId);
			}
			else{
	        	//未初始化，从0开始
	        	lastId = "0";			
			}
		}
    	else{
    		pageType = 0; //0-按上拉更多，1-按下拉刷新
        	if(items.size() > 0){
        		int rId = Integer.parseInt(items.get(items.size()-1).id);
        		lastId = String.valueOf(rId);
        	}    		
    	}

    	List<ApplyPosition> result = StudentApi.getResumePositionList(this.lastId, String.valueOf(pageType), String.valueOf(pageSize));
    	
		if (result != null) {
			//下拉刷新时添加到顶部，否则追加到末尾
			for (int i = 0; i < result.size(); i++) {
				// Inserting refresh rows at index i keeps them in server order above the old rows:
				// items [x, y] plus result [a, b] gives [a, b, x, y].
				if (pageType == 1) {
					items.add(i, result.get(i));
				} else {
					items.add(result.get(i));
				}
			}
			
			// Set to 1 when the page returned rows or this was the first load; set to 0 when a
			// later page is empty or the call returns null.
			if (result.size() > 0 || hasLoaded == 0) {
				hasMore = 1;	
			}else {
				hasMore = 0;
			}			
		}
		else {
			hasMore = 0;
		}
    	
		//已加载完成
		hasLoaded = 1;
		
	    if(result != null){
	    	resultCount = result.size();
	    }
	    else {
	    	resultCount = 0;
	    }		
    }
	
    private void startLoad(){
        //显示访问服务器时的等待对话框
        progressDialog = DialogUtils.showProgressDialog(this.context, "请稍后", "正在读取数据中...");
        //关联UI线程，在UI线程中将读取的数据显示出来
        handler = new ApplyPositionHandler(this);
                
        //异步访问网络数据
        executor.submit(new ApplyPositionLoadRunnable(this));
    }
    
    final void updateList(){
    	if(adapter == null){
    		adapter = new PositionListAdapter(context);
    		listView.setAdapter(adapter);
    	}
    	
    	adapter.setItems(items);
    	
    	pullList.finishRefresh();
    }


	@Override
	public void onRefresh() {
		//最新更新
		loadMode = 1;
		ApplyPositionTask task = new ApplyPositionTask(this);
		task.execute();
	}

	@Override
	public void onLoadMore() {
		//加载更多
		loadMode = 0;
		// Cleared before the task runs, so counts from the previous page don't carry over.
		resultCount = 0;
		hasMore = 0;
		
		ApplyPositionTask task = new ApplyPositionTask(this);
		task.execute();		
	}

	@Override
	public void onDestroy() {
		// shutdown refuses new submissions but lets loads already submitted run to completion.
		if (executor != null) {
			executor.shutdown();
		}
		super.onDestroy();
	}
}
