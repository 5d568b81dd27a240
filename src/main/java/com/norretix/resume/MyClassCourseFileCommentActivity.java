/*
 * Lists comments on the course file currently open in OnlineViedoPlayerActivity and lets the user
 * reply to, like and delete them. onCreate closes the screen at once when that player or its file
 * is missing; otherwise it takes the file id as courseId and starts the first load on a thread
 * pool. fetchComments pages by comment id, passing the id of the last or first held comment
 * according to loadDirection, and on the first non-empty page it also fetches the reply permission
 * list. Pull-down sets direction 1 and load-more sets direction 0, each running
 * MyClassCourseFileCommentLoadTask; updateAdapter then pushes comments to the adapter and ends the
 * refresh.
 */
package com.norretix.resume;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import adapter.CommentListAdapter;
import app.api.CourseApi;
import app.api.ForumApi;
import app.model.ForumPost;
import app.model.UserSession;
import utility.DialogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import widget.refresh.PullDownListView;
import widget.refresh.PullDownListener;

//课程文件点评列表
public class MyClassCourseFileCommentActivity extends BaseActivity implements PullDownListener
{
	//控件相关
	PullDownListView pullDownList;
	EditText contentEdit;
	private TextView userView;
	private Button returnButton,sendButton;
	ListView commentListView;

	//变量相关
	String pageToken;
	ProgressDialog progressDialog;
	ExecutorService executor;
	private CommentListAdapter adapter;
	Handler handler;
	MyClassCourseFileCommentHandler commentLoader;
	
	/**
	 * Comments in display order; the first and last entries are the anchors for paging.
	 */
	public ArrayList comments=new ArrayList();
	int loadedCount=0,pageSize=50;
	int loadDirection=0;//0，下一页；1，上一页；
	/**
	 * Static, so the values outlive one instance; courseId is overwritten by each onCreate that
	 * finds a file, and rootCommentId comes from the forumId of the first comment fetched.
	 */
	public static String courseId="0",rootCommentId="0";
	/**
	 * Stays null until fetchComments gets a non-empty page, so the list is requested again only
	 * while that call keeps returning null.
	 */
	public List replies=null;//回复权限名单
	
    public static MyClassCourseFileCommentActivity instance;

    //初始化控件，实例化
    private void initViews(){
    	
    	pullDownList=(PullDownListView) findViewById(R.id.lpFileComment);
    	pullDownList.setFooterVisible(false);//不显示加载更多
    	pullDownList.setOnRefreshListener(this);
    	commentListView=pullDownList.listView;
    	
    	returnButton=(Button) findViewById(R.id.btnFileCommentReturn);
    	userView=(TextView) findViewById(R.id.tvFileCommentUser);
    	userView.setText("回复：楼主");
    	sendButton=(Button) findViewById(R.id.btnFileCommentSend);
		contentEdit=(EditText) findViewById(R.id.edtFileCommentContent);
    	
    	executor=Executors.newFixedThreadPool(4);//线程池
    }

    //初始化数据开始工作
    private void initData(){
    	
        progressDialog = DialogUtils.showProgressDialog(this, "请稍后", "正在读取数据中...");
		handler=new MyClassCourseFileCommentListHandler(this);
		executor.submit(new MyClassCourseFileCommentLoader(this));
    }

    //加载数据
	final List fetchComments()
    {
        List comments1=null;
        String fileItemId ;

        // With comments held, direction 0 anchors on the last comment's id and direction 1 on the
        // first; an empty list sends "0" to ask for the first page.
        if(comments !=null && comments.size()>0)
        {
        	if(loadDirection==0)
        	{
        		int size=comments.size();
        		ForumPost info=(ForumPost) comments.get(size-1);
        		fileItemId=info.id;
        	} 
        	else
        	{
        		ForumPost info=(ForumPost) comments.get(0);
        		fileItemId=info.id;
        	}
        }
        else
        {
        	//首次加载
        	fileItemId="0";
        }

        String currentCount=String.valueOf(pageSize),direction=String.valueOf(loadDirection);
    	// Page size 50 and the direction are sent as strings, and a null result is returned
    	// unchanged.
    	comments1=CourseApi.getPlayerPosts(this.courseId, fileItemId, currentCount, direction);

    	//老师回复评论-回复权限
    	if(replies==null && comments1 !=null && comments1.size()>0){
    		
    		ForumPost postInfo=(ForumPost) comments1.get(0);
    		rootCommentId=postInfo.forumId;
        	replies=ForumApi.getAuthority(rootCommentId);
    	}
        
        return comments1;
    }
	
    //重新加载数据
    final void reloadComments(){
    	// A reload empties the list and forces direction 0, so fetchComments sends "0" and starts
    	// again from the first page.
    	comments.clear();
    	loadDirection=0;
    	new MyClassCourseFileCommentLoadTask(this).execute();
    }

    //更新数据
    final void updateAdapter(){
    	
		// The adapter is created on the first update and reused after that.
		if(adapter==null)
		{
			adapter=new CommentListAdapter(this);
			commentListView.setAdapter(adapter);
		}
		
		adapter.setComments(comments);
		// finishRefresh runs on every update so the pull-down indicator stops.
		pullDownList.finishRefresh();
    }
    
    /**
     * 隐藏软键盘
     */
    final void hideKeyboard(){
    	
    	InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
    	imm.hideSoftInputFromWindow(contentEdit.getWindowToken(),0);//隐藏软键盘  	
    }
    
    //回调事件
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
    	// The post detail screen reports through the MyClassCoursePostDetail preferences whether
    	// the list should be redrawn; only request 0 with RESULT_OK and the flag "1" calls
    	// updateAdapter.
    	SharedPreferences sp=getSharedPreferences("MyClassCoursePostDetail", Context.MODE_PRIVATE);
    	String isRefresh=sp.getString("IsRefresh", null);
    	
		switch(requestCode){
		case 0:
			
		if(resultCode==RESULT_OK && isRefresh.equals("1")){

			updateAdapter();
			break;
		}
		}
	}

	//缺少课程文件数据时关闭页面
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		instance=this;
		setContentView(R.layout.my_class_course_file_comment);
		
		// Without a player instance holding a file there is no course id, so the screen finishes
		// and no views or listeners are set up.
		if(!(OnlineViedoPlayerActivity.instance !=null && OnlineViedoPlayerActivity.instance.classCourseFile !=null)){
			
			this.finish();
		}else{
			
	    	courseId=OnlineViedoPlayerActivity.instance.classCourseFile.id;//当前从页面传过来的
	 		
			initViews();//初始化控件
			initData();//初始化数据
			
			//控制器
			sendButton.setOnClickListener(new MyClassCourseFileCommentSubmitListener(this));
			returnButton.setOnClickListener(new MyClassCourseFileCommentBackListener(this));
		}
	}

	//下拉刷新
	@Override
	public void onRefresh()
    {
    	loadDirection=1;
    	MyClassCourseFileCommentLoadTask loadTask=new MyClassCourseFileCommentLoadTask(this);
    	loadTask.execute();
    }

    //加载更多
    @Override
    public void onLoadMore()
    {
    	loadDirection=0;
    	MyClassCourseFileCommentLoadTask loadTask=new MyClassCourseFileCommentLoadTask(this);
    	loadTask.execute();
    }
    
    public void praiseComment(String commentId,TextView textView){
    	
    	MyClassCourseFileCommentPraiseTask praiseTask=new MyClassCourseFileCommentPraiseTask(this);
    	// The comment id and the view to update are passed to the task together as execute
    	// parameters.
    	praiseTask.execute(commentId,textView);
    }

    /**
     * 显示评论删除确定对话框
     */
    public void showDeleteConfirm(String commentId,TextView praiseView,String contentText,LinearLayout layout)
    {
    	AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.drawable.logo);//设置标题的图片
        builder.setMessage("确定要删除此评论?删除后不可恢复!");
        builder.setTitle("评论删除");//设置对话框的标题
        // Confirm passes the comment id, the views and the text to
        // MyClassCourseFileCommentConfirmListener; cancel uses its own listener.
        builder.setPositiveButton("确认", new MyClassCourseFileCommentConfirmListener(this, commentId, praiseView, contentText, layout));
        builder.setNegativeButton("取消", new MyClassCourseFileCommentCancelListener(this));
        builder.create().show();//生成一个普通的对话框
    }
    
    /**
     * 判断当前用户是否可以进行评论回复
     */
    public boolean isAllowed(String replyNames)
    {
    	boolean isAllowed;
    	// User type "2" may always reply and "3" never may; any other type may reply only when the
    	// permission list's text contains the trimmed name, so a list that prints as [t1, t2]
    	// allows " t2 ". A null or empty list denies the reply.
    	if(!UserSession.userType.equals("2"))
    	{
    		if(UserSession.userType.equals("3"))
    		{
    	    	isAllowed=false;
    		}
    		else
    		{
    			if(replies==null || replies.size()==0)
    			{
    	    		isAllowed=false;
    			}
    			else
    			{
    				if(!replies.toString().contains(replyNames.trim()))
        			{
    	    			isAllowed=false;		
        			}
    				else
    				{
    		    		isAllowed=true;
    				}
    			}
    		}
    	}
    	else
    	{
    		isAllowed=true;
    	}
    	
    	return isAllowed;
    }

	@Override
	protected void onDestroy() {
		// executor is null when onCreate finished early, so it is shut down only when it exists.
		if (executor != null) {
			executor.shutdown();
		}
		super.onDestroy();
	}
}
