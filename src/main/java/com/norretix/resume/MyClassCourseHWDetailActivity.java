/*
 * Shows one homework's details, taken by the "flag" and "position" extras from a list held by a
 * fragment's static instance, and then starts a background load. onCreate binds views through
 * restartApp, picks homeWork, fills the screen with bindData and, if the network is up, calls
 * loadData. Flags below 3 get the student view with state, score, submission and review. Higher
 * flags get the teacher view with publish status. The static instance and the public homeWork let
 * the submit screen read the same object, and onActivityResult redraws from it after a successful
 * submission.
 */
package com.norretix.resume;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.model.EncodingConfig;
import app.model.Homework;
import app.model.HomeworkFile;

import slidemenu.FragmentMCCDefaultMain;
import slidemenu.FragmentMCCHomeWork;
import slidemenu.FragmentMCCKnowledge;
import slidemenu.FragmentTCCHomeWork;
import slidemenu.FragmentTCCKnowledge;

import utility.DateUtils;
import utility.ImageUtil;
import utility.ListViewUtils;
import utility.NetworkUtils;
import utility.Validator;

import widget.refresh.MyWebView;

public class MyClassCourseHWDetailActivity extends BaseActivity{
	public static MyClassCourseHWDetailActivity instance=null;
	ListView filesListView;
	private LinearLayout submissionLayout;
	private LinearLayout remarkLayout;
	private LinearLayout subGroupMemoLayout;
	private ListView subFilesListView,remarkFilesListView;//提交文件、评阅的文件
	private MyWebView contentWebView;
	private TextView nameText,dateText,createTimeText,deadlineText,
			studentTypeText,knowledgeText,scoreText,
			scoreLabelText,hwTypeText,
			limitCountText,limitSizeText;
	TextView filesLabelText;
	private TextView typeText,stateText,selfScoreText;
	private TextView subContentText,subGroupMemoText,remarkContentText;//提交内容、小组备注、评阅内容
	private Button returnButton;
    private Button submitButton;
    private LinearLayout limitLayout;
	private ExecutorService executor;
    private static int threadPoolSize = 4;
	public Homework homeWork=new Homework();
	private int position=0;
	int flag=0;//数据来源标识，小于3时显示评分与提交信息
	
	/**
	 * Must run after setContentView and before anything that touches these fields. It also creates
	 * the executor that loadData uses and onDestroy shuts down.
	 */
	private void restartApp() {
		dateText=(TextView)findViewById(R.id.tvHWDetailDate);
		String week = DateUtils.getWeekdayName(DateUtils.getToday((String) null));
		dateText.setText("今天是" + DateUtils.getCurrentDate("yyyy年MM月dd日")
				+ " " + week);
		
		nameText=(TextView)findViewById(R.id.tvHWDetailName);
		
		contentWebView = (MyWebView)findViewById(R.id.wvHWDetailContent);
		contentWebView.getSettings().setLoadWithOverviewMode(true);
		contentWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
	    contentWebView.setBackgroundColor(Color.parseColor("#FFFFFF"));
	    contentWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		
		createTimeText=(TextView)findViewById(R.id.tvHWDetailCreateTime);
		deadlineText=(TextView)findViewById(R.id.tvHWDetailDeadLine);
		studentTypeText=(TextView)findViewById(R.id.tvHWDetailStudentType);
		knowledgeText=(TextView)findViewById(R.id.tvHWDetailKnowledge);
		filesListView=(ListView)findViewById(R.id.lvHWDetailFiles);
		stateText=(TextView)findViewById(R.id.tvHWDetailState);
		typeText=(TextView)findViewById(R.id.tvHWDetailType);
		selfScoreText=(TextView)findViewById(R.id.tvHWDetailScore);
		hwTypeText=(TextView)findViewById(R.id.tvHWDetailHWType);
		scoreText=(TextView)findViewById(R.id.tvHWDetailTScore);
		scoreLabelText=(TextView)findViewById(R.id.tvHWDetailScoreT);
		filesLabelText=(TextView)findViewById(R.id.tvHWDetailFiles);
		
		limitLayout=(LinearLayout)findViewById(R.id.llHWDetailLimit);
		limitCountText=(TextView)findViewById(R.id.tvHWDetailLimitCount);
		limitSizeText=(TextView)findViewById(R.id.tvHWDetailLimitSize);
		
		returnButton=(Button)findViewById(R.id.btnHWDetailReturn);
		submitButton=(Button)findViewById(R.id.btnHWDetailSubmit);
		// Starts hidden and disabled; only setupSubmit shows or enables it.
		submitButton.setVisibility(View.INVISIBLE);
		submitButton.setEnabled(false);
		
		subContentText=(TextView)findViewById(R.id.tvHWDetailSubContent);
		remarkContentText=(TextView)findViewById(R.id.tvHWDetailRemarkContent);
		remarkFilesListView=(ListView)findViewById(R.id.lvHWDetailRemarkFiles);
		subFilesListView = (ListView)findViewById(R.id.lvHWDetailSubFiles);
		remarkLayout=(LinearLayout)findViewById(R.id.llHWDetailRemark);
		submissionLayout=(LinearLayout)findViewById(R.id.llHWDetailSubmission);
		subGroupMemoText=(TextView)findViewById(R.id.tvHWDetailSubGroupMemo);
		subGroupMemoLayout=(LinearLayout)findViewById(R.id.llHWDetailSubGroupMemo);
		executor = Executors.newFixedThreadPool(threadPoolSize);
	}
	

	/**
	 * Shows the button only for "在线文本" (online text) homework, and enables it only while the state
	 * contains "提交" and the deadline has not passed. The state is read from the homeWork field,
	 * but type and deadline come from hw.
	 */
	final void setupSubmit(Homework hw){
		if((homeWork.state!=null)&&
				(hw.type!=null)&&
				(hw.type.trim().equals("在线文本"))){
			submitButton.setVisibility(View.VISIBLE);
			// A substring match, so both "未提交" and "已提交" contain "提交" and either can enable the
			// button.
			if(homeWork.state.contains("提交")){
				// Only the first ten characters, the date part of a timestamp, are checked; a
				// shorter string is used as is.
				String dl=hw.deadline.length()>10?hw.deadline.substring(0, 10):hw.deadline;
				if(DateUtils.isNotExpired(dl)){
					submitButton.setEnabled(true);
					submitButton.setOnClickListener(new HWDetailSubmitListener(this,hw));
				}
			}
			
		}
	}
	
	
	/**
	 * Queues remoteUrl with the system DownloadManager, saving it as fileName under ImageUtil's
	 * public download directory, over mobile or Wi-Fi but not roaming. A blank URL or one without
	 * "http" only gets a toast.
	 */
	void downloadFile(String remoteUrl,String fileName){
		if((remoteUrl.trim().length()>0)&&(remoteUrl.contains("http"))){
			try {
				String parentPath=ImageUtil.getDownloadPath();
				String url=parentPath+fileName;
				//带空格文件名要重新编码才行,否则下载不回来
				String tempUrl=remoteUrl;
				// Only the text after the last slash is encoded. For "…/docs/my file.pdf",
				// URLEncoder gives "my+file.pdf", and "+" becomes "%20" to give "my%20file.pdf",
				// because a "+" in a URL path is not read as a space.
				int index=tempUrl.lastIndexOf("/");
				String realUrl=tempUrl.substring(index+1,tempUrl.length());
				realUrl=URLEncoder.encode(realUrl, EncodingConfig.charset).replace("+","%20");
				remoteUrl=remoteUrl.substring(0,index+1)+realUrl;
				
				Uri fileUrl  = Uri.parse(remoteUrl);
				DownloadManager.Request request = new DownloadManager.Request(fileUrl);
				request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI)
				.setAllowedOverRoaming(false)
				.setTitle("下载资料")
				.setDescription(fileName)
				.setDestinationInExternalPublicDir(ImageUtil.getDownloadDir(),fileName)
				.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
				DownloadManager dm = (DownloadManager)getApplicationContext().getSystemService(DOWNLOAD_SERVICE);  
				dm.enqueue(request);  
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				Toast.makeText(getApplicationContext(), "解析下载路径出错", Toast.LENGTH_LONG).show();
			}
		}else{
			Toast.makeText(getApplicationContext(), "解析下载路径出错", Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * Lists file names in list order. Null or empty input only sets an empty adapter, so any
	 * earlier height and click listener stay as they were. Otherwise the list is resized to its
	 * rows, and clicks go to HWAttachmentClickListener with the same list, so a position maps to
	 * the file at that index.
	 */
	void showFileList(List<HomeworkFile> lists,ListView targetListView){
		if(lists==null||lists.size()==0){
			targetListView.setAdapter(new ArrayAdapter<String>(getApplicationContext(), R.layout.my_class_course_file_list, new String[]{}));  
		}else{
			String[] filenames=new String[lists.size()];
			for(int i=0;i<lists.size();i++){
				filenames[i]=lists.get(i).name;
			}
			targetListView.setAdapter(new ArrayAdapter<String>(getApplicationContext(), R.layout.my_class_course_file_list, filenames));  
			ListViewUtils.setListViewHeightBasedOnChildren(targetListView);
			targetListView.setOnItemClickListener(new HWAttachmentClickListener(this, lists));
		}
	}
	
	/**
	 * handler is set before the task is submitted, so it is in place when the task starts.
	 */
	private void loadData(){
		handler = new HWDetailHandler(this); 
	    executor.submit(new HWDetailLoadTask(this));
	}
	
	Handler handler;
	/**
	 * Runs in onCreate and again after a successful submission on the same object, so it must be
	 * safe to repeat.
	 */
	final void bindData(Homework hw){
		nameText.setText(hw.name);
		createTimeText.setText(DateUtils.formatDate(DateUtils.parseDate("yyyy-MM-dd", hw.createTime), "yyyy年MM月dd日"));
		deadlineText.setText(DateUtils.formatDate(DateUtils.parseDate("yyyy-MM-dd", hw.deadline), "yyyy年MM月dd日"));
		scoreText.setText(hw.fullScore+"分");
		hwTypeText.setText(hw.homeworkTypeText);
		// Student flags show the state, unless it is null. Teacher flags show "已发布" or "未发布"
		// (published or unpublished), depending on whether publishFlag is "1".
		if(flag<3&&hw.state!=null){
			stateText.setText(hw.state);
		}
		if(flag>2){
			stateText.setText(hw.publishFlag.equals("1")?"已发布":"未发布");
		}
		studentTypeText.setText(hw.studentType);
		knowledgeText.setText(hw.knowledge==null?"":hw.knowledge);
		typeText.setText(hw.type);
		// Limits appear only for "文件上传" (file upload) homework; a null size shows as just "MB".
		if((hw.type!=null)&&(hw.type.equals("文件上传"))){
			limitLayout.setVisibility(View.VISIBLE);
			limitCountText.setText(hw.allowUploadCount);
			limitSizeText.setText((hw.uploadFileSize==null?"":hw.uploadFileSize)+"MB");
		}else{
			limitLayout.setVisibility(View.GONE);
		}
		if(hw.content!=null){
			String temp=Validator.fixImageSrc(hw.content);
			// A null base URL means relative links in the HTML do not resolve.
			contentWebView.loadDataWithBaseURL(null, temp, "text/html", "utf-8",null);
		}
        
        	// A null score leaves the score text unchanged. A score shows only once the state
        	// contains "已评阅" (reviewed), otherwise "未评分". "未提交" (not submitted) hides both
        	// sections. Any other state shows the submission, and the review only when reviewed.
        	if(flag<3&&hw.state!=null){
		    if(hw.score!=null){
		    	if(hw.state.contains("已评阅")){
		    		selfScoreText.setText(hw.score+"分");
		    	}else{
		    		selfScoreText.setText("未评分");
		    	}
		    }
		    if(hw.state.contains("未提交")){
		    	submissionLayout.setVisibility(View.GONE);
		    	remarkLayout.setVisibility(View.GONE);
		    }else{
		    	showSubmission(hw);
			    if(hw.state.contains("已评阅")){
			    	showRemark(hw);
			    }else{
			    	remarkLayout.setVisibility(View.GONE);
			    }
			    
		    }
        	}
	}
	private void showSubmission(Homework hw){
		submissionLayout.setVisibility(View.VISIBLE);
		subContentText.setText(hw.submissionContent);
		// The memo row is shown only for "小组" (group) homework, and nothing here hides it for
		// other types.
		if((hw.studentType).equals("小组")){
			subGroupMemoLayout.setVisibility(View.VISIBLE);
			subGroupMemoText.setText(hw.groupMemo);
		}
        showFileList(hw.submissionFiles,subFilesListView);
	}

	private void showRemark(Homework hw){
		remarkLayout.setVisibility(View.VISIBLE);
		remarkContentText.setText(hw.remark);
        showFileList(hw.remarkFiles,remarkFilesListView);
	}
	
	/**
	 * Success is read from the "isSuccess" key in the "HomeWorkSubmit" preferences, not from data.
	 * Any exception here is caught and ignored, so the screen keeps its previous content.
	 */
	@Override
	protected void onActivityResult(int requestCode,int resultCode,Intent data){
		try{
			if(requestCode==1&&resultCode==RESULT_OK){
				SharedPreferences preferences = getSharedPreferences("HomeWorkSubmit", Context.MODE_PRIVATE);
				String isSuccess = preferences.getString("isSuccess", null);
				if (isSuccess.equals("1")) {//作业提交成功
					//作业成功后相关状态刷新
					bindData(homeWork);
					if(flag<3){
						setupSubmit(homeWork);
					}
					// The files label is shown when there are no attachments; otherwise the label
					// is hidden and the list is shown.
					if(homeWork.files==null||homeWork.files.size()==0){
						filesLabelText.setVisibility(View.VISIBLE);
					}else{
						filesLabelText.setVisibility(View.GONE);
						showFileList(homeWork.files,filesListView);
					}
				}
			}
		}catch(Exception e){
			
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_class_course_home_work_detail);
		instance=this;
		restartApp();
		position=getIntent().getIntExtra("position", 0);
		flag=getIntent().getIntExtra("flag",0);
		// If the chosen fragment's instance is null, homeWork keeps its empty default. This is
		// also the case for flag 3 and any unknown flag.
		if(flag==0){
			if(FragmentMCCHomeWork.instance!=null){
				homeWork=(Homework) FragmentMCCHomeWork.instance.homeWorks.get(position);
			}
		}
		
		//点击主界面的新作业列表
		else if(flag==1){
			if(FragmentMCCDefaultMain.instance!=null){
				homeWork=(Homework) FragmentMCCDefaultMain.instance.homeworks.get(position);
			}
		}
		//获取知识点对应的作业
		else if(flag==2){
			if(FragmentMCCKnowledge.instance!=null){
				homeWork=(Homework) FragmentMCCKnowledge.instance.homeworkItems.get(position);
			}
		}
		//不需要取数据
		else if(flag==3){
			
		}
		else if(flag==4){
			if(FragmentTCCHomeWork.instance!=null){
				homeWork=(Homework) FragmentTCCHomeWork.instance.homeWorks.get(position);
			}
		}
		//获取知识点对应的作业
		else if(flag==5){
			if(FragmentTCCKnowledge.instance!=null){
				homeWork=(Homework) FragmentTCCKnowledge.instance.homeWorkGroups.get(position);
			}
		}
		
		// Teacher views hide the score and both sections here, because bindData only handles them
		// for flags below 3.
		if(flag<3){
			selfScoreText.setVisibility(View.VISIBLE);
			scoreLabelText.setVisibility(View.VISIBLE);
		}else{
			selfScoreText.setVisibility(View.GONE);
			scoreLabelText.setVisibility(View.GONE);
			remarkLayout.setVisibility(View.GONE);
			submissionLayout.setVisibility(View.GONE);
		}
		// Existing data is shown first; the load runs only when NetworkUtils reports a connection.
		if(homeWork!=null){
			bindData(homeWork);
			if(NetworkUtils.checkNetworkOrToast(this)){
				loadData();
			}
		}
		returnButton.setOnClickListener(new HWDetailBackListener(this));
		
	}

	@Override
	protected void onDestroy() {
		// shutdown rejects new tasks but lets a submitted task finish.
		executor.shutdown();
		super.onDestroy();
	}
}
