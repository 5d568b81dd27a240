/*
 * Shows a forum thread's subject and its replies, with paging, replying, and delete, stick and
 * digest actions gated by user type and forum permissions. onCreate takes the thread from the
 * forum or knowledge list fragment by position, or only ids from the intent. initViews then binds
 * the views and creates the pool, and loadPosts submits a load task. fetchPostList does the
 * network work: it gets the thread detail and permissions when they are missing, then requests the
 * page that follows the last loaded post id. Leaving by the return button or the back key goes
 * through finishWithResult, which writes stick and digest state back to the forum list and stores
 * a refresh flag.
 */
package com.norretix.resume;

import android.app.AlertDialog;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import adapter.PostListAdapter2;
import app.api.ForumApi;
import app.model.ForumPost;
import app.model.ForumThread;
import app.model.UserSession;
import utility.DialogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import slidemenu.FragmentMCCForum;
import slidemenu.FragmentMCCKnowledge;

public class MyClassCoursePostActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Set in onCreate to the newest instance so that other classes can reach it statically.
	 */
	public static MyClassCoursePostActivity instance;
	// 定义实例变量
	private TextView contentView;
	private TextView deleteView;
	private TextView digestView;
	private TextView topView;
	private TextView moreView;
	private Button returnButton;
	private Button sendButton;
	private ExecutorService executor;
	public List<ForumPost> postItems = new ArrayList<ForumPost>();
	/**
	 * Read by updatePosts to choose which toast, if any, to show.
	 */
	int newCount = 0;
	/**
	 * Paging cursor: "0" asks for the first page, otherwise the id of the last loaded post.
	 */
	private String lastId = "0";
	private int threadPoolSize = 4;
	/**
	 * Index into the parent fragment's list; it is -1 when the intent carries no position.
	 */
	private int position = -1;
	private int pageSize = 50;
	/**
	 * 0 means the user came from the forum list, 2 from the knowledge list, and any other value
	 * means only ids were passed.
	 */
	private int flag = 0;
	/**
	 * Stays null until a parent list supplies it or fetchPostList downloads it.
	 */
	ForumThread postInfo = null;
	private String threadId = "";
	private String forumId = "";
	private String courseId = "";
	Handler loadHandler;
	ProgressDialog progressDialog;
	LinearLayout replyLayout;
	EditText replyEdit;
	ListView postList;
	PostListAdapter2 postAdapter;
	private View footerView;
	LinearLayout footerProgress;
	String refreshFlag = "";
	/**
	 * hasPermission searches the string form of this list for action names.
	 */
	public List forumPermissions = null;
	

	// 更新讨论贴下的主题和回复列表
	void updatePosts(int request)
	{
		// 根据列表内容更新回复栏的可见性
		if (postItems != null && postItems.size() > 0)
			replyLayout.setVisibility(View.VISIBLE);
		else
			replyLayout.setVisibility(View.GONE);

		// 提示新数据数量
		if (newCount == 0 && request == 1)
		{
			// With request 1 and no new posts, the user is told the list is already current. Any
			// other request with no new posts shows nothing.
			Toast.makeText(this, "当前数据已是最新!", Toast.LENGTH_SHORT).show();
		}
		else if (newCount > 0 && request != 2)
		{
			// Request 2 never reports the count. Any other request that got posts also shows the
			// footer's "more" link.
			Toast.makeText(this, "导入" + newCount + "条新数据!", Toast.LENGTH_SHORT).show();
			moreView.setVisibility(View.VISIBLE);
		}
		// 检查Adapter是否存在
		if (postAdapter == null)
		{
			// The adapter is created on the first update only, and it reads ids from postInfo, so
			// postInfo must be non-null by then. Later updates just notify the adapter.
			postAdapter = new PostListAdapter2(this, postItems
					, postInfo.forumId, postInfo.id, postInfo.type, postInfo.isDigest);
			postList.setAdapter(postAdapter);
		}
		// 直接刷新当前显示数据
		else
			postAdapter.notifyDataSetChanged();
		// 定位到列表末尾
		if (postItems.size() > 0)
			postList.setSelection(postItems.size() + 1);
	}
	
	/**
	 * 初始化帖子列表 Item 控件对象
	 */
	private void initViews()
	{
		// The admin action views start hidden; restartApp shows those the user may use.
		returnButton = (Button)this.findViewById(R.id.btnMCCPostReturn);
		returnButton.setOnClickListener(this);
		contentView = (TextView)this.findViewById(R.id.tvMCCPostContent);
		contentView.setText(postInfo != null ? postInfo.subject : "");
		deleteView = (TextView)this.findViewById(R.id.tvMCCPostDel);
		digestView = (TextView)this.findViewById(R.id.tvMCCPostDigest);
		topView = (TextView)this.findViewById(R.id.tvMCCPostTop);
		deleteView.setVisibility(View.GONE);
		digestView.setVisibility(View.GONE);
		topView.setVisibility(View.GONE);
		// 初始化ListView
		postList = (ListView)this.findViewById(R.id.lvMyClassCoursePost);
		// The footer is inflated without a parent and added here, before updatePosts sets the
		// adapter. It holds the "more" link and a progress bar that onClick swaps.
		footerView = LayoutInflater.from(this).inflate(R.layout.common_footer, null);
		moreView = (TextView)footerView.findViewById(R.id.tvCommonMore);
		moreView.setOnClickListener(this);
		footerProgress = (LinearLayout)footerView.findViewById(R.id.llCommonFooterProBar);
		postList.addFooterView(footerView);
		// 回复栏默认隐藏
		sendButton = (Button)this.findViewById(R.id.btnMCCReplySend);
		sendButton.setOnClickListener(this);
		replyEdit = (EditText)this.findViewById(R.id.edtMCCReplyContent);
		replyLayout = (LinearLayout)this.findViewById(R.id.llMCCPostReply);
		replyLayout.setVisibility(View.GONE);
		// The pool is created here and shut down in onDestroy.
		executor = Executors.newFixedThreadPool(threadPoolSize);
	}
	
	/**
	 * 删除当前主题
	 * @param threadId
	 */
	private void confirmDeleteTopic(String threadId)
	{
		// Nothing is deleted until the user presses the positive button; that button's listener
		// receives the thread id.
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
		dialogBuilder.setIcon(R.drawable.logo);
		dialogBuilder.setMessage("确定要删除此主题?" + "删除后不可恢复!");
		dialogBuilder.setTitle("主题删除");
		dialogBuilder.setPositiveButton("确认", new PostDeleteClickListener(this, threadId));
		dialogBuilder.setNegativeButton("取消", new CancelDialogListener6(this));
		dialogBuilder.create().show();
	}
	
	/**
	 * 从服务器中加载首页数据
	 */
	private void loadPosts()
	{
		progressDialog = DialogUtils.showProgressDialog(this, "请稍后", "正在读取数据中...");
		loadHandler = new PostLoadHandler(this);
		executor.submit(new PostLoadRunnable(this));
	}
	
	/**
	 * 请求从服务器下载主题及帖子列表
	 */
	final List fetchPostList()
	{
		// 下载主题内容
		if (postInfo == null)
		{
			// Thread detail is downloaded only when no thread came from a parent list. Permissions
			// are fetched only for user type 1, and fetched again on later calls while they are
			// still null.
			postInfo = ForumApi.getThreadDetail(forumId, threadId);
			if (UserSession.userType.equals("1"))
				forumPermissions = ForumApi.getAuthority(forumId);
		}
		else if (UserSession.userType.equals("1")
				&& forumPermissions == null)
			forumPermissions = ForumApi.getAuthority(forumId);

		// Stays null when the thread detail could not be obtained, and is returned that way.
		List countData = null;
		// 主题存在时加载帖子列表
		if (postInfo != null)
		{
			// 列表不为空时以最后一条帖子的id作为lastId
			if (postItems != null && postItems.size() > 0)
				lastId = postItems.get(postItems.size() - 1).id;
			// 否则从头开始加载
			else
				lastId = "0";
			// If the last loaded post has id 57, this passes lastId "57" and page size "50". If
			// nothing is loaded yet, it passes lastId "0".
			countData = ForumApi.getPostList(lastId, String.valueOf(pageSize), postInfo.id, courseId);
		}
		return countData;
	}
	
	// 结束Activity并返回上个Activity
	final void finishWithResult() {
		// 将置顶和加精状态同步回讨论区列表
		if (flag == 0)
		{
			// Only when the user came from the forum list: copies the current stick type and
			// digest flag into that fragment's entry at position.
			FragmentMCCForum.instance.displayThreads.get(position).stickType 
				= postInfo.stickType;
			FragmentMCCForum.instance.displayThreads.get(position).isDigest 
				= postInfo.isDigest;
		}
		// 保存刷新状态
		SharedPreferences.Editor editor = this.getSharedPreferences("MyClassCoursePost", Context.MODE_PRIVATE).edit();
		// Result code -1 (RESULT_OK) is set only if the preference write commits; the activity
		// finishes either way.
		editor.putString("IsRefresh", refreshFlag);
		if (editor.commit())
			setResult(-1);
		finish();	
	}

	/**
	 * 发送回复信息
	 */
	private void sendReply()
	{
		// 检查输入是否有效
		if (replyEdit.getText().toString().trim().length() > 0)
			new ReplyTask(this).execute();
	}
	
	// 弹出选择框设置置顶/取消置顶
	private void showTopStickDialog()
	{
		// Stick type "0" means the thread is not stuck, so "cancel stick" is offered only
		// otherwise. The listener gets the same array because the indexes differ: "cancel
		// operation" is index 2 in one shape and 3 in the other.
		String[] options = null;
		// 根据当前状态分别显示顶置状态
		if (postInfo.stickType.equals("0"))
		{
			String[] tmpOptions = {"本模块置顶", "全局置顶", "取消操作"};
			options = tmpOptions;
		}
		else
		{
			String[] tmpOptions = {"本模块置顶", "全局置顶", "取消置顶", "取消操作"};
			options = tmpOptions;
		}
		// 创建对话框
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(R.drawable.logo);
		builder.setTitle("主题置顶区域选择"); // 设置title
		// 显示选项
		builder.setItems(options, new VoteOptionListener(this, options));
		builder.create().show();
	}
	
	final void hideKeyboard()
	{
		// Hides the soft keyboard using replyEdit's window token before the activity leaves.
		InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);  
		imm.hideSoftInputFromWindow(replyEdit.getWindowToken(), 0);  
	}
	
	/**
	 * 根据权限显示删除、置顶、加精操作
	 */
	void restartApp()
	{
		// Each admin view appears only when hasPermission allows it and the thread is known. An
		// already digested thread (isDigest "1") shows its digest view disabled and with no click
		// listener.
		if (hasPermission("删除") && postInfo != null)
		{
			deleteView.setVisibility(View.VISIBLE);
			deleteView.setOnClickListener(this);
		}
		if (hasPermission("置顶") && postInfo != null)
		{
			topView.setVisibility(View.VISIBLE);
			topView.setOnClickListener(this);
		}
		if (hasPermission("加精") && postInfo != null)
		{
			digestView.setVisibility(View.VISIBLE);
			if (postInfo.isDigest.equals("1"))
				digestView.setEnabled(false);
			else
				digestView.setOnClickListener(this);
		}
	}
	
	/**
	 * 删除当前讨论回复信息
	 * @param replyId
	 * @param moreButton
	 * @param subId
	 * @param footerView
	 */
	public void confirmDeletePost(String replyId, TextView moreButton, String subId, LinearLayout footerView)
	{
		// The reply id, sub id and footer views go to the confirm listener, so nothing happens
		// unless the user confirms.
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
		dialogBuilder.setIcon(R.drawable.logo);
		dialogBuilder.setMessage("确定要删除此帖子?" + "删除后不可恢复!");
		dialogBuilder.setTitle("帖子删除");
		ReplyDeleteClickListener listener = 
				new ReplyDeleteClickListener(this, replyId, moreButton, subId, footerView);
		dialogBuilder.setPositiveButton("确认", listener);
		dialogBuilder.setNegativeButton("取消", new CloseDialogListener(this));
		dialogBuilder.create().show();
	}
	
	public void loadMorePosts(Object... param)
	{
		new LikeTask(this).execute(param);
	}
	
	public boolean hasPermission(String event)
	{
		// User type 2 may do everything and type 3 nothing. Any other type needs a non-empty list
		// whose string form contains the trimmed action name. For example, a list printing as [删除,
		// 置顶] grants 删除 and 置顶 but not 加精, and matching is by substring.
		boolean hasPermission = true;
		if (UserSession.userType.equals("2"))
			hasPermission = true;
		else if (UserSession.userType.equals("3"))
			hasPermission = false;
		else
		{
			if (forumPermissions == null || forumPermissions.size() == 0)
				return false;
			if (!forumPermissions.toString().contains(event.trim()))
				hasPermission = false;
		}
		return hasPermission;
	}
	
	public void setTopStatus(Object... param)
	{
		new VoteTask(this).execute(param);
	}
	
	public void setDigestStatus(Object... param)
	{
		new SetBestAnswerTask(this).execute(param);
	}
	
	/**
	 * Handles only request code 0 returning RESULT_OK. The flag is read from the
	 * "MyClassCoursePostDetail" preferences, not the file this class writes.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// 请求回复回来的刷新通知，主页面刷新列表状态
		if (requestCode == 0 && resultCode == -1)
		{
			SharedPreferences preferences = 
				this.getSharedPreferences("MyClassCoursePostDetail", Context.MODE_PRIVATE);
			// 需要刷新时更新列表显示
			String refreshFlag = preferences.getString("IsRefresh", null);
			// Request 0 skips the "already latest" toast, so a silent refresh only re-renders the
			// list, plus a count toast if there are new posts.
			if (refreshFlag.equals("1"))
				updatePosts(0);
		}
	}
	
	/**
	 * 监听事件处理
	 */
	@Override 
	public void onClick(View v)
	{
		switch (v.getId()) {
			// 获取更多数据
			case R.id.tvCommonMore:
				// Requests the next page and swaps the "more" link for the footer progress bar.
				new LoadPostsTask(this).execute();
				moreView.setVisibility(View.GONE);
				footerProgress.setVisibility(View.VISIBLE);
			break;
			case R.id.btnMCCPostReturn:
				hideKeyboard();
				finishWithResult();
			break;
			// 设置加精状态
			case R.id.tvMCCPostDigest:
				// The digest, stick and delete views get listeners only in restartApp, and only
				// when postInfo exists, so postInfo.id is available in these cases.
				new EssenceTask(this).execute(postInfo.id);
			break;
			// 设置置顶状态
			case R.id.tvMCCPostTop:
				showTopStickDialog();
			break;
			// 删除单个置顶主题
			case R.id.tvMCCPostDel:
				confirmDeleteTopic(postInfo.id);
			break;
			// 发送对帖子的回复
			case R.id.btnMCCReplySend:
				sendReply();
			break;
		}
	}

	// 创建Activity并初始化控件对象
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_class_course_post_main);
		// 获取父界面的列表索引
		instance = this;
		// position defaults to -1 and flag to 0 when the intent lacks these extras.
		position = this.getIntent().getIntExtra("position", -1);
		flag = this.getIntent().getIntExtra("flag", 0);
		courseId = this.getIntent().getStringExtra("courseID");
		// 从讨论区列表进入
		if (flag == 0)
		{
			// If the fragment instance is null, postInfo stays null and threadId and forumId keep
			// their empty defaults.
			if (FragmentMCCForum.instance != null)
			{
				postInfo = FragmentMCCForum.instance
					.displayThreads.get(position);
				forumPermissions = FragmentMCCForum.instance.pendingList;
			}
		}
		// 从知识点列表进入
		else if (flag == 2)
		{
			if (FragmentMCCKnowledge.instance != null)
				postInfo = FragmentMCCKnowledge.instance
					.threadItems.get(position);
		}
		else
		{
			// 获取上一级界面传递的 threadId & forumId
			threadId = this.getIntent().getStringExtra("threadID");
			// Only ids are passed on this path, so fetchPostList downloads the thread itself.
			forumId = this.getIntent().getStringExtra("forumID");
		}
		// 初始化请求参数与控件对象
		initViews();
		// 执行异步请求下载主题和恢复列表并显示
		loadPosts();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back leaves through finishWithResult instead of the default handling, menu is ignored,
		// and every other key gets the default behaviour.
		boolean result = false;
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				finishWithResult();
			break;
			case KeyEvent.KEYCODE_MENU: break;
			default: result = super.onKeyDown(keyCode, event);
					break;
		}
		return result;
	}

	@Override
	protected void onDestroy() {
		// Stops the pool from accepting tasks when the activity is destroyed.
		executor.shutdown();
		super.onDestroy();
	}
}
