/*
 * Shows a form for adding or editing one education entry of a resume, then sends it off through
 * EduSaveTask. onCreate binds the views, reads the "resumeid" and "position" extras and, for an
 * existing entry, copies it from the open resume detail screen into the form. The education-level
 * choices load lazily: the first tap on the level field starts EduLoadTask, and setLevelOptions
 * turns a received list into name/value arrays and opens the picker. submitForm checks network and
 * fields in a fixed order, strips dashes from the dates and starts the save task behind a progress
 * dialog.
 */
package com.norretix.resume;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Calendar;
import java.util.List;

import app.model.EducationItem;
import app.model.OptionItem;
import utility.DialogUtils;
import utility.NetworkUtils;
import utility.StringUtils2;

public class JYMyResumeEduUpdateActivity extends BaseActivity implements
		OnClickListener {

	Button sendButton;

	Button returnButton;

	EditText schoolEdit;

	EditText startDateEdit;

	ImageView startDateIcon;

	EditText endDateEdit;

	ImageView endDateIcon;

	EditText levelEdit;

	ImageView levelIcon;

	EditText descEdit;

	TextView titleView;

	/**
	 * Null until setLevelOptions gets a non-null list; showLevelDialog reads null as "not loaded
	 * yet" and starts a load instead of opening a dialog.
	 */
	OptionsHolder2 levelOptions = null;
	/**
	 * Entry being edited; it stays null when adding, and fillForm then leaves every field blank.
	 */
	EducationItem educationItem;

	ProgressDialog progressDialog;
	/**
	 * Overwritten in onCreate by the "resumeid" extra, which is null when the intent lacks it.
	 */
	String resumeId = "";

	/**
	 * Must run after setContentView, since every lookup searches the inflated layout. Each date
	 * field and date icon gets its own DatePickerClickListener, while the level field and icon are
	 * routed through onClick.
	 */
	private void restartApp() {
		// 绑定组件
		returnButton = (Button) findViewById(R.id.btnJYRCReturn);
		returnButton.setOnClickListener(this);

		sendButton = (Button) findViewById(R.id.btnJYRCSend);
		sendButton.setOnClickListener(this);

		schoolEdit = (EditText) findViewById(R.id.etJYRCEduSchool);

		startDateEdit = (EditText) findViewById(R.id.edtJYRCEduBT);
		startDateEdit.setOnClickListener(new DatePickerClickListener(this));

		endDateEdit = (EditText) findViewById(R.id.edtJYRCEduET);
		endDateEdit.setOnClickListener(new DatePickerClickListener(this));

		levelEdit = (EditText) findViewById(R.id.edtJYRCEduLevel);
		levelEdit.setOnClickListener(this);

		descEdit = (EditText) findViewById(R.id.etJYRCEduDesc);

		titleView = (TextView) findViewById(R.id.tvJYRCTitle);

		startDateIcon = (ImageView) findViewById(R.id.imgJYRCEduBT);
		startDateIcon.setOnClickListener(new DatePickerClickListener(this));

		endDateIcon = (ImageView) findViewById(R.id.imgJYRCEduET);
		endDateIcon.setOnClickListener(new DatePickerClickListener(this));

		levelIcon = (ImageView) findViewById(R.id.imgJYRCEduLevel);
		levelIcon.setOnClickListener(this);
	}

	/**
	 * Both level controls are disabled first, so repeated taps cannot stack dialogs or start
	 * parallel loads. They are enabled again in showOptionDialog's finally block or by
	 * setLevelOptions when the load yields null.
	 */
	private void showLevelDialog(OptionsHolder2 items) {
		levelEdit.setEnabled(false);
		levelIcon.setEnabled(false);
		// 已有选项时直接显示，否则异步获取教育程度数据
		if (items != null) {
			showOptionDialog(items, "选择教育程度", levelEdit);
		} else {
			EduLoadTask task = new EduLoadTask(this);
			task.execute();
		}
	}

	private void submitEducation(EducationItem educationReq) {
		progressDialog = DialogUtils
				.showProgressDialog(this, "请稍后", "正在发送数据...");
		// 异步任务，提交
		EduSaveTask task = new EduSaveTask(this);
		task.execute(educationReq);
	}

	/**
	 * Fills two parallel arrays by index: levels [{id "1", name A}, {id "2", name B}] gives
	 * optionValues ["1","2"] and optionNames [A,B]. The non-null holder is then passed to
	 * showLevelDialog, which now opens the picker directly. A null list only re-enables the
	 * controls so the user can tap again to retry.
	 */
	void setLevelOptions(List<OptionItem> levels) {
		if (levels != null) {
			levelOptions = new OptionsHolder2(this);
			levelOptions.optionValues = new String[levels.size()];
			levelOptions.optionNames = new String[levels.size()];
			for (int i = 0; i < levels.size(); i++) {
				levelOptions.optionValues[i] = levels.get(i).id;
				levelOptions.optionNames[i] = levels.get(i).name;
			}

			// 主动打开教育程度选择器
			showLevelDialog(levelOptions);
		} else {
			levelEdit.setEnabled(true);
			levelIcon.setEnabled(true);
		}
	}

	private void fillForm() {
		if (educationItem != null) {
			schoolEdit.setText(educationItem.schoolName);
			descEdit.setText(educationItem.description);
			startDateEdit.setText(educationItem.beginDate);
			endDateEdit.setText(educationItem.endDate);
			levelEdit.setText(educationItem.levelString);
			// The level code lives in the tag and the readable name in the text; submitForm
			// validates and sends the tag, not the text.
			levelEdit.setTag(educationItem.educationLevel);
		}
	}

	/**
	 * Checks run in order school, start date, end date, level, description, and the first failure
	 * toasts and returns. The send button is unclickable during checking and restored on each
	 * failure; on success both buttons stay unclickable while the save task runs.
	 */
	private void submitForm() {
		hideKeyboard();
		// 判断网络是否可用
		if (NetworkUtils.checkNetworkOrToast(this)) {
			// ///////////////////////校验///////////////////////
			sendButton.setClickable(false);
			String school = schoolEdit.getText() == null ? "" : schoolEdit
					.getText().toString().trim();
			if (school.length() == 0) {
				showToast(schoolEdit, "请填写学校名称!");
				sendButton.setClickable(true);
				return;
			} else {
				String startDate = startDateEdit.getText().toString().trim();
				if (startDate.length() == 0) {
					showToast(startDateEdit, "请填写开始日期!");
					sendButton.setClickable(true);
					return;
				} else {
					String endDate = endDateEdit.getText().toString().trim();
					if (endDate.length() == 0) {
						showToast(endDateEdit, "请填写结束日期!");
						sendButton.setClickable(true);
						return;
					} else {
						// Reads the tag, so a level typed as text without a tag set still counts
						// as empty.
						String level = levelEdit.getTag() == null ? "" : levelEdit
								.getTag().toString();
						if (level.trim().length() == 0) {
							showToast(levelEdit, "请选择教育程度!");
							sendButton.setClickable(true);
							return;
						} else {
							String desc = descEdit.getText() == null ? ""
									: descEdit.getText().toString().trim();
							if (desc.length() == 0) {
								showToast(descEdit, "请输入教育描述!");
								sendButton.setClickable(true);
								return;
							} else {
								// Length is measured with StringUtils2.getGbkLength rather than
								// String.length, so the limit of 200 is in that measure's units.
								if (StringUtils2.getGbkLength(desc) > 200) {
									showToast(descEdit,
											"教育描述输入字符或汉字不能超过200!");
									sendButton.setClickable(true);
									return;
								}
							}
							// ///////////////////////封装参数///////////////////////
							returnButton.setClickable(false);
							EducationItem educationReq = new EducationItem();
							educationReq.schoolName = school;
							// Dates are sent without separators, e.g. "2010-09-01" becomes
							// "20100901".
							educationReq.beginDate = startDate.replace("-", "");
							educationReq.endDate = endDate.replace("-", "");
							educationReq.educationLevel = level;
							educationReq.description = desc;

							// ///////////////////////提交请求///////////////////////
							submitEducation(educationReq);
							return;
						}
					}
				}
			}
		} else {
			return;
		}
	}

	/**
	 * 隐藏软键盘
	 */
	final void hideKeyboard() {

		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(schoolEdit.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(endDateEdit.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(descEdit.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(levelEdit.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(startDateEdit.getWindowToken(), 0);
	}

	protected void showToast(View view, String... msg) {
		Toast.makeText(this, msg[0], Toast.LENGTH_LONG).show();
	}

	/**
	 * 显示里面选择框
	 * 
	 * @param options
	 *            选项对象
	 */
	public void showOptionDialog(final OptionsHolder2 options, String title,
			final EditText destView) {
		// Builds a list dialog from the option names; OptionSelectListener receives the names, the
		// holder and the target field. The finally block re-enables the level controls whether the
		// dialog showed or the builder threw.
		String[] optionNames = options.optionNames;

		try {
			new AlertDialog.Builder(this)
					.setIcon(R.drawable.logo).setTitle(title)
					.setNegativeButton("取消", new EduDialogDismissListener(this))
					.setItems(optionNames, new OptionSelectListener(this,
							destView, optionNames, options)).show();
		} catch (Exception ex) {

		} finally {
			levelEdit.setEnabled(true);
			levelIcon.setEnabled(true);
		}

	}

	/**
	 * 点击事件执行
	 * 
	 * @param view
	 *            View对象
	 */
	@Override
	public void onClick(View view) {
		hideKeyboard();
		// Date fields and icons use their own listeners and never reach this switch.
		switch (view.getId()) {
		case R.id.btnJYRCReturn:
			hideKeyboard();
			finish();
			break;
		case R.id.btnJYRCSend:
			hideKeyboard();
			submitForm();
			break;
		case R.id.imgJYRCEduLevel:
		case R.id.edtJYRCEduLevel:
			showLevelDialog(levelOptions);
			break;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jy_my_resume_education);

		// 绑定控件等
		restartApp();

		// 获取resumeid
		resumeId = getIntent().getStringExtra("resumeid");

		// 获取选中数据的根据
		int position = getIntent().getIntExtra("position", -1);



		if (position != -1) {
			// 说明是修改 获取修改的对象
		    if(JYMyResumeDetailActivity.instance!=null)
		    {
			 // Only read when the detail screen instance exists; otherwise educationItem stays
			 // null, while the title still gets the "修改" prefix.
			 educationItem = (EducationItem) JYMyResumeDetailActivity.instance.resume.educationList.get(position);
		    }
			// The prefix is prepended to the title text that the layout already holds.
			titleView.setText("修改" + titleView.getText().toString());
		} else {
			titleView.setText("新增" + titleView.getText().toString());
		}

		// 填充表单数据
		fillForm();

		// 获取日期控件开启时候的当前日期
		calendar = Calendar.getInstance();
	}

	// 寻找日期选择器
	DatePicker findDatePicker(ViewGroup group) {
		if (group != null) {
			for (int i = 0, j = group.getChildCount(); i < j; i++) {
				View child = group.getChildAt(i);
				if (child instanceof DatePicker) {
					return (DatePicker) child;
				} else if (child instanceof ViewGroup) {
					DatePicker result = findDatePicker((ViewGroup) child);
					if (result != null)
						return result;
				}
			}
		}
		return null;
	}

	/**
	 * Set in onCreate to the moment the screen opened.
	 */
	Calendar calendar = null;

	@Override
	public void onDestroy() {

		super.onDestroy();
		hideKeyboard();
	}
}
