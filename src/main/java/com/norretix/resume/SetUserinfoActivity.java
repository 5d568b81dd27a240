/*
 * Shows the logged-in user's profile from the static UserSession fields, opens an edit screen for
 * a chosen field, and repaints the views when a child screen reports success. onCreate binds the
 * views (restartApp), fills them (refreshViews), and only then attaches the click listeners.
 * startUpdate launches SetUserUpdateActivity with request code 1. onActivityResult re-reads
 * UserSession according to the request code. Every touch also passes through dispatchTouchEvent
 * into a GestureDetector, so a long downward fling can trigger a background reload of the user.
 */
package com.norretix.resume;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.model.GroupMember;
import app.model.UserSession;
import imagehandler.CommonImageView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 更新用户基本信息类
 * <p/>
 * 1、构造函数：默认构造函数
 */
public class SetUserinfoActivity extends BaseActivity implements GestureDetector.OnGestureListener {
	private Button returnButton;
	CommonImageView avatarView;
	TextView userNameView;
	TextView nameView;
	TextView sexView;
	TextView phoneView;
	TextView qqView;
	TextView emailView;
	TextView addressView;
	TextView idCardView;
	private Button updatePasswordButton;
	LinearLayout progressLayout;
	private View progressView;
	private RelativeLayout phoneRow;
	private RelativeLayout qqRow;
	private RelativeLayout emailRow;
	private RelativeLayout addressRow;
	private RelativeLayout idCardRow;
	Handler handler;
	GroupMember userInfo = new GroupMember();
	private GestureDetector gestureDetector;

	/**
	 * Binds every view field and must run after setContentView, because findViewById searches the
	 * current layout. Each call inflates and adds another common_progress child to progressLayout,
	 * so it runs once per activity.
	 */
	private void restartApp() {
		returnButton = (Button) findViewById(R.id.btnSetUserInfoReturn);
		avatarView = (CommonImageView) findViewById(R.id.imgSetUserInfoView);
		userNameView = (TextView) findViewById(R.id.tvSetUserInfoUserName);
		nameView = (TextView) findViewById(R.id.tvSetUserInfoName);
		sexView = (TextView) findViewById(R.id.tvSetUserInfoSex);
		phoneView = (TextView) findViewById(R.id.tvSetUserInfoPhone);
		qqView = (TextView) findViewById(R.id.tvSetUserInfoQQ);
		emailView = (TextView) findViewById(R.id.tvSetUserInfoEmail);
		addressView = (TextView) findViewById(R.id.tvSetUserInfoAddress);
		idCardView = (TextView) findViewById(R.id.tvSetUserInfoIDCardNo);
		updatePasswordButton = (Button) findViewById(R.id.btnSetUserinfoUpdatePassword);
		progressLayout = (LinearLayout) findViewById(R.id.llSetUserinfoProgress);
		phoneRow = (RelativeLayout) findViewById(R.id.rlSetUserinfoPhone);
		qqRow = (RelativeLayout) findViewById(R.id.rlSetUserinfoQQ);
		emailRow = (RelativeLayout) findViewById(R.id.rlSetUserinfoEmail);
		addressRow = (RelativeLayout) findViewById(R.id.rlSetUserinfoAddress);
		idCardRow = (RelativeLayout) findViewById(R.id.rlSetUserinfoIDCardNo);
		progressView = LayoutInflater.from(SetUserinfoActivity.this).inflate(R.layout.common_progress, null);
		progressLayout.addView(progressView);
	}

	/**
	 * The flag picks which UserSession value is sent as "title": 0 real name, 1 phone, 2 QQ, 3
	 * email, 4 address, 5 ID card. Any other flag sends an empty title. The flag itself travels as
	 * a string, so flag 2 arrives as "2". Request code 1 routes the result to the onActivityResult
	 * branch that refreshes the text fields.
	 */
	final void startUpdate(int flag) {
		Intent intent;
		String title = "";
		intent = new Intent();
		intent.setClass(SetUserinfoActivity.this, SetUserUpdateActivity.class);
		switch (flag) {
		case 0:
			title = UserSession.realName;
			break;
		case 1:
			title = UserSession.phone;
			break;
		case 2:
			title = UserSession.qq;
			break;
		case 3:
			title = UserSession.email;
			break;
		case 4:
			title = UserSession.address;
			break;
		case 5:
			title = UserSession.idCard;
			break;
		default:
			break;
		}
		intent.putExtra("title", title);
		intent.putExtra("flag", String.valueOf(flag));
		startActivityForResult(intent, 1);
	}

	final void refreshViews() {
		// The avatar loads only when imageUrl has a non-blank character: " " trims to length 0 and
		// is skipped. imageUrl must be non-null here. substring(1) then drops the first character
		// of the stored URL.
		if (UserSession.imageUrl.trim().length() > 0) {
			avatarView.load(UserSession.imageUrl.substring(1), SetUserinfoActivity.this, 16384, 2);
		}
		userNameView.setText(UserSession.userName);
		nameView.setText(UserSession.realName);
		sexView.setText(UserSession.sex);
		phoneView.setText(UserSession.phone);
		qqView.setText(UserSession.qq);
		emailView.setText(UserSession.email);
		addressView.setText(UserSession.address);
		idCardView.setText(UserSession.idCard);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		gestureDetector.onTouchEvent(event);
		return super.dispatchTouchEvent(event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 0) {
			if (resultCode == Activity.RESULT_OK) {
				avatarView.load(UserSession.imageUrl.substring(1), SetUserinfoActivity.this, 16384, 2);
			}
		} else if (requestCode == 1) {
			if (resultCode == Activity.RESULT_OK) {
				nameView.setText(UserSession.realName);
				phoneView.setText(UserSession.phone);
				qqView.setText(UserSession.qq);
				emailView.setText(UserSession.email);
				addressView.setText(UserSession.address);
				idCardView.setText(UserSession.idCard);
			}
		} else if (requestCode == 2) {
			if (resultCode == Activity.RESULT_OK) {
				sexView.setText(UserSession.sex);
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.set_userinfo);
		// restartApp must come before refreshViews so the view fields are bound when refreshViews
		// writes to them. The detector is created before any touch can reach dispatchTouchEvent.
		restartApp();
		refreshViews();
		gestureDetector = new GestureDetector(SetUserinfoActivity.this);
		returnButton.setOnClickListener(new UserinfoBackListener(this));
		avatarView.setOnClickListener(new UploadImageClickListener(this));
		phoneRow.setOnClickListener(new UserinfoFieldListener1(this));
		qqRow.setOnClickListener(new UserinfoFieldListener2(this));
		emailRow.setOnClickListener(new UserinfoFieldListener3(this));
		addressRow.setOnClickListener(new UserinfoFieldListener4(this));
		idCardRow.setOnClickListener(new UserinfoFieldListener5(this));
		updatePasswordButton.setOnClickListener(new OpenPasswordClickListener(this));
		sexView.setOnClickListener(new UserinfoSexListener(this));
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// 向下滑动超过200像素时重新加载用户信息
		if (e2.getY() - e1.getY() > 200) {
			// Only downward movement counts: a start Y of 100 and an end Y of 350 give 250, which
			// reloads. An upward fling gives a negative difference and is ignored. The fling is
			// reported as consumed either way.
			progressLayout.setVisibility(View.VISIBLE);
			// The handler is created before the task is submitted so the runnable has it to report
			// to. The new pool is shut down right after submit, which lets that one task finish
			// but accepts no more.
			handler = new UserInfoUpdateHandler(this);
			ExecutorService loadPool = Executors.newFixedThreadPool(10);
			loadPool.submit(new LoadUserRunnable(this));
			loadPool.shutdown();
		}
		return true;
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return gestureDetector.onTouchEvent(event);
	}
}
