package com.norretix.resume;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TabHost;
import android.widget.TextView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.db.DatabaseOps;
import app.model.CourseFile;
import app.model.UserSession;

/**
 * 主页：底部五个标签（应用、资讯、联系人、消息、设置），维持UDP会话
 */
public class MainHomeActivity extends BaseTabActivity {
	public static MainHomeActivity instance;
	public int currentTab = 1; // 当前标签：1应用 2资讯 3联系人 4消息 5设置
	TabHost tabHost;
	View editButton;
	TextView headerInfoView; // 连接状态
	private TextView titleView;
	ProgressBar progressBar;
	String isReLogin = "0"; // 1:手工登录
	String isFC = "0"; // 1:需发送FC建立连接
	boolean running = false; // UDP会话已连接
	public Handler updateHandler = new MainHomeHandler(this);
	Handler statusHandler = new StatusHandler(this);
	private Button[] tabButtons;
	TextView messageUnreadView;
	TextView broadUnreadView;
	private MainHomeReceiver updateReceiver;
	private static final String[] TITLES = { "", "应用", "资讯", "联系人", "消息", "设置" };

	/**
	 * 显示应用标签
	 */
	public void showAppTab() {
		updateIconVisibility(1);
		updateTabIcons(1);
		updateHeaderTitle(1);
		TabHost.TabSpec appTab = tabHost.newTabSpec("应用").setIndicator("应用");
		appTab.setContent(new Intent(this, AppMainActivity.class));
		tabHost.addTab(appTab);
		tabHost.setCurrentTabByTag("应用");
		editButton.setVisibility(View.GONE);
	}

	/**
	 * 显示资讯标签
	 */
	public void showBroadTab() {
		updateIconVisibility(2);
		updateTabIcons(2);
		updateHeaderTitle(2);
		TabHost.TabSpec broadTab = tabHost.newTabSpec("资讯").setIndicator("资讯");
		broadTab.setContent(new Intent(this, BroadMainActivity.class));
		tabHost.addTab(broadTab);
		tabHost.setCurrentTabByTag("资讯");
		editButton.setVisibility(View.GONE);
	}

	/**
	 * 显示消息标签
	 */
	final void showMessageTab() {
		updateIconVisibility(4);
		updateTabIcons(4);
		updateHeaderTitle(4);
		TabHost.TabSpec messageTab = tabHost.newTabSpec("消息").setIndicator("消息");
		messageTab.setContent(new Intent(this, MessageActivity.class));
		tabHost.addTab(messageTab);
		tabHost.setCurrentTabByTag("消息");
		editButton.setVisibility(View.GONE);
	}

	final void updateIconVisibility(int tab) {
		currentTab = tab;
		if (tab == 4) {
			messageUnreadView.setVisibility(View.GONE);
		}
	}

	final void updateTabIcons(int tab) {
		for (int i = 0; i < tabButtons.length; i++) {
			tabButtons[i].setSelected(i + 1 == tab);
		}
	}

	final void updateHeaderTitle(int tab) {
		titleView.setText(TITLES[tab]);
	}

	/**
	 * 通知设置页检查签到手机与新版本
	 */
	final void notifyMoreActivity() {
		Activity more = getLocalActivityManager().getActivity("设置");
		if (more instanceof MoreMainActivity) {
			((MoreMainActivity) more).updateHandler.obtainMessage().sendToTarget();
		}
	}

	/**
	 * 发送FC，建立/恢复UDP会话
	 */
	final void reconnect() {
		statusHandler.obtainMessage(0, "0").sendToTarget();
		ExecutorService pool = Executors.newFixedThreadPool(2);
		pool.submit(new SendHeartbeatRunnable(this));
		pool.shutdown();
	}

	public void reconnectIfNeeded() {
		if (!running) {
			reconnect();
		}
	}

	/**
	 * 回到前台后刷新标签状态
	 */
	public void restartApp() {
		updateTabIcons(currentTab);
		updateHeaderTitle(currentTab);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (UserSession.userId == null || UserSession.userId.length() == 0) {
			return;
		}
		setContentView(R.layout.main_home);
		instance = this;
		if (getIntent().getStringExtra("isReLogin") != null) {
			isReLogin = getIntent().getStringExtra("isReLogin");
		}
		if (getIntent().getStringExtra("isFC") != null) {
			isFC = getIntent().getStringExtra("isFC");
		}
		tabHost = getTabHost();
		editButton = findViewById(R.id.btnMainHomeEdit);
		titleView = (TextView) findViewById(R.id.tvMainHomeTitle);
		headerInfoView = (TextView) findViewById(R.id.tvMainHomeHeaderInfo);
		progressBar = (ProgressBar) findViewById(R.id.pbMainHomeStatus);
		messageUnreadView = (TextView) findViewById(R.id.tvMainHomeMessageUnRead);
		broadUnreadView = (TextView) findViewById(R.id.tvMainHomeBroadUnRead);
		tabButtons = new Button[] { (Button) findViewById(R.id.btnMainHomeApp),
				(Button) findViewById(R.id.btnMainHomeBroad),
				(Button) findViewById(R.id.btnMainHomeContact),
				(Button) findViewById(R.id.btnMainHomeMessage),
				(Button) findViewById(R.id.btnMainHomeSettings) };
		tabButtons[0].setOnClickListener(new HomeActionClickListener(this));
		tabButtons[1].setOnClickListener(new HomeSecondActionClickListener(this));
		tabButtons[2].setOnClickListener(new ContactTabClickListener(this));
		tabButtons[3].setOnClickListener(new MessageTabClickListener(this));
		tabButtons[4].setOnClickListener(new SettingsTabClickListener(this));

		updateReceiver = new MainHomeReceiver(this);
		IntentFilter updateFilter = new IntentFilter("com.norretix.tft.UDP.MainHomeActivity");
		if (Build.VERSION.SDK_INT >= 33) {
			registerReceiver(updateReceiver, updateFilter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(updateReceiver, updateFilter);
		}

		showAppTab();
		new LoadHomeDataTask(this).execute(new Void[0]);

		// 上传未同步的课件观看时间
		CourseFile watchRecord = DatabaseOps.loadLatest(this);
		if (watchRecord != null) {
			new LookupStatusTask(this).execute(new CourseFile[] { watchRecord });
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 关闭更新提示后检查签到手机
		if (requestCode == 3 && !UserSession.userType.equals("2") && isReLogin.equals("1")) {
			new VerifyPhoneTask(this).execute(new Void[0]);
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// 返回键：弹出退出窗口
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (event.getAction() == KeyEvent.ACTION_UP) {
				Intent intent = new Intent();
				intent.setClass(this, CommonExitActivity.class);
				startActivity(intent);
			}
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (updateReceiver != null) {
			unregisterReceiver(updateReceiver);
		}
		if (instance == this) {
			instance = null;
		}
	}
}
