/*
 * Read-only screen for one teaching assistant: user details, managed classes and permissions.
 * onCreate finds the record through the "position" extra in FragmentTCCAssistant.instance.items.
 * It copies the user fields into a GroupMember and renders the lists. When permissions are absent,
 * it shows a progress dialog and starts AssistantDetailLoadTask. Only the return button reacts to
 * clicks.
 */
package com.norretix.resume;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.model.AssistantInfo;
import app.model.CourseNode;
import app.model.GroupMember;
import app.model.OptionItem;

import slidemenu.FragmentTCCAssistant;

import utility.DialogUtils;

import widget.refresh.MyListView;

/**
 * 教师课程助教详细信息页
 */
public class TCCAssistantDetailActivity extends BaseActivity implements View.OnClickListener {

	Button returnButton;

	TextView noView;
	TextView nameView;
	TextView sexView;
	TextView phoneView;

	MyListView classListView;
	MyListView functionListView;

	/**
	 * Built in onCreate from the assistant record; null leaves every text view blank.
	 */
	public GroupMember user;

	ProgressDialog progressDialog;

	public ArrayList classes = new ArrayList();
	/**
	 * Entries are "id#name" strings; showFunctions displays only the part after '#'.
	 */
	public List functions = new ArrayList();

	/**
	 * Must run after setContentView; only the return button gets a click listener.
	 */
	private void restartApp() {
		returnButton = (Button) findViewById(R.id.btnTCCADReturn);
		returnButton.setOnClickListener(this);

		functionListView = (MyListView) findViewById(R.id.lvTCCADManFunction);
		classListView = (MyListView) findViewById(R.id.lvTCCADManClass);

		nameView = (TextView) findViewById(R.id.tvTCCADUserName);
		noView = (TextView) findViewById(R.id.tvTCCADUserNo);
		phoneView = (TextView) findViewById(R.id.tvTCCADUserPhone);
		sexView = (TextView) findViewById(R.id.tvTCCADUserSex);
	}

	private void showUser() {
		if (user == null) {
			nameView.setText("");
			noView.setText("");
			phoneView.setText("");
			sexView.setText("");
		} else {
			nameView.setText(user.name);
			noView.setText(user.studentNo);
			phoneView.setText(user.phone);
			sexView.setText(user.sex);
		}
	}

	private void showClasses() {
		String[] arr = new String[classes.size()];
		for (int i = 0; i < classes.size(); i++)
			arr[i] = ((OptionItem)classes.get(i)).name;

		ArrayAdapter adapter = new ArrayAdapter(
				getApplicationContext(),
				R.layout.common_string_black_list, arr);
		classListView.setAdapter(adapter);
	}

	/**
	 * For example, "7#Grading" is displayed as "Grading"; an entry without '#' throws
	 * ArrayIndexOutOfBoundsException.
	 */
	final void showFunctions() {
		String[] arr = new String[functions.size()];
		for (int i = 0; i < functions.size(); i++) {
			String str = (String)functions.get(i);
			arr[i] = str.split("#")[1];
		}
		ArrayAdapter adapter = new ArrayAdapter(
				getApplicationContext(),
				R.layout.common_string_black_list, arr);
		functionListView.setAdapter(adapter);
	}

	AssistantInfo assistant;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnTCCADReturn:
			finish();
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.teacher_class_course_assistant_detail);

		restartApp();

		// 获取助教信息
		int position = getIntent().getIntExtra("position", -1);
		// Without a position, or once the fragment is gone, assistant stays null and every view
		// stays empty.
		if (position != -1 && FragmentTCCAssistant.instance != null) 
			assistant = FragmentTCCAssistant.instance.items.get(position);

		if (assistant != null) {
			// 显示基本内容
			user = new GroupMember();
			user.id = assistant.userId;
			user.name = assistant.name;
			user.sex = assistant.sex;
			user.phone = assistant.phone;
			user.studentNo = assistant.studentNo;

			showUser();

			if (assistant.classes != null) {
				// Shares the record's list instead of copying it.
				classes = (ArrayList)assistant.classes;
				showClasses();
			}

			if (assistant.functions != null) {
				// 显示分功能
				for (CourseNode node : (List<CourseNode>)assistant.functions) 
					functions.add(node.getId() + "#" + node.getName());

				showFunctions();
			} else {
				// 加载详细信息
				progressDialog = DialogUtils.showProgressDialog(this, "请稍后",
						"正在读取数据中...");

				// Shown only when the record carries no permissions yet.
				new AssistantDetailLoadTask(this).execute();
			}
		}
	}
}
