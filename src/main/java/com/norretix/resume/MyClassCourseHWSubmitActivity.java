/*
 * Collects an online-text answer and, unless the homework is individual, a group memo, then
 * submits them in the background. onCreate requires non-blank "hwtype", "hwid" and "courseid"
 * extras, binds the views, and prefills both fields from the homework held by the detail screen's
 * static instance. submit validates the input, checks the network, shows a progress dialog,
 * disables both buttons, sets handler and queues the submit task.
 */
package com.norretix.resume;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.model.Homework;

import utility.DialogUtils;
import utility.NetworkUtils;

public class MyClassCourseHWSubmitActivity extends BaseActivity implements View.OnClickListener{
	Button returnButton;
	Button submitButton;
	RelativeLayout groupLayout;
	EditText groupEdit;
	EditText contentEdit;
	TextView contentDelText,groupDelText;
    private ExecutorService executor;
    private static int threadPoolSize = 4;
    private Animation shakeAnimation;
    Handler handler;
    Homework homeWork;
    ProgressDialog progressDialog;
    String hwType = "";
    String hwId = "";
    String courseId = "";
    boolean submitting = false;
    /**
     * Must run after hwType is read, because the group memo row is hidden only for "个人"
     * (individual).
     */
    private void restartApp() {
    	groupLayout=(RelativeLayout)findViewById(R.id.rlHWGroup);
    	groupEdit=(EditText)findViewById(R.id.edtHWGroup);
    	contentEdit=(EditText)findViewById(R.id.edtHWContent);
    	submitButton=(Button)findViewById(R.id.btnHWSubmit);
    	submitButton.setOnClickListener(this);
    	returnButton=(Button)findViewById(R.id.btnHWSubmitReturn);
    	returnButton.setOnClickListener(this);
    	contentDelText=(TextView)findViewById(R.id.tvHWContentDel);
    	contentDelText.setOnClickListener(this);
    	groupDelText=(TextView)findViewById(R.id.tvHWGroupDel);
    	groupDelText.setOnClickListener(this);
    	executor = Executors.newFixedThreadPool(threadPoolSize);
    	if(hwType.equals("个人")){
    		groupLayout.setVisibility(View.GONE);
    	}else{
    		groupLayout.setVisibility(View.VISIBLE);
    	}
    	
	}
    
    private void submit(){
    	// The memo is checked first, so when both fields are blank only the memo error shows.
    	if(!hwType.equals("个人")&&
    			(groupEdit.getText().toString().trim().length()==0)){
    		showError(groupEdit,"请输入分组说明");
    	}
    	else if(contentEdit.getText().toString().trim().length()==0){
    		showError(contentEdit,"请输入文本信息");
    	}
    	else{
    		 if(!NetworkUtils.isNetworkConnected(this)){
    			 Toast.makeText(getApplicationContext(), "网络未连接!", Toast.LENGTH_SHORT).show();
    		 }
    		 else{
    			 // Each submission creates a new pool in place of the one from restartApp.
    			 executor = Executors.newFixedThreadPool(4);
 				//等待进度条
 				progressDialog = DialogUtils.showProgressDialog(MyClassCourseHWSubmitActivity.this, "请稍后", "正在提交作业...");
 				// Neither button takes clicks while the task runs, so the user cannot submit twice
 				// or leave mid-submission.
 				submitButton.setClickable(false);
 				returnButton.setClickable(false);
 				//提交作业
 				handler = new HWSubmitHandler(this);
 				executor.submit(new HWSubmitTask(this));
    		 }
    	}
    }
    
    private void hideKeyboard() {
		InputMethodManager service = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		service.hideSoftInputFromWindow(contentEdit.getWindowToken(), 0);
		service.hideSoftInputFromWindow(groupEdit.getWindowToken(), 0);
	}
    
    /**
     * Shakes the view, focuses it and, for an EditText, sets the message as its error with a black
     * foreground span. Only error[0] is read, so at least one message must be passed.
     */
    protected void showError(View view,String... error) {
		view.startAnimation(shakeAnimation);
		view.setFocusable(true);
		view.requestFocus();
		view.setFocusableInTouchMode(true);
		if (view instanceof EditText) {
			ForegroundColorSpan span = new ForegroundColorSpan(Color.BLACK);
			SpannableStringBuilder ssb=new SpannableStringBuilder(error[0]);
			ssb.setSpan(span, 0, error[0].length(), 0);
			((EditText) view).setError(ssb);
		} 
	}
	@Override
	public void onClick(View v) {
		// Runs for every click, so the keyboard closes before the screen finishes, submits or
		// clears a field.
		hideKeyboard();
		switch(v.getId()){
		case R.id.btnHWSubmitReturn:{
			finish();
		};break;
		case R.id.btnHWSubmit:{
			submit();
		};break;
		case R.id.tvHWGroupDel:{
			groupEdit.setText("");
		};break;
		case R.id.tvHWContentDel:{
			contentEdit.setText("");
		};break;
		
		}
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_class_course_home_work_submit);
		// Moves from 3 pixels left to 3 pixels right over 100 ms and repeats once, so the shake
		// plays twice.
		shakeAnimation = new TranslateAnimation(-3, 3, 0, 0);
		shakeAnimation.setDuration(100);
		shakeAnimation.setRepeatCount(1);
		hwType = getIntent().hasExtra("hwtype") ? getIntent().getStringExtra("hwtype").trim():"";
		hwId = getIntent().hasExtra("hwid") ? getIntent().getStringExtra("hwid").trim():"";
		courseId = getIntent().hasExtra("courseid") ? getIntent().getStringExtra("courseid").trim():"";
		// A missing or blank extra closes the screen before restartApp, so the views stay unbound.
		if (hwType.length() == 0 || hwId.length() == 0 
				|| courseId.length() == 0) {
			finish();
			return;
		}
		restartApp();
		// Both fields start with the earlier answer and memo only while the detail screen's
		// instance is set.
		if (MyClassCourseHWDetailActivity.instance != null) {
			homeWork = MyClassCourseHWDetailActivity.instance.homeWork;
			contentEdit.setText(homeWork.submissionContent);
			groupEdit.setText(homeWork.groupMemo);
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The views are null when onCreate returned early, so the keyboard is hidden only if they
		// were bound.
		if (contentEdit != null && groupEdit != null) {
			hideKeyboard();
		}
	}
}
