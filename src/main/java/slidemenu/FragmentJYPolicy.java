/*
 * Shows a paged list of policy items with pull-down refresh and load-more. onCreateView binds the
 * list, attaches the item click listener and starts the first load: a PolicyHandler is created and
 * a PolicyLoadRunnable is submitted to a fixed pool. onRefresh and onLoadMore set loadMode and run
 * a PolicyCheckTask. loadItems picks a starting id from items and the mode, calls
 * StudentApi.getPolicyList, merges the result and updates hasMore, loaded and lastPageSize;
 * showItems binds items to the adapter and ends the refresh animation.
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

import adapter.PolicyAdapter;
import app.api.StudentApi;
import app.model.PolicyItem;
import com.norretix.resume.R;
import widget.refresh.PullDownListView;
import widget.refresh.PullDownListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 求职中心就业政策界面Fragment
 *
 */
public class FragmentJYPolicy extends Fragment implements PullDownListener{
	public static FragmentJYPolicy instance;
	private static int poolSize=4;//线程池默认大小
	PullDownListView pullDownList;//下拉刷新列表
	PolicyAdapter adapter;//就业政策数据列表适配器
	ProgressDialog progressDialog;//进度对话框
	Context   context;
	Handler   handler;
	ListView   listView;//政策列表视图
	private ExecutorService executor;
	/**
	 * Refresh results go in at the head and load-more results at the tail, so the first and last
	 * entries are the edges the next request starts from.
	 */
	public ArrayList<PolicyItem> items = new ArrayList<PolicyItem>();//政策列表数据
    int pageSize = 20;//列表分页尺寸
	int loaded = 0;//列表是否已经加载
	int hasMore = 0;//政策列表是否还有更多数据
	int lastPageSize = 0;//上次加载的政策页面大小
	int loadMode = 0; //数据加载模式 0 - 加载后续页面   1 - 加载最新页面

    /**
     * A field rather than a local, so a load-more on an empty list reuses whatever id the previous
     * call left here (initially "0").
     */
    private String lastId = "0"; //最后读取的政策id
	
	/**
	 * @param view 视图容器
	 */
	private void bindViews(View view) {
		pullDownList = (PullDownListView) view.findViewById(R.id.lpJYPolicy);
		pullDownList.setOnRefreshListener(this);
		pullDownList.setFooterVisible(false);//不显示刷新图标
		this.listView = this.pullDownList.listView;
		this.executor = Executors.newFixedThreadPool(poolSize); //创建线程池
	}
	/**
	 * 创建事件监听处理
	 */
	private void setupListeners() {
		this.listView.setOnItemClickListener(new PolicyItemClickListener(this));
	}
	final void loadItems() {
		//查询政策的起始id
		int after = 0;
		// For example, in mode 1 with items whose ids run 30, 29, … and loaded 1, lastId becomes
		// "30" and after is 1; in mode 0 with a last id of 11, lastId is "11" and after stays 0.
		if (this.loadMode==1) { //加载新政策
			if (this.items.size() > 0 && this.loaded == 1) {
				//当前已经加载，则以列表首项id起始
				this.lastId = String.valueOf(this.items.get(0).id);
				after = 1;
			} else { //未加载过，或者清空重新加载
				this.lastId = "0";
				after = 1;
			}
		} else{ //加载后续政策
			if(this.items.size() > 0){ //当前列表已经有数据
				//以列表的末尾项起始加载
				this.lastId = String.valueOf(this.items.get(this.items.size() - 1).id);
			}
		}
		//从服务端读取就业政策
		List<PolicyItem> result =StudentApi.getPolicyList(this.lastId, String.valueOf(after), String.valueOf(this.pageSize));
		if(result != null){
			//读取结果插入列表  
			for(int i = 0; i < result.size(); i++){
				if(after == 1){ //读取新政策-插入头部
					// Inserting at index i keeps the server's order at the head: result [a, b]
					// merged into [c] gives [a, b, c].
					this.items.add(i, result.get(i));
				}else{ //读取历史政策-附加到列表尾部
					this.items.add(result.get(i));
				}				
			}			
			// An empty result on the very first load still sets hasMore to 1, because loaded is 0
			// until after this check; a null result always sets 0.
			if (result.size() <= 0 && this.loaded != 0) { //查询无结果，设置列表结束标志为否定值
				this.hasMore =0;
			} else
				this.hasMore = 1;
		} else
			this.hasMore = 0;
		this.loaded = 1;//标记已经第一次加载了数据
		if(result != null){
			this.lastPageSize = result.size();
		}else
			this.lastPageSize= 0;
	}
	/** 
	 * 启动列表数据加载
	 */
	private void startLoading() {
		progressDialog = utility.DialogUtils.showProgressDialog(context, "\u8bf7\u7a0d\u540e", "\u6b63\u5728\u8bfb\u53d6\u6570\u636e\u4e2d...");
		handler = new PolicyHandler(this);
		executor.submit(new PolicyLoadRunnable(this));
	}
	final void showItems() {
		// The adapter is created and attached once; later calls only hand it the same items list.
		if (this.adapter == null) {
			//创建适配器并和列表绑定
			this.adapter = new PolicyAdapter(this.context);
			this.listView.setAdapter(this.adapter);
		}
		this.adapter.setItems(this.items);
		this.pullDownList.finishRefresh();
	}
	@Override
	public void onRefresh() {//刷新最新政策
		this.loadMode =1;
		new PolicyCheckTask(this).execute(new Void[0]);//下载更新的政策
	}
	@Override
	public void onLoadMore() {//加载后续政策
		this.loadMode =0;
		// These are cleared before the task runs, so they read as no more data until loadItems
		// sets them again.
		this.lastPageSize =0;
		this.hasMore = 0;
		new PolicyCheckTask(this).execute(new Void[0]);//下载更多政策
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.context = getActivity();
		FragmentJYPolicy.instance = this;
		View view=inflater.inflate(R.layout.jy_policy, container, false);
		this.bindViews(view);
		this.setupListeners();
		//启动列表数据加载
		this.startLoading();
		return view;
	}

	@Override
	public void onDestroy() {
		if (executor != null) {
			executor.shutdown();
		}
		super.onDestroy();
	}
}
