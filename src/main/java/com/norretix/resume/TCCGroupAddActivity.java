/*
 * Screen for creating or editing a student group in a class: a name, a member list and a leader
 * id. onCreate reads the class and course ids, the class name and an optional position. A position
 * loads the group from FragmentTCCGroup.instance.classes and switches to edit mode. For member
 * selection, members is cloned into tempMembers, TCCGroupSelMemberActivity works on tempMembers
 * through the static instance, and on success tempMembers is cloned back into members. Submitting
 * runs GroupAddRunnable on a background pool with GroupAddHandler.
 */
package com.norretix.resume;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.model.GroupInfo;
import app.model.GroupMember;

import slidemenu.FragmentTCCGroup;

import utility.DialogUtils;

/**
 * 教师端小组添加／修改页
 */
public class TCCGroupAddActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Read by TCCGroupSelMemberActivity to reach selectedMembers, tempMembers and group.
	 */
	public static TCCGroupAddActivity instance;

	GroupMemberAdapter adapter;

	Button returnButton;
	Button sendButton;
	Button memberButton;
	TextView titleView;
	EditText nameEdit;
	TextView classNameView;

	ListView memberListView;
	ProgressDialog progressDialog;

	String classId = "";
	String courseId = "";

	/**
	 * Stays "0" unless showGroup finds a member whose isLeader is "1".
	 */
	String selectedId = "0";
	private String className = "";

	public GroupInfo group;

	/**
	 * Filled by TCCGroupSelMemberActivity.loadMembers, which also reads it back as its starting
	 * list when reopened.
	 */
	public ArrayList selectedMembers = null;
	
	public ArrayList members = new ArrayList();
	/**
	 * Working copy handed to the member picker; it only replaces members when the picker reports
	 * success.
	 */
	public ArrayList tempMembers = new ArrayList();
	
	private ExecutorService executor;
	Handler handler;

	/**
	 * Requires group to be non-null; when the group carries no members, they are loaded by
	 * GroupAddLoadTask instead.
	 */
	private void showGroup() {
		nameEdit.setText(group.name);

		if (group.members != null) {
			// Shares the group's list rather than copying it.
			members = (ArrayList)group.members;

			// 得到当前组长ID
			for (GroupMember gm : (ArrayList<GroupMember>)members) {
				// The first member flagged as leader wins.
				if (gm.isLeader.equals("1")) {
					selectedId = gm.id;
					break;
				}
			}

			adapter = new GroupMemberAdapter(this, getApplicationContext());
			memberListView.setAdapter(adapter);

			adapter.refresh();
		} else {
			progressDialog = DialogUtils.showProgressDialog(this, "请稍后",
					"正在读取数据中...");

			new GroupAddLoadTask(this).execute();
		}
	}

	private void submit() {
		// Trimmed first, so a name of only spaces counts as empty and is rejected.
		String str = nameEdit.getText().toString().trim();
		if (str.length() == 0) {
			Toast.makeText(this, "请先输入小组名称", Toast.LENGTH_LONG).show();
			return;
		}
		if (members == null || members.size() == 0) {
			Toast.makeText(this, "请先选择小组成员", Toast.LENGTH_LONG).show();
			return;
		}
		sendButton.setClickable(false);
		executor = Executors.newFixedThreadPool(2);
		progressDialog = DialogUtils.showProgressDialog(this, "请稍后",
				"正在提交数据...");

		handler = new GroupAddHandler(this);
		executor.submit(new GroupAddRunnable(this, str));
	}

	final void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(nameEdit.getWindowToken(), 0);
	}

	/**
	 * For example, members with ids 3, 7 and 9 give "3,7,9,", and the trailing comma is then cut
	 * to "3,7,9"; an empty list gives "".
	 */
	final String joinMemberIds() {
		String str = "";
		for (GroupMember gm : (ArrayList<GroupMember>)members) 
			str += gm.id + ",";

		if (str.length() > 0)
			str = str.substring(0, str.length() - 1);

		return str;
	}

	/**
	 * Must run after className is read in onCreate, since it is written to its view here; click
	 * listeners are attached afterwards by onCreate.
	 */
	void restartApp() {
		returnButton = (Button) findViewById(R.id.btnTCCGroupReturn);
		sendButton = (Button) findViewById(R.id.btnTCCGroupSend);
		memberButton = (Button) findViewById(R.id.btnTCCGroupMember);

		nameEdit = (EditText) findViewById(R.id.edtTCCGroupName);

		memberListView = (ListView) findViewById(R.id.lvTCCGroupMember);

		titleView = (TextView) findViewById(R.id.tvTCCGroupTitle);

		classNameView = (TextView) findViewById(R.id.tvTCCGroupClassName);
		classNameView.setText(className);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {
			// Only request code 1, the member picker, is handled; a missing "isSuccess" key throws
			// on equals and the empty catch leaves members unchanged.
			if (requestCode == 1) {
				if (resultCode == Activity.RESULT_OK) {
					SharedPreferences preferences;
					preferences = getSharedPreferences("TCCGroupSelMember",
							MODE_PRIVATE);

					String isSuccess = preferences.getString("isSuccess", null);
					if (isSuccess.equals("1")) {
						// ArrayList.clone is shallow: the two lists are separate, but they hold
						// the same GroupMember objects.
						members = (ArrayList) tempMembers.clone();

						// In add mode showGroup never ran, so the adapter may not exist yet.
						if (adapter == null) {
							adapter = new GroupMemberAdapter(this, getApplicationContext());
							memberListView.setAdapter(adapter);
						}

						adapter.refresh();
					}
				}
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void onClick(View v) {
		// Runs before every click so the keyboard never covers the next screen.
		hideKeyboard();

		switch (v.getId()) {
		case R.id.btnTCCGroupReturn:
			finish();
			break;
		case R.id.btnTCCGroupSend:
			submit();
			break;
		case R.id.btnTCCGroupMember:
			// Snapshot taken before launching the picker, so cancelling leaves members untouched.
			tempMembers = (ArrayList) members.clone();
			
			Intent intent = new Intent();
			intent.setClass(getApplicationContext(),
					TCCGroupSelMemberActivity.class);
			intent.putExtra("courseid", courseId);
			intent.putExtra("classid", classId);
			startActivityForResult(intent, 1);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.teacher_class_course_group_create);

		instance = this;

		// 获取课程ID／名称传值
		classId = getIntent().getStringExtra("classid");
		courseId = getIntent().getStringExtra("courseid");
		className = getIntent().getStringExtra("classname");

		// 获取分组信息
		int position = getIntent().getIntExtra("position", -1);
		// When editing but the group list fragment is gone, the screen closes; the return stops
		// views from being bound.
		if (position != -1) {
			if (FragmentTCCGroup.instance == null) {
				finish();
				return;
			} else {
				group = FragmentTCCGroup.instance.classes.get(position);
			}
		}

		restartApp();

		returnButton.setOnClickListener(this);
		sendButton.setOnClickListener(this);
		memberButton.setOnClickListener(this);

		// Add mode keeps the layout's own title and an empty form.
		if (group != null) {
			titleView.setText("修改分组信息");
			showGroup();
		}
	}
}
