/*
 * Activity screen for writing a remark on a person's sign-in. onCreate inflates the layout, binds
 * the views, reads the task and user extras from the launching Intent, and shows the user as
 * "name(number)". It then attaches a text watcher and click listeners, each given this activity.
 * Most fields are package-visible, so those helper classes can reach them.
 */
package com.norretix.resume;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.concurrent.ExecutorService;

/**
 * 批注
 * 
 */
public class SignManageRemarkActivity extends BaseActivity {

	private Button returnButton;
	Button sendButton;
	private TextView userView;
	TextView charCountView;
	EditText remarkEdit;



	ProgressDialog progressDialog;
	Handler handler;
	ExecutorService executor;

	boolean sending = false;

	String taskId = "";
	String remarkText = "";
	private String userName = "";
	private String userNumber = "";
	String userId = "";

	int isSign = 0;


	/**
	 * Must run after setContentView, or each findViewById returns null.
	 */
	private void initViews() {
		returnButton = (Button) findViewById(R.id.btnSignManRemarkReturn);
		sendButton = (Button) findViewById(R.id.btnSignManRemarkSend);
		userView = (TextView) findViewById(R.id.tvSignManRemarkUser);
		charCountView = (TextView) findViewById(R.id.tvSignManRemarkCharCount);
		remarkEdit = (EditText) findViewById(R.id.edtSignManRemark);

	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sign_manage_remark);

		// 实例和初始化声明的变量
		initViews();

		// 接收从"签到详情"传递的参数
		Intent it = getIntent();
		// A missing "isSign" extra falls back to 0.
		isSign = it.getIntExtra("isSign", 0);
		// getStringExtra returns null for absent keys, replacing the "" defaults.
		taskId = it.getStringExtra("taskID");
		userName = it.getStringExtra("userName");
		userNumber = it.getStringExtra("userNumber");
		userId = it.getStringExtra("userID");

		// For example, name "A" and number "12" display as "A(12)".
		userView.setText(userName + "(" + userNumber + ")");

		// 为批注输入的文本域绑定监听器，当输入文本时更新限制的文字个数
		remarkEdit.addTextChangedListener(new RemarkTextWatcher(this));

		// 绑定事件设置监听器
		returnButton.setOnClickListener(new ReturnClickListener(this));
		sendButton.setOnClickListener(new SubmitClickListener(this));


	}


	/**
	 * Needs initViews to have run first, since it takes remarkEdit's window token.
	 */
	final void hideKeyboard() {
		// 隐藏软键盘
		InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMethodManager.hideSoftInputFromWindow(
				remarkEdit.getWindowToken(), 0);
	}

}
