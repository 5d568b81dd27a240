package com.norretix.resume;

import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.model.EncodingConfig;

//配置-修改手机
public class SetResetPhoneActivity extends BaseActivity {
	EditText pwdEdit;//编辑框
	Button returnButton;//返回按钮
	TextView statusText;
	Button okButton;
	ProgressBar statusBar;
	TextView periodText;
	String phoneNumber = "";
	String deviceId = "";
	Handler handler;
	SetResetPhoneStatusHandler resetTask;
	private Animation shakeAnimation;
	boolean resetting = false;

	private void initViews() {
		this.pwdEdit = ((EditText) findViewById(R.id.edtLoginPwd));
		this.okButton = ((Button) findViewById(R.id.btnResetPhoneOk));
		this.okButton.setEnabled(false);
		this.statusBar = ((ProgressBar) findViewById(R.id.pbResetPhoneStatus));
		this.returnButton = ((Button) findViewById(R.id.btnResetPhoneReturn));
		this.statusText = ((TextView) findViewById(R.id.tvSetResetPhoneStatus));
		this.periodText = ((TextView) findViewById(R.id.tvSetRPPeriod));
	}
	// 创建状态Handler,并在线程池中启动SetResetPhoneStatusTask。
	private void startWorker() {
		this.resetTask = new SetResetPhoneStatusHandler(this);
		ExecutorService pool = Executors.newFixedThreadPool(10);
		pool.submit(new SetResetPhoneStatusTask(this));
		pool.shutdown();
	}

	final void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(pwdEdit.getWindowToken(), 0);
	}

	protected void shakeWithError(View view, String... messages) {
		view.startAnimation(this.shakeAnimation);
		view.setFocusable(true);
		view.requestFocus();
		view.setFocusableInTouchMode(true);

		if ((view instanceof EditText)) {
			ForegroundColorSpan colorSpan = new ForegroundColorSpan(
					-16777216);
			SpannableStringBuilder errorText = new SpannableStringBuilder(
					messages[0]);
			errorText.setSpan(colorSpan, 0,
					messages[0].length(), 0);
			((EditText) view).setError(errorText);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.set_reset_phone);

		this.shakeAnimation = new TranslateAnimation(-3.0F, 3.0F, 0.0F, 0.0F);
		this.shakeAnimation.setDuration(100L);
		this.shakeAnimation.setRepeatCount(1);

		initViews();

		this.deviceId = EncodingConfig.phoneIdentifier;
		startWorker();
		this.okButton.setOnClickListener(new SetResetPhoneSubmitListener(this));
		this.returnButton.setOnClickListener(new SetResetPhoneCancelListener(this));
	}
}
