/*
 * Shows the exit_logout screen and gives this activity to two listeners: cancel goes to
 * CloseClickListener2 and logout to LogoutClickListener.
 */
package com.norretix.resume;

import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;

public class ExitLogoutActivity extends BaseActivity{
	Handler handler;
	Button logoutButton, cancelButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exit_logout);
		// These lookups must come after setContentView, since they search the inflated layout.
		logoutButton = (Button) findViewById(R.id.btnExitLogoutLogout);
		cancelButton = (Button) findViewById(R.id.btnExitLogoutCancel);
		cancelButton.setOnClickListener(new CloseClickListener2(this));
		logoutButton.setOnClickListener(new LogoutClickListener(this));
	}
}
