/*
 * Screen for updating a selected group: onCreate inflates the layout, binds the views through
 * restartApp, then uses the "position" intent extra to pick the group from the list held by
 * FragmentMCCGroup's static instance. If the extra is absent or that instance is null, the screen
 * closes. Otherwise the group name is shown, and cancel and submit clicks go to listener objects
 * that are given this activity.
 */
package com.norretix.resume;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.model.GroupInfo;
import slidemenu.FragmentMCCGroup;

import java.util.concurrent.ExecutorService;

/**
 * 小组信息更新页面
 *
 */
public class MyClassCourseGroupUpdateActivity extends BaseActivity {
	/**
	 * 当前选中的小组
	 */
	public GroupInfo groupInfo;
	/**
	 * 取消按钮
	 */
	Button cancelButton;
	/**
	 * 提交按钮
	 */
	Button sendButton;
	/**
	 * 小组名称
	 */
	private TextView nameView;
	/**
	 * 标语编辑框
	 */
	EditText sloganEdit;

	/**
	 * 带进度条的对话框
	 */
	ProgressDialog progressDialog;
	/**
	 * 连接UI线程生命周期与异步数据加载的句柄
	 */
	Handler handler;
	/**
	 * 访问互联网的线程池
	 */
	ExecutorService executor;

	/**
	 * Must run after setContentView, or findViewById finds no views to bind.
	 */
	private void restartApp() {
		this.cancelButton = (Button) findViewById(R.id.btnMCCGroupUpCancel);
		this.sendButton = (Button) findViewById(R.id.btnMCCGroupUpSend);
		this.nameView = (TextView) findViewById(R.id.tvMCCGroupUpName);
		this.sloganEdit = (EditText) findViewById(R.id.edtMCCGroupUpSlogan);
	}

	/*
	 * 隐藏键盘
	 */
	final void hideKeyboard() {
		((InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
				this.sloganEdit.getWindowToken(), 0);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_class_course_group_update);
		this.restartApp();
		// A default of -1 marks a missing extra; for example, position 2 selects the third group.
		int index = this.getIntent().getIntExtra("position", -1);
		if (index == -1 || FragmentMCCGroup.instance == null) {
			this.finish();
		} else {
			// The index is read against the fragment's current groups list, so it must refer to
			// the same list the caller used.
			this.groupInfo = (GroupInfo) FragmentMCCGroup.instance.groups.get(index);
			this.nameView.setText(this.groupInfo.name);
			this.cancelButton.setOnClickListener(new GroupUpdateCancelListener(this));
			this.sendButton.setOnClickListener(new GroupUpdateSubmitListener(this));
		}
	}
}
