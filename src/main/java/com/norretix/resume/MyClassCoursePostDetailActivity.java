/*
 * Shows one forum post in a header (sender, HTML body in a WebView, reply and support counts as
 * tabs) above a pull-to-refresh list of either its sub-posts or its supporters, with a reply box
 * at the bottom. onCreate takes the post and permission list from a static instance of one of two
 * list activities, builds the views, starts InitTask and then submits LoadPostsRunnable to a
 * four-thread executor that reports back through PostDetailHandler. Paging depends on
 * loadDirection and on the ids already held in posts. The Back key writes refreshFlag to shared
 * preferences before finishing.
 */
package com.norretix.resume;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.api.ForumApi;
import app.model.ForumPost;
import app.model.UserSession;
import adapter.CommonUserAdapter;
import adapter.PostDetailAdapter;
import utility.DialogUtils;
import utility.Validator;
import widget.refresh.PullDownListView;
import widget.refresh.PullDownListener;

public class MyClassCoursePostDetailActivity extends BaseActivity  implements PullDownListener{
	PostDetailAdapter postAdapter;
	CommonUserAdapter replyAdapter;
	DataLoader dataLoader;
	Handler handler;
	ExecutorService executor; 
	ProgressDialog progressDialog;
	List<ForumPost> posts = new ArrayList<ForumPost>();
	List supports = new ArrayList();
	int listType = 0 ; // 0：帖子列表 1:赞同者列表
	int pageIndex=0;
	private int position = 0;
	/**
	 * Static, so the value is shared by every instance of this activity and is overwritten by each
	 * onCreate.
	 */
	public static String threadId = "0";
	public static String forumId = "0";
	int pageSize=50;
	int loadDirection = 0;// 加载方向，1:下拉刷新 0:上拉加载更多
	/**
	 * Anchor id sent to the sub-post query; loadSubPosts resets it to "0" when posts is empty.
	 */
	private String lastId = "0"; // 最后一个id，记载网络数据时使用
	ForumPost post = new ForumPost();
	String replyToId = "";
	String refreshFlag = "";
	String responseData;
	public List permissions = null;
	Handler replyHandler;
	String replyText = "";
	int loadedCount = 0;


	// 控件
	PullDownListView pullDownListView;
	ListView listView;
	TextView replyCountView,supportCountView,
	replyUserView;
	private TextView senderView,
	replyLabel,supportLabel;
	private WebView contentView;
	private ImageView supportIcon, replyIcon;
	private Button returnButton,sendButton;
	LinearLayout contentLayout;
	private LinearLayout headerLayout,replyCountLayout,supportCountLayout;
	EditText replyEdit;
	private View headerView;

	/**
	 * Resets both tabs to the plain style first, so only one is highlighted; a tabId other than 0
	 * or 1 leaves neither highlighted.
	 */
	final void selectTab(int tabId){
		replyCountLayout.setBackgroundResource(0);
		supportCountLayout.setBackgroundResource(0);
		replyCountView.setTextColor(getResources().getColor(R.color.common_black));
		supportCountView.setTextColor(getResources().getColor(R.color.common_black));
		supportLabel.setTextColor(getResources().getColor(R.color.common_blue_title));
		replyLabel.setTextColor(getResources().getColor(R.color.common_blue_title));

		switch (tabId){
		case 0:
			// 帖子列表
			replyCountLayout.setBackgroundResource(R.drawable.corners_bg_on);
			replyCountView.setTextColor(getResources().getColor(R.color.common_white));
			replyLabel.setTextColor(getResources().getColor(R.color.common_yellow_title));
			break;
		case 1:
			// 赞同者列表
			supportCountLayout.setBackgroundResource(R.drawable.corners_bg_on);
			supportCountView.setTextColor(getResources().getColor(R.color.common_white));
			supportLabel.setTextColor(getResources().getColor(R.color.common_yellow_title));
			break;
		}
	}

	private void initViews(){
		pullDownListView=(PullDownListView)findViewById(R.id.lpMCCPostDetail);
		pullDownListView.setFooterVisible(false); 
		pullDownListView.setOnRefreshListener(this);
		listView=pullDownListView.listView;
		returnButton=(Button)findViewById(R.id.btnMCCPostDetailReturn);
		replyUserView=(TextView)findViewById(R.id.tvMCCPostDetailReplyUser);
		replyUserView.setText("回复：楼主");
		sendButton=(Button)findViewById(R.id.btnMCCPostDetailSend);  
		replyEdit=(EditText)findViewById(R.id.edtMCCPostDetailContent);
		contentLayout=(LinearLayout)findViewById(R.id.llMCCPostDetail);
		headerLayout=(LinearLayout)findViewById(R.id.llMCCPostDetailHeader);
		headerView = LayoutInflater.from(this).inflate(R.layout.my_class_course_post_header, null);
		senderView=(TextView)headerView.findViewById(R.id.tvMCCPostHeaderSender);
		contentView=(WebView)headerView.findViewById(R.id.wvMCCPostHeaderContent);    	
		replyCountLayout=(LinearLayout)headerView.findViewById(R.id.llMCCPostHeaderReplyCount);    	
		supportCountLayout=(LinearLayout)headerView.findViewById(R.id.llMCCPostHeaderSupportCount);
		replyLabel=(TextView)headerView.findViewById(R.id.tvMCCPostHeaderReply);
		supportLabel=(TextView)headerView.findViewById(R.id.tvMCCPostHeaderSupport);
		supportCountView=(TextView)headerView.findViewById(R.id.tvMCCPostHeaderSupportCount);
		replyCountView=(TextView)headerView.findViewById(R.id.tvMCCPostHeaderReplyCount);   
		// Reads post, so onCreate must assign post before calling initViews.
		senderView.setText(post.creatorName + " " +post.createTime);
		contentView.getSettings().setLoadWithOverviewMode(true);
		contentView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		contentView.loadDataWithBaseURL(null, Validator.fixImageSrc(post.content), "text/html", "utf-8",null);
		supportIcon=(ImageView)headerView.findViewById(R.id.ivMCCPostHeaderSupport);
		replyIcon=(ImageView)headerView.findViewById(R.id.ivMCCPostHeaderReply);
		// 自己发的帖子不显示点赞图标
		if (post.creatorId.equals(UserSession.userId)){
			supportIcon.setVisibility(View.GONE);
		}
		else{
			supportIcon.setVisibility(View.VISIBLE);
		}
		headerLayout.addView(headerView);
		selectTab(0);    	
		// loadData submits to this executor, so initViews must run before loadData.
		executor = Executors.newFixedThreadPool(4);
	}
	final void updateCounts(){
		// The tag keeps the raw count beside the bracketed text, e.g. a replyCount of 3 shows
		// "(3)".
		replyCountView.setText("("+ post.replyCount +")");
		replyCountView.setTag(post.replyCount);
		supportCountView.setText("("+ post.supports +")");
		supportCountView.setTag(post.supports);
	}

	private void loadData(){
		progressDialog=DialogUtils.showProgressDialog(this, "请稍后", "正在读取数据中...");
		handler = new PostDetailHandler(this);
		executor.submit(new LoadPostsRunnable(this));
	}

	/**
	 * Load-more (direction 0) anchors on the oldest held post and refresh (direction 1) on the
	 * newest: with post ids [10, 9, 8], direction 0 sends lastId "8" and direction 1 sends "10";
	 * an empty list sends "0".
	 */
	final List loadSubPosts(){
		List list;
		if (posts != null && posts.size()>0){
			if (loadDirection == 0){
				lastId = posts.get(posts.size()-1).id;
			}
			else{
				lastId = posts.get(0).id;
			}
		}
		else{
			lastId = "0";
		}
		list = ForumApi.getSubPostList(post.id, String.valueOf(loadDirection), lastId, pageSize + "");

		return list;					
	}
	/**
	 * Fetches only while the list is empty, so later calls reuse what was loaded; a null response
	 * becomes an empty list and returns false, and an empty response leads to a new fetch on the
	 * next call.
	 */
	final boolean loadSupports(){
		boolean res = true;   	
		if(supports.size()==0){
			supports = ForumApi.getSupportsList(post.id);
		}
		if (supports == null){
			supports = new ArrayList();
			res = false;
		}
		return res;
	}

	/**
	 * Only listType 0 and 1 are handled; in supporter mode the list also scrolls to its last row.
	 */
	final void refreshList(){
		switch (listType){
		case 0 :
			// 帖子列表
			postAdapter.notifyDataSetChanged();
			break;
		case 1:
			replyAdapter.notifyDataSetChanged();
			if (supports.size()>0){
				listView.setSelection(supports.size()-1);
			}
			break;
		}
	}

	final void saveAndFinish(){
		SharedPreferences prefs = getSharedPreferences("MyClassCoursePostDetail",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("IsRefresh", refreshFlag);
		// RESULT_OK is set only when the commit succeeds; otherwise the activity finishes with its
		// default result.
		if (editor.commit()==true){
			setResult(RESULT_OK);
		}
		finish();
	}
	final void hideSoftInput(){
		InputMethodManager imm = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(replyEdit.getWindowToken(), 0);
	}

	// 下拉刷新
	@Override
	public void onRefresh(){
		// Set before the task runs so loadSubPosts picks the newest-post anchor.
		loadDirection=1;
		new RefreshTask4(this).execute();
	}

	// 上拉加载更多
	@Override
	public void onLoadMore(){
		// Set before the task runs so loadSubPosts picks the oldest-post anchor.
		loadDirection=0;
		new RefreshTask4(this).execute();    	
	}

	public void prepareReply(int position){
		replyEdit.setText("");
		ForumPost info=posts.get(position);
		replyUserView.setText("回复：" + info.creatorName);
		// Moves the reply target from the main post (set in onCreate) to the chosen sub-post.
		replyToId=info.id;
	}
	public void supportPost(int position,TextView countView){
		//点赞
		new SupportTask(this).execute(forumId,posts.get(position).id,countView);
	}

	/**
	 * Nothing is deleted unless the positive button is pressed; the threadId parameter hides the
	 * static field of the same name.
	 */
	public void confirmDeletePost(String threadId,TextView countView,String replyId,LinearLayout layout){
		AlertDialog.Builder builder=new AlertDialog.Builder(this);
		builder.setIcon(R.drawable.logo);
		builder.setMessage("确定要删除此帖子?删除后不可恢复!");
		builder.setTitle("帖子删除");
		builder.setPositiveButton("确认",new DeletePostListener(this,threadId,countView,replyId,layout));
		builder.setNegativeButton("取消",new DismissListener(this));
		builder.create().show();
	}

	/**
	 * Role "2" is always granted and role "3" always refused; any other role matches by substring
	 * on the list's toString, so a list ["A12"] gives "[A12]" and grants "A1" as well.
	 */
	public boolean hasPermission(String permissionCode) {
		if (UserSession.role.equals("2")) {
			return true;
		} else if (UserSession.role.equals("3")) {
			return false;
		} else { // 根据角色权限判断
			if (permissions == null || permissions.size() == 0)
				return false;
			if (permissions.toString().contains(permissionCode.trim())) {
				return true;
			}
			return false;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_class_course_post_detail);
		position=getIntent().getIntExtra("position", 0);
		forumId=getIntent().getStringExtra("forumID");
		listType = getIntent().getIntExtra("listType", 0); 
		int flag  = getIntent().getIntExtra("flag", 0);
		// Flag 0 takes the post from the post list screen; any other value takes it from the file
		// comment screen.
		if (flag == 0){
			if(MyClassCoursePostActivity.instance != null)
			{
				post = MyClassCoursePostActivity.instance.postItems.get(position);
				permissions = MyClassCoursePostActivity.instance.forumPermissions;
			}
		}
		else {
			if(MyClassCourseFileCommentActivity.instance != null)
			{
				post=(ForumPost)MyClassCourseFileCommentActivity.instance.comments.get(position);
				permissions = MyClassCourseFileCommentActivity.instance.replies;
			}
		}
		// post starts as a new ForumPost, so this only fires when the source list holds null; a
		// missing source instance keeps the empty default.
		if (post==null){
			finish();
			return;
		}  
		threadId = post.threadId;
		// Replies go to the main post until prepareReply picks a sub-post, matching the initial
		// label.
		replyToId = post.id;
		initViews();
		new InitTask(this).execute();
		loadData();
		supportCountLayout.setOnClickListener(new ReplyTabListener(this));
		replyCountLayout.setOnClickListener(new PostTabListener(this));  
		sendButton.setOnClickListener(new SendReplyClickListener(this));    	
		returnButton.setOnClickListener(new RefreshClickListener(this));
		supportIcon.setOnClickListener(new SupportClickListener(this));
		replyIcon.setOnClickListener(new ReplyToFloorClickListener(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Runs for every key, before the key is handled.
		hideSoftInput();
		switch(keyCode){
		case KeyEvent.KEYCODE_BACK:
			// Back is handled here instead of by super, so the refresh flag is saved on every back
			// press.
			saveAndFinish();
			return false;
		case KeyEvent.KEYCODE_MENU:
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		// Null when onCreate finished early, before initViews; shutdownNow interrupts a loader
		// still running.
		if (executor != null) {
			executor.shutdownNow();
		}
		super.onDestroy();
	}
}
