package com.norretix.resume;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.db.UserDao;
import app.model.EncodingConfig;
import app.model.PushConfig;
import app.model.ReadRecord;
import app.model.UserSession;
import socket.udp.MessageType;
import socket.udp.ServiceController;
import socket.udp.UdpSender;

/**
 * 登录页面：帐号密码经UDP(IA)登录，CommonBGService收到IR后广播登录结果
 */
public class MainLoginActivity extends Activity {
	String account = ""; // 登录帐号
	String password = ""; // 密码
	EditText accountEdit;
	EditText pswEdit;
	Button loginButton;
	private TextView findPasswordView;
	ProgressDialog progressDialog;
	boolean canLogin = false; // 是否继续发送登录请求
	boolean loginSuccess = false; // 已收到登录回复
	boolean loginFailed = false; // 用户名或密码错误
	int retryCount = 0; // 已发送次数
	String isReLoginFlag = "0"; // 1:手工登录
	String isFC = "0"; // 1:主页需发送FC连接
	ReadRecord loginInfo; // 登录用户信息
	Handler loginHandler = new LoginResultHandler(this);
	Handler loginResultHandler = new LoginTimeoutHandler(this);
	private LoginBroadcastReceiver loginReceiver;

	/**
	 * 隐藏软键盘
	 */
	final void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(accountEdit.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(pswEdit.getWindowToken(), 0);
	}

	/**
	 * 开始登录：重置标志，显示进度，启动登录轮询线程
	 */
	final void doLogin() {
		canLogin = true;
		loginSuccess = false;
		loginFailed = false;
		retryCount = 0;
		loginButton.setEnabled(false);
		progressDialog = ProgressDialog.show(this, "", "正在登录,请稍候...", true);
		new Thread(new LoginPollRunnable(this)).start();
	}

	/**
	 * 发送UDP登录包(IA)：帐号、密码、设备信息
	 */
	final void sendLoginRequest() {
		retryCount++;
		List<String> params = new ArrayList<String>();
		params.add(account);
		params.add(password);
		params.add("android," + EncodingConfig.phoneIdentifier + "," + PushConfig.token);
		UdpSender.send(0, MessageType.IA, params, 0);
	}

	/**
	 * 不能自动登录或登录失败：显示登录框，带出上次的帐号
	 */
	final void handleLoginError(String lastAccount) {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		loginButton.setEnabled(true);
		if (lastAccount != null && lastAccount.length() > 0 && accountEdit.getText().length() == 0) {
			accountEdit.setText(lastAccount);
		}
	}

	/**
	 * 登录成功：保存会话信息与登录记录
	 */
	final void handleLoginSuccess(ReadRecord info) {
		UserSession.userId = info.userId;
		UserSession.userName = info.account;
		UserSession.realName = info.name;
		UserSession.userType = info.type;
		UserSession.role = info.type;
		UserSession.sex = info.sex;
		UserSession.phone = info.phone;
		UserSession.qq = info.qq;
		UserSession.email = info.email;
		UserSession.address = info.address;
		UserSession.idCard = info.idCardNo;
		UserSession.imageUrl = info.imageUrl;
		UserSession.university = info.university;
		info.isValid = 1;
		UserDao.saveUserLogin(getApplicationContext(), info);
	}

	/**
	 * 进入主页
	 */
	final void gotoHome() {
		Intent intent = new Intent();
		intent.setClass(this, MainHomeActivity.class);
		intent.putExtra("isReLogin", isReLoginFlag);
		intent.putExtra("isFC", isFC);
		startActivity(intent);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_login);
		accountEdit = (EditText) findViewById(R.id.edtMainLoginAccount);
		pswEdit = (EditText) findViewById(R.id.edtMainLoginPassword);
		loginButton = (Button) findViewById(R.id.btnMainLogin);
		findPasswordView = (TextView) findViewById(R.id.tvMainLoginFindPassword);
		loginButton.setOnClickListener(new LoginClickListener(this));
		findPasswordView.setOnClickListener(new FindPasswordClickListener(this));

		// 设备标识：签到手机绑定与FC连接使用
		try {
			EncodingConfig.phoneIdentifier = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		} catch (SecurityException e) {
			EncodingConfig.phoneIdentifier = null;
		}
		if (EncodingConfig.phoneIdentifier == null) {
			EncodingConfig.phoneIdentifier = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		}

		// 注销后UDP服务已停止，重新启动
		if ("1".equals(getIntent().getStringExtra("isLogout"))) {
			ServiceController.startService(this);
		}

		loginReceiver = new LoginBroadcastReceiver(this);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(loginReceiver, new IntentFilter("com.norretix.tft.MainLoginActivity"), Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(loginReceiver, new IntentFilter("com.norretix.tft.MainLoginActivity"));
		}

		// 读取上次登录记录，有效则自动登录
		new Thread(new LoginDisplayInitRunnable(this)).start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (loginReceiver != null) {
			unregisterReceiver(loginReceiver);
		}
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}
}
