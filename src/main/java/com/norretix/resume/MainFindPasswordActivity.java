/*
 * Runs a three-step password recovery screen. Step one takes an ID card number, login account and
 * login name, step two shows a security question and takes the answer, and step three shows the
 * outcome. onCreate loads the layout, builds a sideways shake animation and calls bindViews, which
 * looks up every widget and leaves only step one showing. It then hands this activity to the OK
 * and return click listeners. showQuestion and showResult move between the step panels, and
 * showError flags a bad field. All of these use the fields that bindViews fills, so it must run
 * first.
 */
package com.norretix.resume;

import android.app.Activity;
import android.content.Context;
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Map;

public class MainFindPasswordActivity extends Activity {
	EditText idCardEdit; // 身份证号
	EditText accountEdit; // 登录帐号
	EditText nameEdit; // 登录名
	EditText answerEdit; // 密码问答的答案

	Button okButton; // OK按钮
	Button returnButton; // 返回按钮

	ProgressBar progressBar; // 进度条

	TextView questionView; // 问题
	TextView questionTipView; // 错误提示
	TextView newPasswordView; // 新密码

	LinearLayout firstStepLayout; // 第一步
	LinearLayout secondStepLayout; // 第二步
	LinearLayout thirdStepLayout; // 第三步

	/**
	 * Built once in onCreate and reused by every showError call.
	 */
	private Animation shakeAnimation;
	Handler handler;
	Handler handler2;

	String idCard = ""; // 身份证号
	String account = ""; // 登录帐号
	String name = ""; // 登陆用户名
	String question = ""; // 问题

	Map result = null;
	String answer = ""; // 答案

	/**
	 * 获得各组件ID句柄
	 * 
	 */
	private void bindViews() {
		// 按钮条
		returnButton = (Button) findViewById(R.id.btnFindPasswordReturn);

		// 按步骤显示
		firstStepLayout = (LinearLayout) findViewById(R.id.llFindPasswordFirst);
		// Only step one starts visible; steps two and three and the error tip are hidden below.
		firstStepLayout.setVisibility(View.VISIBLE);

		idCardEdit = (EditText) findViewById(R.id.edtIDCardNo);
		accountEdit = (EditText) findViewById(R.id.edtLoginAccount);
		nameEdit = (EditText) findViewById(R.id.edtLoginName);
		okButton = (Button) findViewById(R.id.btnFindPasswordOk);

		secondStepLayout = (LinearLayout) findViewById(R.id.llFindPasswordSecond);
		secondStepLayout.setVisibility(View.GONE);
		answerEdit = (EditText) findViewById(R.id.edtSQAnswer);
		questionView = (TextView) findViewById(R.id.tvSQ);

		thirdStepLayout = (LinearLayout) findViewById(R.id.llFindPasswordThird);
		thirdStepLayout.setVisibility(View.GONE);
		questionTipView = (TextView) findViewById(R.id.tvSQTip);
		questionTipView.setVisibility(View.GONE);
		newPasswordView = (TextView) findViewById(R.id.tvNewPassword);

		progressBar = (ProgressBar) findViewById(R.id.pbSendStatus);
	}

	/**
	 * 显示问题
	 * 
	 * @param _question
	 */
	void showQuestion(String _question) {
		questionView.setText(_question);

		// 第一步隐藏，第二步显示
		firstStepLayout.setVisibility(View.GONE);
		secondStepLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * 显示结果
	 * 
	 * @param _result
	 * @param _success
	 */
	void showResult(String _result, int _success) {
		// A _success of 0 shows the error tip above the result text; any other value, such as 1,
		// hides it.
		if (_success == 0)
			questionTipView.setVisibility(View.VISIBLE);
		else
			questionTipView.setVisibility(View.GONE);

		newPasswordView.setText(_result);

		// 第一、第二步都隐藏
		firstStepLayout.setVisibility(View.GONE);
		secondStepLayout.setVisibility(View.GONE);

		// 第三步显示
		thirdStepLayout.setVisibility(View.VISIBLE);

		// With OK and the progress bar gone, the return button is the only control left on the
		// result panel.
		okButton.setVisibility(View.GONE);
		progressBar.setVisibility(View.GONE);
	}

	/**
	 * 隐藏软键盘
	 * 
	 */
	final void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// The hide request is sent once for each of the four inputs, whichever of them holds the
		// keyboard.
		imm.hideSoftInputFromWindow(idCardEdit.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(accountEdit.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(nameEdit.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(answerEdit.getWindowToken(), 0);
	}

	/**
	 * 设置错误
	 * 
	 * @param textBox
	 * @param msgArray
	 */
	protected void showError(View textBox, String... msgArray) {
		// The shake moves 3 pixels each way in 100 ms and plays twice because the repeat count is
		// 1.
		textBox.startAnimation(shakeAnimation);
		textBox.setFocusable(true);
		textBox.requestFocus();
		textBox.setFocusableInTouchMode(true);

		// Only an EditText gets the error popup, and msgArray must then hold at least one message,
		// since element 0 is read.
		if (textBox instanceof EditText) {
			// The span shows the error message in black.
			ForegroundColorSpan fcs = new ForegroundColorSpan(Color.BLACK);
			SpannableStringBuilder ssb = new SpannableStringBuilder(msgArray[0]);
			ssb.setSpan(fcs, 0, msgArray[0].length(), 0);

			((EditText) textBox).setError(ssb);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_find_password);

		// 左右摇摆效果
		shakeAnimation = new TranslateAnimation(-3, +3, 0, 0);
		shakeAnimation.setDuration(100);
		shakeAnimation.setRepeatCount(1);

		// The views must be bound before the listeners are attached, or okButton and returnButton
		// would still be null.
		bindViews();

		// 添加事件
		okButton.setOnClickListener(new FindPasswordOkClickListener(this));
		returnButton
				.setOnClickListener(new FindPasswordReturnClickListener(this));
	}
}
