/*
 * Shows one activity's details and comments, taken from StuActivityActivity.instance.displayItems
 * at the "position" intent extra. onCreate copies the item's id and comment count. restartApp then
 * binds the header views and builds the thread pool. startLoading creates three handlers and
 * submits three background tasks to that pool. Leaving through the back key runs finishWithResult,
 * which writes the comment count back to the list item and the repository and sets the "IsRefresh"
 * flag that StuActivityActivity checks on its result.
 */
package com.norretix.resume;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ListView;
import android.widget.TextView;

import adapter.ActivityCommentAdapter;
import app.db.ActivityRepository;
import app.model.ActivityItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import utility.DateUtils;

/**
 * 学生版：校内活动动态详情及评论
 *
 */
public class StuActivityDetailActivity extends BaseActivity {

	public Button returnButton;
	public Button replyButton;
	
	ListView listView;
	private View headerView;
	
	private TextView titleView;
	private TextView sendTimeView;
	WebView contentView;
	private TextView senderView;
	TextView replyContentView;
	
	TextView recommendCountView;
	TextView commentCountView;
	private TextView orgView;
	Gallery gallery;
	
	ProgressDialog progressDialog;
	
	ActivityCommentAdapter detailAdapter;
	DetailCommentHandler galleryAdapter;
	
	/**
	 * The activity id used for the repository count update.
	 */
	String topicId;
	
	Map extras;
	String draftText;
	
	Handler loadHandler;
	Handler commentHandler;
	Handler replyHandler;
	
	List comments = new ArrayList();
	List replies = new ArrayList();
	
	ExecutorService executor;
	private static int threadPoolSize = 10;
	
	/**
	 * The comment count as text; copied back to the list item and the cache in finishWithResult.
	 */
	String commentCount;
	
	private int position = 0;
	
	/**
	 * Starts as an empty item rather than null. When position is out of range, this empty item is
	 * what onCreate goes on with.
	 */
	ActivityItem activityItem = new ActivityItem();
	boolean isLoaded = false;
	
	/** 加载各个控件 */
	private void restartApp()
	{
		// 加载控件
		returnButton = (Button)findViewById(R.id.btnStuAcDetailReturn);
		replyButton = (Button) findViewById(R.id.btnActivityDetailReply);
		replyContentView = (TextView) findViewById(R.id.tvActivityDetailReplyContent);
		
		listView = (ListView) findViewById(R.id.lvActivityDetail);
		// The header is inflated separately and added to listView, so the title, time, content,
		// sender, counts, gallery and organisation scroll with the comments.
		headerView = LayoutInflater.from(this).inflate(R.layout.app_activity_detail_header, null);
		titleView = (TextView)headerView.findViewById(R.id.tvActivityDetHeaderTitle);
		sendTimeView = (TextView)headerView.findViewById(R.id.tvActivityDetHeaderSendTime);
		contentView = (WebView)headerView.findViewById(R.id.wvActivityDetHeaderContent);
		// Zooms the content out to fit the view and lays it out in a single column.
		contentView.getSettings().setLoadWithOverviewMode(true);
		contentView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		senderView = (TextView)headerView.findViewById(R.id.tvActivityDetHeaderSender);
		recommendCountView = (TextView)headerView.findViewById(R.id.tvActivityDetHeaderRecommandCount);
		commentCountView = (TextView)headerView.findViewById(R.id.tvActivityDetHeaderCommentCount);
		gallery = (Gallery)headerView.findViewById(R.id.gallery);
		orgView = (TextView)headerView.findViewById(R.id.tvActivityDetHeaderOrg);
		listView.addHeaderView(headerView);
		
		/*
		 * 本地读取
		 */
		this.titleView.setText(activityItem.title);
		// Header fields are filled at once from the list item, before any background load.
		this.sendTimeView.setText(DateUtils.formatRelativeTime(activityItem.createTime));
		this.senderView.setText(activityItem.creator);
		this.recommendCountView.setText(activityItem.clickCount);
		this.commentCountView.setText(commentCount);
		this.orgView.setText(activityItem.model.name);
		
		// 加载新线程池
		executor = Executors.newFixedThreadPool(threadPoolSize);
	}
	
	/**
	 * Depends on restartApp having created executor. Each handler is assigned before the three
	 * tasks are submitted, and the pool of 10 threads lets them run at once.
	 */
	private void startLoading(){
		loadHandler = new DetailGalleryHandler(this);
		commentHandler = new DetailImagesHandler(this);
		replyHandler = new DetailRefreshHandler2(this);

		executor.submit(new DetailLoadTask2(this));
		executor.submit(new DetailFetchRunnable(this));
		executor.submit(new DetailImagesFetchTask(this));
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.app_activity_detail);
		
		Intent intent = this.getIntent();
		// Defaults to 0 when no position extra is given.
		position = intent.getIntExtra("position", 0);
		
		// The item is taken only when the list screen still exists and holds that index.
		if (StuActivityActivity.instance != null && StuActivityActivity.instance.displayItems.size() > position)
			activityItem = (ActivityItem) StuActivityActivity.instance.displayItems.get(position);
		
		// finish is reached only when the list holds null at that position. Otherwise restartApp
		// and then startLoading run, in that order.
		if(activityItem == null)
			finish();
		else{
			// 初始化变量
			this.topicId = activityItem.id;
			commentCount = activityItem.commentCount;
			
			this.restartApp();
			this.startLoading();
			
			returnButton.setOnClickListener(new DetailBackListener(this));
			this.replyButton.setOnClickListener(new DetailReplyListener(this));
			
			gallery.setOnItemClickListener(new DetailPictureClickListener(this));
		}
	}

	/** 
	 * 返回活动主界面：更新列表中该活动的评论量及缓存，并通知主界面刷新
	 */
	final void finishWithResult(){
		// Hides the reply keyboard before leaving.
		this.hideKeyboard();
		
		// 刷新数据
		SharedPreferences sharedPreferences = this.getSharedPreferences("StuActivityDetail",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("IsRefresh", "1");	// 要更新 item
		
		// The same index check as onCreate guards the write of the count back to the shared list
		// item.
		if (StuActivityActivity.instance != null && StuActivityActivity.instance.displayItems.size() > position) {
			ActivityItem item = (ActivityItem) StuActivityActivity.instance.displayItems.get(position);
			item.commentCount = commentCount;
		}
		
		// 更新缓存中该活动的评论量、推荐量
		ActivityRepository.updateActivityCounts(this.getApplicationContext(), topicId, activityItem.clickCount, commentCount);
		
		// commit writes synchronously and returns whether it succeeded. RESULT_OK is set only
		// then, but the screen finishes either way.
		if(editor.commit()){
			// 更新成功
			setResult(RESULT_OK);
		}
		this.finish();
	}
	
	/** 隐藏软键盘 */
	final void hideKeyboard(){
		InputMethodManager inputManager = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.hideSoftInputFromWindow(this.replyContentView.getWindowToken(), 0); 
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns false for every key without calling the superclass. Back is handled only by
		// finishWithResult, and other keys get no default handling here.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finishWithResult();
			
			return false;
		}
		return false;
	}

	@Override
	protected void onDestroy() {
		// executor is null when onCreate finished early. shutdownNow interrupts running loads
		// instead of letting them complete.
		if (executor != null)
			executor.shutdownNow();
		super.onDestroy();
	}

}
