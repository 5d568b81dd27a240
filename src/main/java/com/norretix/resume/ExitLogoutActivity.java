package com.norretix.resume;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import app.db.RecordRepository;

public class ExitLogoutActivity extends BaseActivity{
	Handler handler;
	Button logoutButton, cancelButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exit_logout);
		logoutButton = (Button) findViewById(R.id.btnExitLogoutLogout);
		cancelButton = (Button) findViewById(R.id.btnExitLogoutCancel);
		cancelButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		logoutButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				RecordRepository.saveAutoLogin(getApplicationContext(), "", "");
				RecordRepository.saveUser(getApplicationContext(), null);
				RecordRepository.saveAddressBooks(
						getApplicationContext(), null, "2");
				RecordRepository.saveAddressBooks(
						getApplicationContext(), null, "0");
				RecordRepository.saveAddressBooks(
						getApplicationContext(), null, "1");
				RecordRepository.saveAddressBooks(
						getApplicationContext(), null, "3");
				RecordRepository.saveAddressBooks(
						getApplicationContext(), null, "4");
				exitApplication();
			}
		});
	}
}
