/*
 * Lists sign-in detail records for one organisation and period type, taken from the intent extras
 * managerName, curstr, orgID and type. onCreate reads the extras before restartApp, because
 * restartApp builds the header from managerName and curText. startLoading shows a progress dialog
 * and submits a runnable to a fixed pool. loadRecords replaces the records list with the API
 * result. onDestroy shuts the pool down.
 */
package com.norretix.resume;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import adapter.SignDetailAdapter;
import app.api.SignInApi;
import utility.DialogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SignControlDetailActivity extends BaseActivity {
	ListView listView;
	SignDetailAdapter adapter;
	ProgressDialog progressDialog;
	Handler handler;
	List records = new ArrayList();
	private Button returnButton;
	private TextView headInfoView;
	private String managerName = "";
	private String curText = "";
	private String orgId = "";
	private String type = "";
	private ExecutorService executor;
	private static int THREAD_COUNT = 10;

	private void restartApp() {
		listView = (ListView) findViewById(R.id.lvSignConDetList);
		returnButton = (Button) findViewById(R.id.btnSignConDetReturn);
		headInfoView = (TextView) findViewById(R.id.tvSignConDetHeadInfo);
		// With managerName "A" and curText "B", the header reads "A签到详情(B)". The fields must
		// already hold the extras, or both parts show as empty strings.
		headInfoView.setText(managerName + "签到详情(" + curText + ")");
		executor = Executors.newFixedThreadPool(THREAD_COUNT);
	}

	private void startLoading() {
		progressDialog = DialogUtils.showProgressDialog(SignControlDetailActivity.this, "请稍后", "正在加载签到详情...");
		handler = new SignControlDetailHandler(this);
		// The handler exists before submission so the runnable can report through it.
		executor.submit(new SignControlDetailLoadRunnable(this));
	}

	final void loadRecords() {
		// Replaces the list reference rather than appending, so any previous rows are dropped.
		records = SignInApi.getSignRateDetails(orgId, type);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.sign_control_detail);
		// Each of the four extras must be present: getStringExtra returns null for a missing key,
		// and calling toString on null throws NullPointerException.
		managerName = this.getIntent().getStringExtra("managerName").toString();
		curText = this.getIntent().getStringExtra("curstr").toString();
		orgId = this.getIntent().getStringExtra("orgID").toString();
		type = this.getIntent().getStringExtra("type").toString();
		restartApp();
		startLoading();
		returnButton.setOnClickListener(new SignControlDetailBackListener(this));
		listView.setOnItemClickListener(new SignControlDetailItemClickListener(this));
	}

	@Override
	protected void onDestroy() {
		executor.shutdown();
		super.onDestroy();
	}
}
