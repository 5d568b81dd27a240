/*
 * Screen for adding or editing a course teaching assistant. The teacher picks a user, a management
 * scope of classes and a set of permissions, each in its own activity started for result, then
 * submits. A "position" extra that finds a record in FragmentTCCAssistant.instance.items switches
 * the screen to edit mode, which pre-fills the fields or loads details through
 * TccAssistantSaveTask. After each picker returns, results are read from this activity's own
 * users, classes and functionList fields once a SharedPreferences "IsReturn" flag equals "1".
 * Submitting runs AssistantAddRunnable on a background executor and answers through
 * TccAssistantSaveHandler.
 */
package com.norretix.resume;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.model.AssistantInfo;
import app.model.CourseNode;
import app.model.GroupMember;
import app.model.OptionItem;

import slidemenu.FragmentTCCAssistant;

import utility.DialogUtils;

import widget.refresh.MyListView;

/**
 * 教师课程助教添加页
 */
public class TCCAssistantAddActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Assigned in onCreate and never cleared here, so it points at the most recently created
	 * screen of this type.
	 */
	public static TCCAssistantAddActivity instance;

	Button returnButton;
	Button sendButton;
	Button manClassButton;
	Button functionButton;
	TextView titleView;

	EditText userEdit;
	ImageView userImage;

	MyListView classListView;
	MyListView functionListView;

	/**
	 * Null until a user is chosen or an edited record is loaded; submit refuses to run while it is
	 * null.
	 */
	public GroupMember selectedUser;

	@SuppressWarnings("rawtypes")
	public ArrayList users;

	private ExecutorService executor;
	ProgressDialog progressDialog;

	/**
	 * Holds OptionItem entries; showClasses casts each element, so other element types would throw
	 * ClassCastException.
	 */
	public ArrayList classes = new ArrayList();
	public ArrayList functions = new ArrayList();
	/**
	 * Each entry is an "id#name" string; for example "12#Quiz" is shown as "Quiz".
	 */
	public List functionList = new ArrayList();

	String courseId = "0";

	/**
	 * Must run after setContentView, because every findViewById here looks in the inflated layout;
	 * only the two buttons, edit box and image get click handling.
	 */
	private void restartApp() {
		returnButton = (Button) findViewById(R.id.btnTCCAssReturn);
		returnButton.setOnClickListener(this);

		manClassButton = (Button) findViewById(R.id.btnTCCAssManClass);
		manClassButton.setOnClickListener(this);

		sendButton = (Button) findViewById(R.id.btnTCCAssSend);
		sendButton.setOnClickListener(this);

		functionButton = (Button) findViewById(R.id.btnTCCAssFunction);
		functionButton.setOnClickListener(this);

		titleView = (TextView) findViewById(R.id.tvTCCAssTitle);

		userEdit = (EditText) findViewById(R.id.edtTCCAssUser);
		userEdit.setOnClickListener(this);

		userImage = (ImageView) findViewById(R.id.ivTCCAssUser);
		userImage.setOnClickListener(this);

		functionListView = (MyListView) findViewById(R.id.lvTCCAssFunction);

		classListView = (MyListView) findViewById(R.id.lvTCCAssManClass);
	}

	private void showSelectedUser() {
		if (selectedUser == null)
			userEdit.setText("");
		else
			userEdit.setText(selectedUser.name);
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
	 * Splits each entry on '#' and shows element 1, so an entry without '#' throws
	 * ArrayIndexOutOfBoundsException.
	 */
	final void showFunctions() {
		String[] arr = new String[functionList.size()];
		for (int i = 0; i < functionList.size(); i++) {
			String str = (String)functionList.get(i);
			arr[i] = str.split("#")[1];
		}
		ArrayAdapter adapter = new ArrayAdapter(
				getApplicationContext(),
				R.layout.common_string_black_list, arr);
		functionListView.setAdapter(adapter);
	}

	/**
	 * Checks user, then classes, then permissions, and toasts only the first one that is missing
	 * before any background work starts.
	 */
	private void submit() {
		if (selectedUser == null) {
			Toast.makeText(this, "请先选择助教", Toast.LENGTH_LONG).show();
			return;
		}
		if (classes == null || classes.size() == 0) {
			Toast.makeText(this, "请先选择管理范围", Toast.LENGTH_LONG).show();
			return;
		}
		if (functionList == null || functionList.size() == 0) {
			Toast.makeText(this, "请先选择管理权限", Toast.LENGTH_LONG).show();
			return;
		}
		// Blocks repeated taps while the request is in flight.
		sendButton.setClickable(false);
		executor = Executors.newFixedThreadPool(2);
		progressDialog = DialogUtils.showProgressDialog(this, "请稍后",
				"正在提交数据...");

		// The handler is assigned before the runnable is queued, so it is already in place when
		// the background work starts.
		handler = new TccAssistantSaveHandler(this);
		executor.submit(new AssistantAddRunnable(this));
	}

	/**
	 * The record being edited; it stays null in add mode.
	 */
	AssistantInfo assistant;
	Handler handler;

	/**
	 * Request codes 0, 1 and 2 match the three startActivityForResult calls in onClick; anything
	 * other than RESULT_OK is ignored.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {
			SharedPreferences preferences;
			if (resultCode != Activity.RESULT_OK)
				return;

			if (requestCode == 0) {
				preferences = getSharedPreferences("TCCAssSelUser", Activity.MODE_PRIVATE);			
				// A missing key yields null, so equals throws; the empty catch below swallows it
				// and the screen stays unchanged.
				String isReturn = preferences.getString("IsReturn", null);
				if (isReturn.equals("1"))
				{
					// The default of -1 and any index outside users clear the selection instead of
					// failing.
					int position = preferences.getInt("position", -1);
					if (position >= 0 && position < users.size())
						selectedUser = (GroupMember) users.get(position);
					else
						selectedUser = null;

					showSelectedUser();
				}
			} else if (requestCode == 1) {
				// 返回了管理范围选择
				preferences = getSharedPreferences("TCCAssSelClass", Activity.MODE_PRIVATE);
				String isReturn = preferences.getString("IsReturn", null);
				if (isReturn.equals("1")) 
					showClasses();
			} else if (requestCode == 2) {
				// 返回了管理权限选择
				preferences = getSharedPreferences("TCCAssSelFunction", Activity.MODE_PRIVATE);
				String isReturn = preferences.getString("IsReturn", null);
				if (isReturn.equals("1")) 
					showFunctions();
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnTCCAssReturn:
			finish();
			break;
		case R.id.btnTCCAssSend: // 保存
			submit();
			break;
		// Tapping either the user text box or the user image opens the same picker under request
		// code 0.
		case R.id.edtTCCAssUser: // 选择用户
		case R.id.ivTCCAssUser:
			Intent intent = new Intent();
			intent.setClass(getApplicationContext(), TCCAssSelUserActivity.class);
			startActivityForResult(intent, 0);
			break;
		case R.id.btnTCCAssManClass: // 管理范围
			intent = new Intent();
			intent.setClass(getApplicationContext(), TCCAssSelClassActivity.class);
			// The class picker needs the course to list its classes.
			intent.putExtra("courseid", courseId);
			startActivityForResult(intent, 1);
			break;
		case R.id.btnTCCAssFunction: // 管理权限
			intent = new Intent();
			intent.setClass(getApplicationContext(), TCCAssSelFunctionActivity.class);
			startActivityForResult(intent, 2);
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.teacher_class_course_ass_add);

		instance = this;

		// getStringExtra returns null if the extra is absent, replacing the "0" default.
		courseId = getIntent().getStringExtra("courseid");

		restartApp();

		// 获取助教信息
		int position = getIntent().getIntExtra("position", -1);
		// With no position, or when the assistant list fragment no longer exists, assistant stays
		// null and the screen stays in add mode.
		if (position != -1 && FragmentTCCAssistant.instance != null) 
			assistant = FragmentTCCAssistant.instance.items.get(position);

		if (assistant != null) {
			// 如果是修改，则不能切换用户：
			userEdit.setEnabled(false);

			// 显示基本内容
			selectedUser = new GroupMember();
			selectedUser.id = assistant.userId;
			selectedUser.name = assistant.name;
			
			showSelectedUser();

			// The assignment shares the record's own list rather than copying it, so later changes
			// to classes also change the record.
			if (assistant.classes != null) {
				classes = (ArrayList)assistant.classes;
				showClasses();
			}

			// Permissions are converted to the same "id#name" form that showFunctions and submit
			// read; when they are absent, a details load starts instead.
			if (assistant.functions != null) {
				// 显示分功能
				for (CourseNode node : (List<CourseNode>)assistant.functions) 
					functionList.add(node.getId() + "#" + node.getName());

				showFunctions();
			} else {
				// 加载详细信息
				progressDialog = DialogUtils.showProgressDialog(this, "请稍后",
						"正在读取数据中...");

				new TccAssistantSaveTask(this).execute();
			}

		}
	}
}
