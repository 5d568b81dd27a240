/*
 * Searches recruitment positions or companies by keyword, with two tabs sharing one pull-down
 * list. Nothing loads at creation: the list stays hidden until a search with a non-empty keyword,
 * or a tab switch while the box holds text, calls loadData. loadData shows a dialog, creates a
 * RecruitHandler and submits a RecruitLoadRunnable to a fixed pool. loadCurrentTab sends work to
 * loadPositions or loadCompanies, which follow the same paging rules on separate lists, and
 * refreshList attaches the current tab's adapter. Pull-down refresh and load-more set loadMode and
 * run a RecruitRefreshTask.
 */
package slidemenu;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import adapter.CompanyAdapter;
import adapter.RecruitPositionAdapter;
import app.api.StudentApi;
import app.model.RecruitCompanyItem;
import app.model.RecruitPosition;
import com.norretix.resume.R;
import widget.refresh.PullDownListView;
import widget.refresh.PullDownListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 求职中心就业信息界面Fragment
 *
 */
public class FragmentJYRecruit extends Fragment implements View.OnClickListener, PullDownListener{
	public static FragmentJYRecruit instance;
	private static int poolSize=4;//线程池默认大小
	EditText searchInput;//搜索关键字输入
	ImageView clearButton;//清空搜索关键字
	PullDownListView pullDownList;//就业信息列表
	private RecruitPositionAdapter  positionAdapter;//职位数据列表适配器
	private CompanyAdapter   companyAdapter;//公司数据列表适配器
	Context   context;//Activity的Context
	Handler   handler;//消息处理者
	ProgressDialog progressDialog;//进度对话框
	private ExecutorService executor;
	private ListView    listView;//就业信息数据列表视图
	/**
	 * Each tab keeps its own list, but loaded, hasMore, lastPageSize and loadMode below are shared
	 * by both tabs.
	 */
	public ArrayList<RecruitPosition>   positionItems =  new ArrayList<RecruitPosition>();//本地缓存的就业职位数据
	public ArrayList<RecruitCompanyItem>   companyItems =  new ArrayList<RecruitCompanyItem>();//本地缓存的就业公司数据
    int pageSize = 20;//列表分页尺寸
	int loaded = 0;//列表是否已经加载
	int hasMore = 0;//列表是否还有更多数据
	int lastPageSize = 0;//上次加载的数据页面大小
	int loadMode = 0;//数据加载模式 0 - 加载后续页面   1 - 加载最新页面
	TextView positionTab;//职位页切换
	TextView companyTab;//公司页切换
	/**
	 * Tab ids: 0 is positions, 1 is companies; currentTab starts on positions.
	 */
	private int tabPosition = 0;//职位信息列表页面id
	int tabCompany = 1;//公司信息列表页面id
	int currentTab = tabPosition;//当前页面
	/**
	 * The trimmed text of the search box as of the last search, clear or tab switch; both API
	 * calls filter by it.
	 */
	private String keyword = "";

	private void switchTab(int newTab) {
		// Switching to the tab already shown does nothing; otherwise the old tab's data is
		// cleared, so coming back to it fetches afresh.
		if (newTab != currentTab) {
			clearTab(this.currentTab);
			this.currentTab = newTab;
            // The keyword is reread from the box, so text typed but not yet searched takes effect
            // on a tab switch.
            this.keyword = this.searchInput.getText().toString().trim();
            if (this.currentTab == this.tabCompany) {
                this.companyTab.setBackgroundResource(R.drawable.header_btn_solid_select);
                this.companyTab.setTextColor(this.context.getResources().getColor(R.color.common_white));
                this.positionTab.setTextColor(this.context.getResources().getColor(R.color.header_text_select));
                this.positionTab.setBackgroundResource(R.drawable.header_btn_solid);
            } else {
                this.companyTab.setBackgroundResource(R.drawable.header_btn_solid);
                this.companyTab.setTextColor(this.context.getResources().getColor(R.color.header_text_select));
                this.positionTab.setTextColor(this.context.getResources().getColor(R.color.common_white));
                this.positionTab.setBackgroundResource(R.drawable.header_btn_solid_select);
            }
			// An empty keyword hides the list and sends no request.
			if (this.keyword.length() > 0) {
				this.pullDownList.setVisibility(View.VISIBLE);
				this.loadData();
			} else
				this.pullDownList.setVisibility(View.GONE);
		}
	}

	private void bindViews(View view) {
        pullDownList = (PullDownListView)view.findViewById(R.id.lpJYRecruit);
        pullDownList.setOnRefreshListener(this);
        pullDownList.setFooterVisible(false);//不显示加载图标
		// Hidden from the start; only a non-empty search or tab switch makes it visible.
		pullDownList.setVisibility(View.GONE);
        listView = pullDownList.listView;
		this.companyTab =  (TextView)view.findViewById(R.id.tvJYRecruitCompany);
        this.companyTab.setOnClickListener(this);
        this.positionTab = (TextView)view.findViewById(R.id.tvJYRecruitPosition);
        this.positionTab.setOnClickListener(this);
        searchButton = (Button)view.findViewById(R.id.btnJYRecruitSearch);
        searchButton.setOnClickListener(this);
        searchInput = (EditText)view.findViewById(R.id.etJYRecruitName);
        clearButton = (ImageView)view.findViewById(R.id.ivJYRecruitDel);
        clearButton.setOnClickListener(this);
        executor = Executors.newFixedThreadPool(poolSize);
	}
	/**
	 * @param readTab  要清空数据的页面。
	 */
	private void clearTab(int readTab) {
		if (readTab == this.tabCompany) { //企业数据清空
			this.companyItems.clear();
			if (this.companyAdapter != null) {
                this.companyAdapter.clearItems();     
			}
		} else if (readTab == this.tabPosition){ //岗位数据清空
			this.positionItems.clear();
			if (this.positionAdapter != null){
                this.positionAdapter.clear();
			}
		}
	}
	/**
	 * 启动数据读取
	 */
	private void loadData() {
        progressDialog = utility.DialogUtils.showProgressDialog(context, "\u8bf7\u7a0d\u540e", "\u6b63\u5728\u8bfb\u53d6\u6570\u636e\u4e2d...");
        handler = new RecruitHandler(this);
        executor.submit(new RecruitLoadRunnable(this));
	}
	final void refreshList() {
        if (this.currentTab == this.tabPosition) { //刷新岗位列表
            if (this.positionAdapter == null) {
				this.positionAdapter = new RecruitPositionAdapter(this);
            }
			// The adapter is set on every call because both tabs use the same ListView.
			this.listView.setAdapter(this.positionAdapter);
			this.positionAdapter.setItems(this.positionItems);
			// The footer shows only after a full page: with pageSize 20, a last page of 20 shows
			// it and a page of 7 hides it.
			if (this.lastPageSize < this.pageSize ) {
                this.pullDownList.setFooterVisible(false);
			} else
                this.pullDownList.setFooterVisible(true);
        } else {//刷新企业列表
            if (this.companyAdapter == null) {
				this.companyAdapter = new CompanyAdapter(this.context);
            }
			this.listView.setAdapter(this.companyAdapter);
			this.companyAdapter.setItems(this.companyItems);
			if (this.lastPageSize < this.pageSize ) {
                this.pullDownList.setFooterVisible(false);
			} else
                this.pullDownList.setFooterVisible(true);
		}
		this.pullDownList.finishRefresh();
	}
	final void loadCurrentTab() {
		if (this.currentTab==this.tabPosition)  //读取岗位数据
			this.loadPositions();
		else  //读取公司数据
			this.loadCompanies();
	}

	private void loadPositions(){
		List<RecruitPosition> tmpList = new ArrayList<RecruitPosition>();
		//查询职位的起始id
		int after = 0;
		// A local starting at "0" on each call, so a load-more on an empty list asks from "0" with
		// after 0.
		String lastId = "0";
		if (this.loadMode==1) {
			if (this.positionItems.size() > 0 && loaded ==1) {
				//当前已经加载，以列表首项id起始
				lastId = String.valueOf(this.positionItems.get(0).id);
				after = 1;
			} else { //未加载过，或者清空重新加载
				lastId = "0";
				after = 1;
			}
		} else{
			if(this.positionItems.size() > 0){ //当前列表已经有数据
				//以列表的末尾项起始加载
				lastId = String.valueOf(this.positionItems.get(this.positionItems.size() - 1).id); 
			}
		}
		//从服务端读取就业信息
		tmpList = StudentApi.getPositionList(this.keyword, lastId, String.valueOf(after), String.valueOf(this.pageSize));
		if(tmpList != null){
			for(int i = 0; i < tmpList.size(); i++){
				if(after == 1){
					this.positionItems.add(i, tmpList.get(i)); 
				}else
					this.positionItems.add(tmpList.get(i));
			}		
			// Same rule as for companies: an empty first result still sets hasMore to 1, while a
			// null result always sets 0.
			if (tmpList.size() <= 0 && this.loaded != 0) {
				this.hasMore = 0;
			} else 
				this.hasMore = 1;
		} else
			this.hasMore = 0;
		this.loaded = 1;//标记已经第一次加载了数据
		if(tmpList != null){
			this.lastPageSize = tmpList.size();
		}else
			this.lastPageSize= 0;
		}
	private void loadCompanies(){
		List<RecruitCompanyItem> tmpList = new ArrayList<RecruitCompanyItem>();
		//查询公司的起始id
		int after = 0;
		String lastId = "0";
		if (this.loadMode==1) { 
			if (this.companyItems.size() > 0 && loaded == 1) {
				//当前已经加载，则以列表首项id起始
				lastId = String.valueOf(this.companyItems.get(0).companyId);
				after = 1;
			} else {
				lastId = "0";
				after = 1;
			}
		} else{
			if(this.companyItems.size() > 0){
				lastId = String.valueOf(this.companyItems.get(this.companyItems.size() - 1).companyId); 
			}
		}
		//从服务端按关键字读取就业信息公司信息
		tmpList = StudentApi.getCompanyList(lastId, this.keyword, String.valueOf(after), String.valueOf(this.pageSize));
		if(tmpList != null){
			for(int i = 0; i < tmpList.size(); i++){
				if(after == 1){
					this.companyItems.add(i, tmpList.get(i)); 
				}else
					this.companyItems.add(tmpList.get(i));
			}		
			if (tmpList.size() <= 0 && this.loaded != 0 ) { //查询无结果，设置列表结束标志为否定值
				this.hasMore = 0;
			} else 
				this.hasMore = 1;
		} else
			this.hasMore = 0;
		this.loaded = 1;//标记已经第一次加载了数据
		if(tmpList != null){
			this.lastPageSize = tmpList.size();
		}else
			this.lastPageSize= 0;
	}
	
	/**
	 * 关闭软键盘。
	 */
	private void hideKeyboard() {
		InputMethodManager  imm = (InputMethodManager)
				this.context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Uses the search box's window token, so the keyboard is closed whichever view was
		// clicked.
		imm.hideSoftInputFromWindow(this.searchInput.getWindowToken(), 0);//关闭软键盘
	}
	
	@Override
	public void onRefresh() {//刷新最新数据
		//在线更新当前的就业信息
		this.loadMode =1;
		new RecruitRefreshTask(this).execute(new Void[0]);
	}
	@Override
	public void onLoadMore() {//加载更多
		//在线读取下一页的就业信息
		this.loadMode =0;
		this.lastPageSize =0;
		this.hasMore = 0;
		new RecruitRefreshTask(this).execute(new Void[0]);
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		if(resultCode==Activity.RESULT_OK && requestCode==0){
			// Success is read from the "ApplyPosition" preferences under "isSuccess" rather than
			// from the returned intent.
			SharedPreferences preferences =  context.getSharedPreferences("ApplyPosition", Context.MODE_PRIVATE);
			String result = preferences.getString("isSuccess", null);
			// refreshList redraws from the lists already in memory; nothing is fetched again.
			if(result.equals("1")){
				refreshList();
			}
		}
	}
	@Override
	public void onClick(View view) {
		// Runs first for every click, including the tab switches.
		this.hideKeyboard();
		switch(view.getId()) {
		case R.id.btnJYRecruitSearch: //点击搜索
			// Clearing before the request makes the new search start from an empty list; loadMode
			// is not reset here, so the first page uses whichever mode the last refresh or
			// load-more set.
			clearTab(this.currentTab);
			this.keyword = this.searchInput.getText().toString().trim();
			if (this.keyword.length() > 0) {
				this.clearButton.setVisibility(View.VISIBLE);
				//加载当前页面的数据
				this.pullDownList.setVisibility(View.VISIBLE);
                loadData();
			} else {
				this.clearButton.setVisibility(View.GONE);
				this.pullDownList.setVisibility(View.GONE);
			}
			break;
		case R.id.ivJYRecruitDel://清除搜索关键字
			clearTab(this.currentTab);
			this.searchInput.setText("");
			this.keyword = "";
            this.pullDownList.setVisibility(View.GONE);
			this.clearButton.setVisibility(View.GONE);
			break;
		case R.id.tvJYRecruitPosition://切换到就业岗位
			switchTab(this.tabPosition);
			break;
		case R.id.tvJYRecruitCompany://切换到就业单位
			switchTab(this.tabCompany);
			break;
		}	
	}
	
	/**
	 * Bound and given this fragment as listener in bindViews, together with the other header
	 * controls.
	 */
	Button searchButton;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.context = getActivity();
		FragmentJYRecruit.instance = this;
		View view=inflater.inflate(R.layout.jy_recruit, container, false);
		this.bindViews(view);
		// Added after bindViews because listView is only assigned there.
		this.listView.setOnItemClickListener(new RecruitItemClickListener(this));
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
