/*
 * Shows a "more" menu screen. onCreate binds each row and attaches a listener object built around
 * this activity. It shows the reset-phone row, and binds its status view, only when
 * UserSession.userType is not "2". checkVersion fetches update info on demand and keeps it in
 * versionInfo. startVersionCheck clears the status view and runs a device-check task on a
 * short-lived pool. onActivityResult re-enables the exit button for request 0. For request 1 it
 * reads a flag from shared preferences to show a status badge.
 */
package com.norretix.resume;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.api.AppDataService;
import app.model.HttpRequest;
import app.model.SoftwareUpdate;
import app.model.UserSession;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MoreMainActivity extends Activity {
	Button exitButton;
	RelativeLayout userInfoLayout;
	RelativeLayout aboutLayout;
	RelativeLayout qrCodeLayout;
	RelativeLayout checkVersionLayout;
	RelativeLayout resetPhoneLayout;
	ImageView resetPhoneIcon;
	RelativeLayout resetSQLayout;
	TextView rpStatusView;
	TextView newVersionView;
	HttpRequest userInfo = new HttpRequest();
	/**
	 * Null means not fetched yet; checkVersion fetches only while it is null, so a failed fetch is
	 * retried on the next call.
	 */
	SoftwareUpdate versionInfo = null;
	Handler checkTask;
	Handler handler;
	/**
	 * Built when the activity object is constructed, before onCreate runs.
	 */
	public Handler updateHandler = new MoreMainHandler(MoreMainActivity.this);

	/**
	 * Any exception is only logged, leaving versionInfo null.
	 */
	final void checkVersion() {
		try {
			if (versionInfo == null) {
				versionInfo = AppDataService.getSoftwareUpdate();
			}
		} catch (Exception e) {
			Log.d("检查新版本出错", e.toString());
		}
	}

	public void startVersionCheck() {
		// rpStatusView is bound only in the non-"2" branch of onCreate, so this method relies on
		// that branch having run.
		rpStatusView.setText("");
		rpStatusView.setBackgroundDrawable(null);
		// The handler is set before the task is submitted, so it already exists when the task
		// runs.
		checkTask = new DeviceCheckHandler(MoreMainActivity.this);
		ExecutorService pool = Executors.newFixedThreadPool(10);
		pool.submit(new DeviceCheckRunnable(
				MoreMainActivity.this));
		// shutdown() lets the submitted task finish and then frees the pool's threads; no later
		// task can use this pool.
		pool.shutdown();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 0) {
			exitButton.setEnabled(true);
		}
		if (requestCode == 1) {
			if (resultCode == RESULT_OK) {
				// The flag is read from the "SetResetPhontActivity" preferences file. A missing
				// key leaves str as "", so the badge stays unchanged.
				SharedPreferences sp = this.getSharedPreferences(
						"SetResetPhontActivity", Context.MODE_PRIVATE);
				String str = "";
				if (sp.contains("IsRefresh")) {
					str = sp.getString("IsRefresh", "");
				}
				// Only the value "1" shows the badge; any other value leaves the status view as it
				// was.
				if (str.equals("1")) {
					rpStatusView.setText("一致");
					rpStatusView.setBackgroundResource(R.drawable.textview_readcount);
					rpStatusView.setVisibility(View.VISIBLE);
				}
			}
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_main);

		exitButton = (Button) findViewById(R.id.btnMoreManiExit);
		userInfoLayout = (RelativeLayout) findViewById(R.id.rlMoreMainUserInfo);
		aboutLayout = (RelativeLayout) findViewById(R.id.rlMoreMainAbout);
		qrCodeLayout = (RelativeLayout) findViewById(R.id.rlMoreMainQRCode);
		checkVersionLayout = (RelativeLayout) findViewById(R.id.rlMoreMainCheckVersion);
		resetPhoneLayout = (RelativeLayout) findViewById(R.id.rlMoreMainResetPhone);
		resetSQLayout = (RelativeLayout) findViewById(R.id.rlMoreMainResetSQ);
		resetPhoneIcon = (ImageView) findViewById(R.id.ivMoreMainResetPhone);
		newVersionView = (TextView) findViewById(R.id.tvMoreMainVersionNew);

		checkVersionLayout
				.setOnClickListener(new MoreUpdateClickListener(
						MoreMainActivity.this));

		userInfoLayout.setOnClickListener(new MoreUserInfoClickListener(
				MoreMainActivity.this));

		aboutLayout.setOnClickListener(new MoreAboutClickListener(
				MoreMainActivity.this));

		qrCodeLayout.setOnClickListener(new MoreQRCodeClickListener(
				MoreMainActivity.this));

		resetSQLayout.setOnClickListener(new MoreResetSQClickListener(
				MoreMainActivity.this));

		// For userType "2" the reset-phone row is hidden, and rpStatusView is never bound.
		if (UserSession.userType.equals("2")) {
			resetPhoneIcon.setVisibility(View.GONE);
			resetPhoneLayout.setVisibility(View.GONE);
		} else {
			resetPhoneIcon.setVisibility(View.VISIBLE);
			resetPhoneLayout.setVisibility(View.VISIBLE);
			rpStatusView = (TextView) findViewById(R.id.tvMoreMainRPStatus);

			resetPhoneLayout.setOnClickListener(new MoreResetPhoneClickListener(
					MoreMainActivity.this));
		}

		exitButton.setOnClickListener(new MoreLogoutClickListener(
				MoreMainActivity.this));

	}
}
