/*
 * Shows a contact-picker screen for the user whose id arrives in the "UserID" extra. onCreate
 * binds the views, creates a four-thread pool, shows a progress dialog and submits a refresh task
 * on that pool. The confirm and return buttons each get a listener bound to this activity.
 * onDestroy shuts the pool down.
 */
package com.norretix.resume;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.ExpandableListView;

import utility.DialogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MessageDialogContactorActivity extends BaseActivity {
	private Button returnButton;
	private ExpandableListView contactList;
	private List contacts = new ArrayList();
	private Map contactMap = new HashMap();
	String userId;
	private Button confirmButton;
	private static int threadPoolSize = 4;
	private ExecutorService executor;
	Handler handler;
	String userName;

	private ProgressDialog progressDialog;

	private void restartApp() {
		returnButton = (Button) findViewById(R.id.btnMsgDlgConReturn);
		confirmButton = (Button) findViewById(R.id.btnMsgDlgConConfirm);
		contactList = (ExpandableListView) findViewById(R.id.exlvMsgDlgCon);

		// The pool must exist before loadData submits to it, which is why onCreate calls
		// restartApp first.
		executor = Executors.newFixedThreadPool(threadPoolSize);
	}

	private void loadData() {
		progressDialog = DialogUtils.showProgressDialog(MessageDialogContactorActivity.this, "请稍后", "正在读取数据中...");

		// The handler is assigned before the task is submitted, so it is already set when the task
		// starts.
		handler = new ContactorHandler(MessageDialogContactorActivity.this);
		executor.submit(new ContactorRefreshRunnable(
				MessageDialogContactorActivity.this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.message_dialog_contactor);

		Intent intent = getIntent();
		Bundle b = intent.getExtras();
		// getExtras() returns null when the launching intent carries no extras, so this line needs
		// an intent with an extras bundle.
		userId = b.getString("UserID");
		restartApp();
		loadData();

		confirmButton.setOnClickListener(new SaveContactorClickListener(
				MessageDialogContactorActivity.this));

		returnButton.setOnClickListener(new CancelContactorClickListener(
				MessageDialogContactorActivity.this));

	}

	@Override
	protected void onDestroy() {
		// shutdown() accepts no new tasks but lets an already submitted refresh task run to its
		// end.
		executor.shutdown();
		super.onDestroy();
	}
}
