/*
 * Drives a form screen for composing a class-forum post, with most clicks routed through one
 * onClick dispatcher that hides the soft keyboard before acting. The post type is picked from a
 * dialog, and submission later reads the type code from typeEdit's tag. Knowledge points are
 * chosen in a separate activity started for result; the selection comes back through
 * SharedPreferences and is kept in knowledge as comma-split, '#'-separated entries.
 * validateAndSubmit checks the fields in a fixed order, then submitPost locks the buttons, shows a
 * progress dialog and hands seven strings to SubmitTask5.
 */
package com.norretix.resume;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import utility.DialogUtils;
import utility.NetworkUtils;

public class MyClassCoursePostSendActivity extends BaseActivity implements
		View.OnClickListener {
	// 班级论坛发帖
	// 控件定义
	Button returnButton, sendButton;
	EditText typeEdit, titleEdit, multipleEdit, deadlineEdit, contentEdit;
	LinearLayout pollLayout;
	TextView knowView, charCountView;
	ListView votersListView;
	CheckBox publicCheck;
	ImageView typeIcon, knowIcon, deadlineIcon, addIcon;
	// 数据加载进度对话框
	ProgressDialog progressDialog;
	// 列表
	VoterAdapter voterAdapter;
	/**
	 * Raw list of poll option strings shown by voterAdapter; blank entries may exist here but are
	 * skipped when the post is submitted.
	 */
	List voters = new ArrayList();

	// 班级论坛模块ID，知识点ID集合
	String forumId = "0";
	/**
	 * Whole '#'-separated entries from the knowledge picker: the part before '#' is what
	 * joinSelection(0) joins, and the part after it is what the label shows.
	 */
	private List knowledge = new ArrayList();
	private String courseId = "0"; // 课程ID

	/*
	 * 活动初始化 parameter：savedInstanceState return none
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_class_course_post_send);
		// getStringExtra returns null when the extra is absent, so these replace the "0" defaults
		// with null in that case.
		forumId = getIntent().getStringExtra("forumID");
		courseId = getIntent().getStringExtra("courseID");
		initViews();
		initVoters();
	}

	private void initViews() {
		// 返回按钮
		returnButton = (Button) findViewById(R.id.btnMCCPostSendReturn);
		returnButton.setOnClickListener(this);
		// 发送按钮
		sendButton = (Button) findViewById(R.id.btnMCCPostSendSend);
		sendButton.setOnClickListener(this);
		// 帖子类别
		typeEdit = (EditText) findViewById(R.id.edtMCCPostType);
		typeIcon = (ImageView) findViewById(R.id.imgMCCPostType);
		typeIcon.setOnClickListener(this);
		// 帖子标题
		titleEdit = (EditText) findViewById(R.id.edtMCCPostSendTitle);
		// 所属知识点
		knowView = (TextView) findViewById(R.id.tvMCCPostSendKnow);
		knowIcon = (ImageView) findViewById(R.id.imgMCCPostSendKnow);
		knowIcon.setOnClickListener(this);
		// 投票标签
		pollLayout = (LinearLayout) findViewById(R.id.llMCCPostPoll);
		// 多选
		multipleEdit = (EditText) findViewById(R.id.edtMCCPostSendMultiple);
		// 截止时间
		deadlineEdit = (EditText) findViewById(R.id.edtMCCPostSendDeadLine);
		deadlineIcon = (ImageView) findViewById(R.id.imgMCCPostSendDeadLine);
		deadlineIcon.setOnClickListener(new DeadlineClickListener(this));
		// 添加选项
		addIcon = (ImageView) findViewById(R.id.imgMCCPostSendAdd);
		addIcon.setOnClickListener(this);
		// 投票选项列表
		votersListView = (ListView) findViewById(R.id.lvMCCPostSendVoters);
		// 公开标签
		publicCheck = (CheckBox) findViewById(R.id.chbMCCPostSendPublic);
		// 帖子内容
		contentEdit = (EditText) findViewById(R.id.edtMCCPostSendContent);
		charCountView = (TextView) findViewById(R.id.tvMCCPostSendCharCount);
		contentEdit.addTextChangedListener(new CharCountWatcher(this));
	}

	private void initVoters() {
		// 投票选项列表
		voterAdapter = new VoterAdapter(this);
		votersListView.setAdapter(voterAdapter);
	}

	final void hideKeyboard() {
		// 隐藏软键盘
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(contentEdit.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(multipleEdit.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(titleEdit.getWindowToken(), 0);
	}

	// 显示请假类型控件
	TypePicker typePicker = new TypePicker(this);

	// 帖子放送截止时间
	Calendar deadline = Calendar.getInstance();

	@Override
	public void onClick(View v) {
		// 绑定事件触发
		hideKeyboard();
		switch (v.getId()) {
		case R.id.btnMCCPostSendReturn:
			finish();
			break;
		case R.id.btnMCCPostSendSend:
			validateAndSubmit();
			break;
		case R.id.imgMCCPostType:
			pickLeaveType();
			break;
		case R.id.imgMCCPostSendKnow:
			openKnowledgePicker();
			break;
		case R.id.imgMCCPostSendAdd:
			// Appends an empty option row; it stays in voters but is dropped at submit unless text
			// is entered.
			voters.add("");
			voterAdapter.notifyDataSetChanged();
			break;
		}
	}

	// 选择请假类型
	void pickLeaveType() {
		hideKeyboard();
		showTypePicker(typePicker, "帖子类型", typeEdit);
	}

	// 请假类型选择弹出框
	private void showTypePicker(final TypePicker typePicker, String title,
			final TextView tv) {
		// The dialog items are the picker's labels array, and the same array is passed to the
		// listener; any exception while building or showing the dialog is swallowed, so the dialog
		// simply does not appear.
		final String[] str = typePicker.labels;
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(R.drawable.logo);
		builder.setTitle(title);
		try {
			builder.setItems(str, new PickerClickListener(this, tv, typePicker,
					str));
			AlertDialog alert = builder.create();
			alert.show();
		} catch (Exception e) {
		}
	}

	/**
	 * Only the first message is shown, as a long toast.
	 */
	protected void showError(View focusElement, String... err_message) {
		Toast.makeText(this, err_message[0], Toast.LENGTH_LONG).show();
	}

	/**
	 * Joins knowledge with commas and strips the trailing comma; type 0 keeps only the text before
	 * '#', any other type keeps whole entries. Example: ["12#A","15#B"] gives "12,15" for 0 and
	 * "12#A,15#B" for 1; an empty list gives "".
	 */
	String joinSelection(int type) {
		// join arrayList 列表
		String result = "";
		if (knowledge.size() > 0) {
			for (Object str : knowledge) {
				if (type == 0) {
					result += str.toString().split("#")[0] + ",";
				} else {
					result += str.toString() + ",";
				}
			}
			result = result.length() > 0 ? result.substring(0,
					result.length() - 1) : result;
		}

		return result;
	}

	// 进入知识点列表
	void openKnowledgePicker() {
		Intent intent = new Intent();
		intent.setClass(getApplicationContext(),
				MyClassCourseKnowledgeActivity.class);
		// Sends the current full entries so the picker receives the existing selection.
		intent.putExtra("checkedList", joinSelection(1));
		intent.putExtra("courseID", courseId);
		startActivityForResult(intent, 0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Request code 0 is the one used by openKnowledgePicker.
		if (requestCode == 0 && resultCode == RESULT_OK) {
			SharedPreferences prefs = getSharedPreferences(
					"MyClassCourseKnowledge", Context.MODE_PRIVATE);
			String isReturn = prefs.getString("IsReturn", null);
			String result = prefs.getString("Knowledge", null);
			// The selection is replaced only when the stored flag equals "1"; otherwise knowledge
			// and the label are left as they were.
			if (isReturn.equals("1")) {
				try {
					String displayResult = "";
					knowledge.clear();
					// An empty result leaves knowledge cleared and sets an empty label.
					if (result.length() > 0) {
						// Example: "12#A,15#B" stores both entries and shows "A,B". An entry
						// without '#' throws on index 1, and the catch below clears both the list
						// and the label.
						for (String s : result.split(",")) {
							knowledge.add(s);
							displayResult += s.split("#")[1] + ",";
						}
						displayResult = displayResult.length() > 0 ? displayResult
								.substring(0, displayResult.length() - 1)
								: displayResult;
					}
					knowView.setText(displayResult);
				} catch (Exception e) {
					e.printStackTrace();
					knowledge.clear();
					knowView.setText("");
				}
			}
		}
	}

	void validateAndSubmit() {
		// Stops before touching the form when there is no network.
		if (!NetworkUtils.checkNetworkOrToast(this))
			return;
		// Disabled to block repeated taps; every failed check below re-enables it before
		// returning, while a successful pass leaves it disabled for the submission.
		sendButton.setClickable(false);
		// 帖子类别
		String leaveType = typeEdit.getText().toString();
		// The type code is read from the field's tag, and both the code and the visible label must
		// be non-blank.
		String leaveTypeCode = typeEdit.getTag() == null ? ""
				: typeEdit.getTag().toString();
		if (leaveTypeCode.trim().length() == 0
				|| leaveType.trim().length() == 0) {
			showError(typeEdit, "请选择帖子类型!");
			sendButton.setClickable(true);
			return;
		}

		// 帖子标题
		String title = titleEdit.getText().toString().trim();
		if (title.length() == 0) {
			showError(titleEdit, "请输入主题标题!");
			sendButton.setClickable(true);
			return;
		}

		// 投票帖子
		int voterCount = 0;
		String selectedVoters = "";
		String deadLine = "";
		String isPublic = "0";
		// Only type code "3" runs the poll checks; other types submit a count of 0, empty deadline
		// and options, and isPublic "0".
		if (leaveTypeCode.equals("3")) {
			String maxSelection = multipleEdit.getText().toString().trim();
			try {
				// Example: "5" passes, "0" or "21" fails the range check, and "abc" throws
				// NumberFormatException, which the catch reports.
				voterCount = Integer.parseInt(maxSelection);
				if (voterCount > 20 || voterCount < 1) {
					showError(titleEdit, "最多可选项为1至20之间的数字!");
					sendButton.setClickable(true);
					return;
				}
			} catch (Exception ex) {
				showError(titleEdit, "请输入正确的最多可选项!");
				sendButton.setClickable(true);
				return;
			}
			// 截止时间
			deadLine = deadlineEdit.getText().toString().trim();
			if (deadLine.length() == 0) {
				showError(titleEdit, "请输入投票截止日期!");
				sendButton.setClickable(true);
				return;
			}
			// 投票项
			selectedVoters = "";
			// Options are joined with a trailing comma kept and untrimmed text appended, e.g.
			// ["Yes","","No"] gives "Yes,No,".
			for (Object voter : voters) {
				if (voter.toString().trim().length() > 0) {
					selectedVoters += voter.toString() + ",";
				}
			}
			if (selectedVoters.length() == 0) {
				showError(titleEdit, "请添加投票选项并且选择项目不能为空!");
				sendButton.setClickable(true);
				return;
			}
			isPublic = (publicCheck.isChecked()) ? "1" : "0";
		}
		// 帖子内容
		String contentDetail = contentEdit.getText().toString().trim();
		if (contentDetail.length() == 0) {
			showError(contentEdit, "请输入主题内容!");
			sendButton.setClickable(true);
			return;
		}
		// The count goes out as a string, so non-poll posts send "0".
		submitPost(leaveTypeCode, title, contentDetail,
				String.valueOf(voterCount), deadLine, selectedVoters, isPublic);
	}

	private void submitPost(String leaveTypeCode, String title,
			String contentDetail, String voterCount, String deadLine,
			String selectedVoters, String isPublic) {
		// The return button is locked too while the submission runs; the progress dialog is kept
		// in a field rather than a local.
		returnButton.setClickable(false);
		progressDialog = DialogUtils.showProgressDialog(this, "请稍后", "正在提交数据...");
		// The argument order (type code, title, content, count, deadline, options, public flag) is
		// what SubmitTask5 receives.
		new SubmitTask5(this).execute(leaveTypeCode, title, contentDetail,
				voterCount, deadLine, selectedVoters, isPublic);
	}

}
