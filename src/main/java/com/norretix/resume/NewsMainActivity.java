/*
 * Shows a news list that can be filtered by category and paged with pull-down refresh and
 * load-more. Loading runs in two ways: the first load goes through a progress dialog,
 * NewsMainHandler and NewsMainLoader on a thread pool, and later loads go through
 * NewsMainRefreshTask. fetchNews fills the shared allNews list from the local cache or the
 * network. updateList or refreshAdapter then copy either all items or the category subset into
 * displayedNews for the adapter. Access to allNews is guarded by locking on that list.
 */
package com.norretix.resume;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import adapter.NewsListAdapter;
import app.api.NewsApi;
import app.db.BroadInfoDao;
import app.model.FileType;
import app.model.NewsItem;
import utility.CommonSelSpinner;
import utility.DialogUtils;
import widget.refresh.PullDownListView;
import widget.refresh.PullDownListener;

public class NewsMainActivity extends BaseActivity implements PullDownListener{
	
	/**
	 * Static reference to the live activity, set in onCreate, so helper listeners and tasks can
	 * reach its state.
	 */
	public static NewsMainActivity instance;
	private Button returnButton;
	private ExecutorService executor;
	private static int threadPoolSize = 4;
	/**
	 * Backing list of the adapter, rebuilt from allNews or categoryNews on each update so the
	 * adapter always sees one list object.
	 */
	public List<NewsItem> displayedNews = new ArrayList<NewsItem>();
	public List<NewsItem> categoryNews = new ArrayList<NewsItem>();
	/**
	 * Master list in list order; refresh prepends new items and load-more appends them, so index 0
	 * and the last index act as the paging cursors.
	 */
	public List<NewsItem> allNews = new ArrayList<NewsItem>();
	NewsListAdapter newsAdapter;
	ProgressDialog progressDialog;
	Handler handler;
	ListView newsListView;
	PullDownListView pullDownListView;
	/**
	 * Page size sent to the API, used as the cache limit, and used as the threshold for showing
	 * the load-more footer.
	 */
	int pageSize = 20;
	/**
	 * Set to 1 when fetchNews went to the network, and 0 when it used the local cache.
	 */
	int networkLoaded = 0;
	/**
	 * 1 for a pull-down refresh (direction "1", anchored at the first item) and 0 for load-more
	 * (direction "0", anchored at the last item).
	 */
	int refreshMode = 0;
	private String cursorId = "0";
	/**
	 * 1 only when a network fetch returned at least one item; otherwise 0.
	 */
	int loadResult = 0;
	int loadedCount = 0;
	CommonSelSpinner categorySpinner;
	private FrameLayout frameLayout;
	/**
	 * "0" selects every item; any other value keeps only items whose model.id equals it.
	 */
	String selectedCategoryId = "";
	List<FileType> categories = new ArrayList<FileType>();
	ArrayAdapter spinnerAdapter;
    /**
     * Static spinner labels, cleared and refilled on each initCategorySpinner call, with the extra
     * label always at index 0.
     */
    public static ArrayList categoryNames = new ArrayList();
    int importedCount = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_main);
		instance = this;
		initViews();
		newsListView.setOnItemClickListener(new NewsItemClickListener(this));
		returnButton.setOnClickListener(new NewsMainFinishListener(this));
	}
	
	private void initViews() {
		pullDownListView = (PullDownListView)findViewById(R.id.lpBroad);
		pullDownListView.setOnRefreshListener(this);
		pullDownListView.setFooterVisible(true);
		newsListView = pullDownListView.listView;
		executor = Executors.newFixedThreadPool(threadPoolSize);
		categorySpinner = (CommonSelSpinner) findViewById(R.id.spnNewsMainInfo);
		frameLayout = (FrameLayout) findViewById(R.id.frmNewsMainInfo);
		returnButton = (Button)findViewById(R.id.btnNewsMainReturn);
		initCategorySpinner();
	}

	private void startLoading() {
		progressDialog = DialogUtils.showProgressDialog(this, "请稍后", "正在读取数据中...");
		handler = new NewsMainHandler(this);
		executor.submit(new NewsMainLoader(this));
	}

	/**
	 * With category "0" and nothing loaded yet, this starts the first load and returns without
	 * touching the adapter. Otherwise it builds a new adapter over displayedNews. The footer is
	 * hidden when fewer than pageSize items are shown; for example, 12 items is fewer than 20, so
	 * the footer is hidden.
	 */
	final void updateList() {
		 synchronized(allNews) {
		 if(selectedCategoryId.equals("0")) {
			 if(allNews.size() == 0) {
				 startLoading();
				 return;
			 }
			 displayedNews.clear(); 
			 for(NewsItem newsItem : allNews) {
				 displayedNews.add(newsItem);
			 }
		 }
		 else {
			 categoryNews.clear();
			 for(NewsItem newsItem : allNews) {
				 if(newsItem.model.id.equals(selectedCategoryId)) { 
					 categoryNews.add(newsItem);
				 }
			 }
			 displayedNews.clear(); 
			 for(NewsItem newsItem : categoryNews) {
				 displayedNews.add(newsItem);
			 }
		 }
		 }
		 newsAdapter = new NewsListAdapter(this, displayedNews);
		 newsListView.setAdapter(newsAdapter);
		 if(displayedNews.size() < pageSize)
			 pullDownListView.setFooterVisible(false);
	     else 
	    	 pullDownListView.setFooterVisible(true);
		 pullDownListView.finishRefresh();
	}

	/**
	 * Synchronized on the activity so two fetches can't overlap. It picks a cursor and direction,
	 * reads the local cache only when allNews is empty, and goes to the network for refreshes or
	 * when the cache gives nothing.
	 */
	final synchronized void fetchNews() {
		importedCount = 0;
		String pagingDirection = "0";
		if(refreshMode == 1) {
			pagingDirection = "1";
			if(allNews.size() > 0) {
				String firstId = allNews.get(0).id;
				cursorId = String.valueOf(firstId);
			}
			else {
				cursorId = "0";
			}
		}
		else if(allNews.size() > 0) {
			String lastId = allNews.get(allNews.size()-1).id;
			cursorId = String.valueOf(lastId);
		}
					
	    List<NewsItem> newsItems = new ArrayList<NewsItem>();	
		if(allNews.size() == 0) {
		   newsItems = BroadInfoDao.loadBroadInfos(getApplicationContext());
		}
		if(pagingDirection.equals("1") || newsItems.size() == 0) {
			networkLoaded = 1;
			newsItems = NewsApi.getNewsList(cursorId, pagingDirection, String.valueOf(pageSize), "0");
			if(newsItems != null) {
				synchronized(allNews) {
				for(int i = 0; i < newsItems.size(); i++) {
					if(pagingDirection.equals("1")) {
						// Inserting at index i keeps the fetched batch in order at the front:
						// batch [a,b] into [x,y] gives [a,b,x,y].
						allNews.add(i,newsItems.get(i));
						// Only refreshed items that match the current filter count toward the
						// import toast.
						if((newsItems.get(i).model.id.equals(selectedCategoryId)) || (selectedCategoryId.equals("0")))
							importedCount++;
					}
					else
					   allNews.add(newsItems.get(i));
				}
				}
				if(newsItems.size() > 0) {
				   loadResult = 1;	
				   // The cache is rewritten from the merged list, limited to pageSize items.
				   BroadInfoDao.saveBroadInfosLimited(getApplicationContext(), allNews, pageSize);
				}
				else
				   loadResult = 0;
			}
			else
				loadResult = 0;
		}
		else {
			networkLoaded = 0;
			synchronized(allNews) {
			for(int i = 0; i <= newsItems.size()-1; i++)
				allNews.add(newsItems.get(i));
			}
		}
		
		// categoryNews is rebuilt here because refreshAdapter reads it without filtering.
		if(!selectedCategoryId.equals("0")) {
			synchronized(allNews) {
			categoryNews.clear();
		    for(NewsItem newsItem : allNews) {
		         if(newsItem.model.id.equals(selectedCategoryId)) { 
			          categoryNews.add(newsItem);
		        }
		    }
			}
		}
		if(newsItems != null)
		   loadedCount = newsItems.size();
		else
		   loadedCount = 0;
	}

	/**
	 * Reuses the existing adapter, so updateList must have created newsAdapter first.
	 */
	final void refreshAdapter() {
		 synchronized(allNews) {
		 displayedNews.clear(); 
		 if(selectedCategoryId.equals("0")) 
			 for(NewsItem newsItem : allNews)
				  displayedNews.add(newsItem);
		 else
		     for(NewsItem newsItem : categoryNews)	  
		          displayedNews.add(newsItem);
		 }
		 newsAdapter.notifyDataSetChanged();			
	}

	private void initCategorySpinner() {
		categoryNames.clear();
    	categories = BroadInfoDao.loadBroadModels(getApplicationContext());
    	for(FileType fileType : categories)
    		categoryNames.add(fileType.name);
    	//insert the first item
    	categoryNames.add(0, "全部");
    	categorySpinner.setItems(categoryNames);
    	categorySpinner.setAnchorView(frameLayout);
    	categorySpinner.setOnItemSelectedListener(new CategorySelectedListener(this));
        spinnerAdapter = new ArrayAdapter(this, R.drawable.drop_list_hover, categoryNames);
        spinnerAdapter.setDropDownViewResource(R.drawable.drop_list_ys);
        categorySpinner.setAdapter(spinnerAdapter);
       
        // A size of 1 means no stored categories were found, only the inserted label, so they are
        // fetched with CategoryLoadTask2.
        if(categoryNames.size() == 1) 
         	new CategoryLoadTask2(this).execute();
	}
	
	/**
	 * Shows importedCount from the latest fetchNews in a custom toast near the top of the screen,
	 * 60 px down.
	 */
	final void showImportToast() {
		LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.my_toast, null);
		Toast toast = new Toast(getApplicationContext()); 
		toast.setView(layout);
		TextView textView = (TextView)layout.findViewById(R.id.TextViewInfo);
		textView.setText("导入了："+importedCount+"条新闻");
		toast.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL, 0, 60); 
		toast.setDuration(Toast.LENGTH_LONG); 
		toast.show();
	}
	
	@Override
	public void onLoadMore() {
		// The counters are reset before each task so results from an earlier load can't leak into
		// this one.
		refreshMode = 0;
		loadedCount = 0;
		loadResult = 0;
		new NewsMainRefreshTask(this).execute();		
	}

	@Override
	public void onRefresh() {
		refreshMode = 1;
		loadedCount = 0;
		loadResult = 0;
		new NewsMainRefreshTask(this).execute();		
	}
}
