/*
 * Lists the signed-in user's problem reports (see the overview below) and shows one of them in
 * full, with a header of problem details above a list of replies. onCreate takes the problem by
 * position from the visibleProblems list of ProblemMySelfActivity (flag 0) or ProblemListActivity
 * (any other flag), through that activity's static instance, then builds the header and starts
 * loading replies on a background thread. From this screen the user can send a reply, mark the
 * problem handled, open the image full screen or call the reporter. Leaving through the return
 * button or the back key goes through finishWithResult, which saves the problem, copies its
 * resolved value into the list entry and stores the position in the "ProblemDetail" preferences so
 * the list can refresh and select the same row.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import app.db.ContactDao;
import app.db.ProblemRepository;
import app.model.Contact;
import app.model.ImageItem;
import app.model.Problem;
import app.model.UserSession;

import imagehandler.CommonImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import utility.DateUtils;
import utility.DialogUtils;
import utility.StringUtils2;

public class ProblemDetailActivity extends BaseActivity implements View.OnClickListener {
	Problem problem ;
	Contact reporter;
	View infoView;
	TextView createTimeText, contentText, replyCountText, statusText, typeText, createUserText;
	EditText replyEditText;
	ListView replyListView;
	private CommonImageView imageView;
	private TextView spanText;
	TextView dealText;
	Button replySendButton, returnButton;
	List<Map<String, String>> replies = new ArrayList<Map<String, String>>();
	
	ProgressDialog progressDialog;
	/**
	 * Set by submitReply: false for students and for the problem's creator, true for anyone else.
	 */
	boolean isReplyAllowed = false;
	
	/**
	 * 0 means the problem came from ProblemMySelfActivity and any other value means
	 * ProblemListActivity. The value also decides how the reporter is shown and whether tapping
	 * the reporter's name starts a call.
	 */
	int source = 0;
	int replyCount = 0;
	
	ProblemDetailAdapter detailHelper;   
    Handler dataHandler;
    Handler replyHandler;
    
    /**
     * The trimmed reply text, captured in submitReply before the send runs on another thread.
     */
    String replyContent = "";
    
    LinearLayout dealLayout;
    
    /**
     * Index into the source activity's visibleProblems. It is read once in onCreate and reused in
     * finishWithResult.
     */
    private int position;
    
    boolean loaded = false;

	/**
	 * Needs problem to be non-null. The header views are inflated detached here, and initReplyList
	 * later adds them to the reply list as its header.
	 */
	private void initViews() {
		replyEditText = (EditText)findViewById(R.id.edtProDetailReplyContent);
		infoView = LayoutInflater.from(this).inflate(R.layout.problem_detail_info, null);
		createTimeText = (TextView)infoView.findViewById(R.id.tvProDetInfoCRTime);
		contentText = (TextView)infoView.findViewById(R.id.tvProDetInfoContent);
		replyCountText = (TextView)infoView.findViewById(R.id.tvProDetInfoReplyCount);
		statusText = (TextView)infoView.findViewById(R.id.tvProDetInfoStatus);
		typeText = (TextView)infoView.findViewById(R.id.tvProDetInfoType);
		createUserText = (TextView)infoView.findViewById(R.id.tvProDetInfoCreateUser);
		imageView = (CommonImageView)infoView.findViewById(R.id.imgProDetInfoView);
		spanText = (TextView)infoView.findViewById(R.id.tvProDetInfoSpan);
		dealText = (TextView)infoView.findViewById(R.id.tvProDetInfoDeal);
		dealLayout = (LinearLayout)infoView.findViewById(R.id.llProDetInfoDeal);
		replySendButton = (Button)findViewById(R.id.btnProDetailReplySend);
		
		if(problem.imageUrl.trim().length() == 0) {
			imageView.setVisibility(View.GONE);
		}
		else {
			imageView.setVisibility(View.VISIBLE);
			// The first character of the trimmed URL is dropped before loading.
			imageView.load(problem.imageUrl.trim().substring(1),this,571536,0);
		}
		
		// The span text shows only when there is no image and the content's GBK length is under
		// 100, which pads out a short header.
		if(problem.imageUrl.trim().length() == 0 && StringUtils2.getGbkLength(problem.content.trim()) < 100)
			spanText.setVisibility(View.VISIBLE);
		else
			spanText.setVisibility(View.GONE);
		
		replyListView = (ListView)findViewById(R.id.lvProDetailReply);
		
		String f = DateUtils.formatRelativeTime(problem.createTime);
		// Relative times longer than 15 characters are cut to their first 12 characters plus
		// "...", so the result is never longer than 15.
		createTimeText.setText(f.length() > 15 ? (f.substring(0,12) + "...") : f);
		
		// For the signed-in user's own list the creator name is shown as given. Otherwise a
		// locally stored contact is preferred, and if none exists a task is started with
		// reporter.userId, which onCreate set to problem.creatorId.
		if(source == 0) {
			createUserText.setText("上报人：" + problem.creator);	
		}
		else {
			Contact c = ContactDao.findContactById(problem.creatorId, getApplicationContext());
			if(c == null) {
				createUserText.setText("上报人：" + problem.creator);
				new ReporterLoadTask(this).execute(reporter.userId);
			}
			else {
				reporter = c;
				// Contacts of type "3" show the remark in parentheses before the organisation
				// name. All other types show the name, a space and the organisation name.
				String name = reporter.type.equals("3") ? reporter.name + "(" + reporter.remark + ")" + problem.creatorOrgName : reporter.name + " " + problem.creatorOrgName;
				createUserText.setText("上报人：" + name);
			}
		}
		
		// The handle row is offered only to the problem's creator, and only while the problem is
		// not yet handled (resolved "2").
		if(UserSession.userId.equals(problem.creatorId) && !problem.resolved.equals("2")) {
			dealLayout.setVisibility(View.VISIBLE);
			dealText.setOnClickListener(this);
		}
		else
			dealLayout.setVisibility(View.GONE);
		
		// resolved "1" is shown as replied and "2" as handled. Any other value keeps the
		// unprocessed label.
		String n = "未处理";
		if(problem.resolved.equals("1")) {
			n = "已回复";
		}
		else if(problem.resolved.equals("2")) {
			n = "已处理";
		}
		statusText.setText("状态：" + n);
		
		// Type names longer than 12 GBK units are cut to 12 units with "..." added.
		typeText.setText("类型：" + 
				(StringUtils2.getGbkLength(problem.typeName) > 12 ? StringUtils2.
						truncate(problem.typeName, 12)+"..." : problem.typeName));
		
		contentText.setText(problem.content.trim());
	}
	
	/**
	 * The header is added before any adapter is set on the list. The handler is created before the
	 * runnable is submitted so the runnable has a handler to use. Calling shutdown lets the one
	 * submitted task finish but accepts no new ones.
	 */
	private void initReplyList() {
		progressDialog = DialogUtils.showProgressDialog(this, "请稍后", "正在加载事故数据...");
		replyListView.addHeaderView(infoView);
		dataHandler = new ReplyListHandler(this);
		ExecutorService executor = Executors.newFixedThreadPool(10);
		executor.submit(new LoadRepliesRunnable(this));
		executor.shutdown();
	}

	/**
	 * Uses the same source flag and position that onCreate used, and the source activity's static
	 * instance must still be set. setResult(RESULT_OK) runs only if the preference write commits,
	 * but the activity finishes either way.
	 */
	private void finishWithResult() {
		hideKeyboard();
		ProblemRepository.markProblem(getApplicationContext(), problem);
		if(source == 0)
			((Problem) ProblemMySelfActivity.instance.visibleProblems.get(position)).resolved = problem.resolved;
		else
			((Problem) ProblemListActivity.instance.visibleProblems.get(position)).resolved = problem.resolved;
		
		SharedPreferences shared = this.getSharedPreferences("ProblemDetail",MODE_PRIVATE);
		SharedPreferences.Editor editor = shared.edit();
		editor.putString("position", String.valueOf(position));
		if (editor.commit()) { 
			  this.setResult(RESULT_OK);
		}
		finish();
	}
	
	private void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE); 
	    imm.hideSoftInputFromWindow(replyEditText.getWindowToken(), 0);	
	}

	private void openImagePreview() {
		hideKeyboard();
		String url = problem.imageUrl.trim();
		// An empty URL or "-1" is treated as no image, and the tap does nothing. Otherwise a
		// one-item list is sent to BigPictureActivity.
		if(url.length() > 0 && !url.equals("-1")) {
			List images = new ArrayList();
			ImageItem item = new ImageItem();
			item.url = url;
			item.type = 0;
			images.add(item);
			Intent intent = new Intent();
			intent.setClass(this, BigPictureActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("images", (Serializable)images);
			intent.putExtras(bundle);
			intent.putExtra("type", 1);
			startActivity(intent);	 
		}
	}
	
	private void submitReply(){
		hideKeyboard();
		replyContent = replyEditText.getText().toString().trim();
		// Reset first so that an empty input leaves the flag false.
		isReplyAllowed = false;
		
		// Whitespace-only input is caught here because replyContent was trimmed, so nothing is
		// sent.
		if(replyContent.equals("")){
			Toast.makeText(this, "请输入回复内容!", Toast.LENGTH_SHORT).show();
		}
		else{
			if(UserSession.role.equals("学生") || UserSession.userId.equals(problem.creatorId))
				isReplyAllowed = false;
			else
				isReplyAllowed = true;
			
			// The handler is assigned before the runnable is submitted, as in initReplyList.
			replyHandler = new ProblemDetailReplyHandler(this);
			ExecutorService executor = Executors.newFixedThreadPool(10);  
		    executor.submit(new ProblemReplyRunnable(this));
			executor.shutdown();
		}
	}
	
	private void callReporter() {
		// Does nothing unless the reporter has a non-blank phone number. The placeholder contact
		// built in onCreate sets no phone.
		if(reporter == null || reporter.phone == null || reporter.phone.trim().length() == 0)
			return;
		
		Intent i = new Intent();
		i.setClass(this, CommonCallActivity.class);
		
		i.putExtra("userName", problem.creator);
		String phone = reporter.phone;	
		i.putExtra("phone", phone);
		i.putExtra("signDate", "");
		i.putExtra("isSign", "-1");	
	    i.putExtra("userID", problem.creatorId);
	    i.putExtra("userType", reporter.type);
	    i.putExtra("IsProblem", 1);
		
		startActivity(i);
	}
	
	private void submitDeal() {
		// The progress dialog is stored in the field before the task starts.
		progressDialog = DialogUtils.showProgressDialog(this, "请稍后", "正在提交数据...");
		new ProblemHandleTask(this).execute();
	}

	@Override
	public void onClick(View v) {
		// One listener handles every clickable view. The reporter name is registered only when
		// source is not 0, and the handle text only when its row is visible.
		switch (v.getId()) {
			case R.id.btnProDetailReturn :
				finishWithResult();
				break;
			case R.id.btnProDetailReplySend :
				submitReply();
				break;
			case R.id.imgProDetInfoView :
				openImagePreview();
				break;
			case R.id.tvProDetInfoCreateUser :
				callReporter();
				break;
			case R.id.tvProDetInfoDeal :
				submitDeal();
				break;
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.problem_detail);
		
		returnButton = (Button)findViewById(R.id.btnProDetailReturn);
		
		// Both extras default to 0, so a missing flag means the signed-in user's own list.
		position = getIntent().getIntExtra("position", 0);
		source = getIntent().getIntExtra("flag", 0);
		
		if(source == 0) {
			if(ProblemMySelfActivity.instance != null)
				problem = (Problem) ProblemMySelfActivity.instance.visibleProblems.get(position);
		}
		else {
			if(ProblemListActivity.instance != null)
				problem = (Problem) ProblemListActivity.instance.visibleProblems.get(position);
		}
		
		// finish() does not end onCreate, so the else branch is what stops view setup when no
		// problem was found.
		if(problem == null)
			finish();
		else {
			// A placeholder reporter built from the problem's creator fields. It must exist before
			// initViews, which may read reporter.userId or replace the placeholder with a stored
			// contact.
			reporter = new Contact();
			reporter.userId = problem.creatorId;
			reporter.name = problem.creator;
			
		    initViews();
		    initReplyList();
		   
		    imageView.setOnClickListener(this);
		    replySendButton.setOnClickListener(this);
		    returnButton.setOnClickListener(this);
		    if(source != 0)
		    	createUserText.setOnClickListener(this);
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key runs finishWithResult and the menu key does nothing; both return false.
		// Every other key goes to the superclass.
		boolean flag = false;
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK :
				finishWithResult();
				break;
			case KeyEvent.KEYCODE_MENU :
				break;
			default: 
				flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}
}
