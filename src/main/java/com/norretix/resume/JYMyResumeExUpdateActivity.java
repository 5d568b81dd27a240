/*
 * Edits the job-intention part of a resume: expected positions, industries and work locations,
 * each capped at five choices, plus a monthly salary. The resume object comes from the open detail
 * screen's static instance; without it the screen closes at once. Each category has a button that
 * opens a spinner dialog built once and cached; the first open starts a load task instead, and the
 * show*Dialog methods fill the parent spinner and store the dialog. Chosen items appear in three
 * lists, and tapping one goes to a delete listener. submitForm checks that every category and the
 * salary are filled, then runs SaveResumeRunnable on an executor and reports back through
 * SaveResultHandler.
 */
package com.norretix.resume;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.model.ExResume;
import app.model.OptionItem;
import utility.DialogUtils;
import widget.refresh.MyListView;

/**
 * 我的简历 - 修改求职意向（期望职位、行业、工作地点和月薪）
 */
public class JYMyResumeExUpdateActivity extends BaseActivity implements OnClickListener {

	Button sendButton;
	
	Button positionButton;
	
	MyListView positionList;
	
	Button industryButton;
	
	MyListView industryList;
	
	Button returnButton;
	
	Button locationButton;
	
	MyListView locationList;
	
	EditText salaryEdit;

	/**
	 * A new two-thread pool is created on each successful submitForm call.
	 */
	private ExecutorService executor;
	/**
	 * Replaced in fillForm by the resume's own lists when those are non-null, so changes to these
	 * lists change the resume object as well.
	 */
	public List<OptionItem> positions = new ArrayList<OptionItem>();
	public List<OptionItem> industries = new ArrayList<OptionItem>();
	public List<OptionItem> locations = new ArrayList<OptionItem>();
	/**
	 * A refresh* method disables a category's add button when its list size equals this value
	 * exactly.
	 */
	int maxChoices =5;
	ExResume exResume;
	private AlertDialog locationDialog;
	View locationView;
	Spinner locationParentSpinner;
	Spinner locationChildSpinner;
	public List<OptionItem> locationOptions = new ArrayList<OptionItem>();
	OptionItem selectedLocation = new OptionItem();
	List<OptionItem> childLocationOptions;
	/**
	 * Listener fields are created during construction and hold a reference to this activity.
	 */
	private OnItemSelectedListener locationParentListener = new ExSpinnerSelectedListener(this);
	OptionItem selectedChildLocation = new OptionItem();
	private OnItemSelectedListener locationChildListener = new FirstLevelSelectListener(this);
	private AlertDialog positionDialog;
	View positionView;
	Spinner positionParentSpinner;
	Spinner positionChildSpinner;
	public List<OptionItem> positionOptions = new ArrayList<OptionItem>();
	OptionItem selectedPosition = new OptionItem();
	List<OptionItem> childPositionOptions;
	private OnItemSelectedListener positionParentListener = new SecondLevelSelectListener2(this);
	OptionItem selectedChildPosition = new OptionItem();
	private OnItemSelectedListener positionChildListener = new ThirdLevelSelectListener(this);
	View industryView;
	Spinner industryParentSpinner;
	private AlertDialog industryDialog;
	public List<OptionItem> industryOptions = new ArrayList<OptionItem>();
	OptionItem selectedIndustry = new OptionItem();
	private OnItemSelectedListener industryParentListener = new FourthLevelSelectListener(this);
	Handler submitHandler;
	ProgressDialog progressDialog;
	/**
	 *绑定控件 
	 */
	private void restartApp() {
		//绑定组件
		returnButton = (Button)findViewById(R.id.btnJYRCReturn);
		returnButton.setOnClickListener(this);
		
		sendButton = (Button)findViewById(R.id.btnJYRCSend);
		sendButton.setOnClickListener(this);
		positionButton = (Button)findViewById(R.id.btnJYRCExPro);
		positionButton.setOnClickListener(this);
		industryButton = (Button)findViewById(R.id.btnJYRCExIndustry);
		industryButton.setOnClickListener(this);
		locationButton = (Button)findViewById(R.id.btnJYRCExSite);
		locationButton.setOnClickListener(this);
		
		salaryEdit = (EditText)findViewById(R.id.etJYRCExSalary);
		
		positionList = (MyListView)findViewById(R.id.lvJYRCExPro);
		industryList = (MyListView)findViewById(R.id.lvJYRCExIndustry);
		locationList = (MyListView)findViewById(R.id.lvJYRCExSite);
		
		// 添加布局
		locationView = LayoutInflater.from(this).inflate(
				R.layout.jy_my_resume_select_site, null);
		locationParentSpinner = (Spinner) locationView
				.findViewById(R.id.spparent);
		locationChildSpinner = (Spinner) locationView
				.findViewById(R.id.spchildren);
		
		positionView = LayoutInflater.from(this).inflate(
				R.layout.jy_my_resume_select_site, null);
		positionParentSpinner = (Spinner) positionView
				.findViewById(R.id.spparent);
		positionChildSpinner = (Spinner) positionView
				.findViewById(R.id.spchildren);
		
		industryView = LayoutInflater.from(this).inflate(
				R.layout.jy_my_resume_select_site, null);
		industryParentSpinner = (Spinner) industryView
				.findViewById(R.id.spparent);
		Spinner industryChildSpinner = (Spinner) industryView
				.findViewById(R.id.spchildren);
		industryChildSpinner.setVisibility(View.GONE);

	}
	
	/**
	 * 显示确认对话框
	 */
	final void showConfirmDialog(final int messageId, final int checkedItemId,
			final String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(R.drawable.logo);
		builder.setMessage(message);
		builder.setTitle("消息");
		builder.setPositiveButton("确认", new RemoveEntryDialogListener(this,
				checkedItemId,messageId));
		builder.setNegativeButton("取消", new CancelDialogListener5(this));
		builder.create().show();
	}
	
	/**
	 * 先加载数据
	 */
	private void fillForm() {
		industries = exResume.expectedIndustries == null ? new ArrayList<OptionItem>(): exResume.expectedIndustries;
		positions = exResume.expectedProfessions == null ? new ArrayList<OptionItem>(): exResume.expectedProfessions;
		locations = exResume.expectedSites == null ? new ArrayList<OptionItem>(): exResume.expectedSites;
		salaryEdit.setText(exResume.expectedSalary);
		refreshPositions();
		refreshIndustries();
		refreshLocations();
	}
	
	/**
	 * Rebuilds the adapter from the names on every call. With 5 positions the button is disabled;
	 * after a deletion to 4 it is enabled again.
	 */
	final void refreshPositions() {
		if (positions.size() == maxChoices) {
			positionButton.setEnabled(false);
		} else {
			positionButton.setEnabled(true);
		}

		final String[] values = new String[positions.size()];
		for (int i = 0; i < positions.size(); i++) {
			values[i] = positions.get(i).name;
		}

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(
				getApplicationContext(), R.layout.common_gray_list,
				values);

		positionList.setAdapter(adapter);
	}

	final void refreshIndustries() {
		if (industries.size() == maxChoices) {
			industryButton.setEnabled(false);
		} else {
			industryButton.setEnabled(true);
		}

		final String[] values = new String[industries.size()];
		for (int i = 0; i < industries.size(); i++) {
			values[i] = industries.get(i).name;
		}

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(
				getApplicationContext(), R.layout.common_gray_list,
				values);

		industryList.setAdapter(adapter);
	}

	final void refreshLocations() {
		if (locations.size() == maxChoices) {
			locationButton.setEnabled(false);
		} else {
			locationButton.setEnabled(true);
		}

		final String[] values = new String[locations.size()];
		for (int i = 0; i < locations.size(); i++) {
			values[i] = locations.get(i).name;
		}

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(
				getApplicationContext(), R.layout.common_gray_list,
				values);

		locationList.setAdapter(adapter);
	}

	/**
	 * 隐藏键盘
	 */
	private void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(salaryEdit.getWindowToken(), 0);
	}
	
	/**
	 * The checks run positions, industries, locations, salary, and only the first failure is
	 * toasted. On success both buttons become unclickable, and the handler is created before the
	 * runnable is submitted.
	 */
	private void submitForm() {

		if (positions == null || positions.size() == 0) {
			Toast.makeText(this, "请先选择期望的职位", Toast.LENGTH_LONG)
					.show();
		} else if (industries == null || industries.size() == 0) {
			Toast.makeText(this, "请先选择期望的行业", Toast.LENGTH_LONG)
					.show();
		} else if (locations == null || locations.size() == 0) {
			Toast.makeText(this, "请先选择期望的工作地点", Toast.LENGTH_LONG)
					.show();
		} else if (salaryEdit.getText().toString().trim().length() == 0) {
			Toast.makeText(this, "请先输入期望的月薪", Toast.LENGTH_LONG).show();
		} else {
			sendButton.setClickable(false);
			returnButton.setClickable(false);
			 executor =Executors.newFixedThreadPool(2);
			 progressDialog = DialogUtils.showProgressDialog(this,"请稍后", "正在提交数据...");
			 submitHandler=new SaveResultHandler(this);
			 //提交数据
			 String salary=salaryEdit.getText().toString().trim();
			executor.submit(new SaveResumeRunnable(this,salary));

		}
	}

	/**
	 * locationDialog is only assigned in showLocationDialog, so every tap repeats the load task
	 * until that method has built the dialog once.
	 */
	private void openLocationDialog() {
		if (locationDialog != null) {
			if (!locationDialog.isShowing()) {
				locationDialog.show();
			}
		} else {
			LoadWorkplaceTask task = new LoadWorkplaceTask(this);
			task.execute();
		}
	}

	/**
	 * Names are added in list order, so spinner position i corresponds to locationOptions.get(i).
	 * If anything throws, the stack trace is printed and no dialog is stored, so the next tap
	 * loads again.
	 */
	final void showLocationDialog() {
		
		try {
			List<String> mlst = new ArrayList<String>();
			for (int i = 0; i < locationOptions.size(); i++) {
				mlst.add(locationOptions.get(i).name);
			}

			ArrayAdapter<String> mAdapter = new ArrayAdapter<String>(this,
					R.layout.common_black_list, mlst);
			mAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			locationParentSpinner.setAdapter(mAdapter);
			locationParentSpinner.setOnItemSelectedListener(locationParentListener);
		

			locationDialog = new AlertDialog.Builder(this).setTitle("选择工作地点")
					.setView(locationView)
					.setPositiveButton("确定", new AddSelectedItemDialogListener(this)).setNegativeButton("取消", new ExDialogDismissListener(this)).show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Rebinds the child spinner from childLocationOptions; a null list throws and is caught and
	 * printed. A single child with id "-1" disables the spinner, and any other list enables it.
	 */
	final void updateChildLocations() {
		try {
			List<String> mlst = new ArrayList<String>();
			for (int i = 0; i < childLocationOptions.size(); i++) {
				mlst.add(childLocationOptions.get(i).name);
			}

			ArrayAdapter<String> mchildAdapter = new ArrayAdapter<String>(
					this, R.layout.common_black_list, mlst);
			mchildAdapter
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			locationChildSpinner.setAdapter(mchildAdapter);

			locationChildSpinner.setOnItemSelectedListener(locationChildListener);
			if (childLocationOptions.size() == 1
					&& childLocationOptions.get(0).id.equals("-1")) {
				locationChildSpinner.setEnabled(false);
			} else {
				locationChildSpinner.setEnabled(true);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same caching rule as openLocationDialog, using positionDialog and LoadPositionTask.
	 */
	private void openPositionDialog() {
		if (positionDialog != null) {
			if (!positionDialog.isShowing()) {
				positionDialog.show();
			}
		} else {
			LoadPositionTask task = new LoadPositionTask(this);
			task.execute();
		}
	}

	/**
	 * Mirrors showLocationDialog over positionOptions and the position spinners.
	 */
	final void showPositionDialog() {
		
		try {
			List<String> mlst = new ArrayList<String>();
			for (int i = 0; i < positionOptions.size(); i++) {
				mlst.add(positionOptions.get(i).name);
			}

			ArrayAdapter<String> mAdapter = new ArrayAdapter<String>(this,
					R.layout.common_black_list, mlst);
			mAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			positionParentSpinner.setAdapter(mAdapter);
			positionParentSpinner.setOnItemSelectedListener(positionParentListener);
		

			positionDialog = new AlertDialog.Builder(this).setTitle("选择期望职位")
					.setView(positionView)
					.setPositiveButton("确定", new AddSelectedItemListener(this)).setNegativeButton("取消", new ExDialogDismissListener2(this)).show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Mirrors updateChildLocations: a single child with id "-1" disables the child spinner.
	 */
	final void updateChildPositions() {
		try {
			List<String> mlst = new ArrayList<String>();
			for (int i = 0; i < childPositionOptions.size(); i++) {
				mlst.add(childPositionOptions.get(i).name);
			}

			ArrayAdapter<String> mchildAdapter = new ArrayAdapter<String>(
					this, R.layout.common_black_list, mlst);
			mchildAdapter
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			positionChildSpinner.setAdapter(mchildAdapter);

			positionChildSpinner.setOnItemSelectedListener(positionChildListener);
			if (childPositionOptions.size() == 1
					&& childPositionOptions.get(0).id.equals("-1")) {
				positionChildSpinner.setEnabled(false);
			} else {
				positionChildSpinner.setEnabled(true);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same caching rule, using industryDialog and LoadIndustryTask.
	 */
	private void openIndustryDialog() {
		if (industryDialog != null) {
			if (!industryDialog.isShowing()) {
				industryDialog.show();
			}
		} else {
			LoadIndustryTask task = new LoadIndustryTask(this);
			task.execute();
		}
	}

	/**
	 * Industry has only the parent spinner, so no child-update step follows.
	 */
	final void showIndustryDialog() {
		
		try {
			List<String> mlst = new ArrayList<String>();
			for (int i = 0; i < industryOptions.size(); i++) {
				mlst.add(industryOptions.get(i).name);
			}

			ArrayAdapter<String> mAdapter = new ArrayAdapter<String>(this,
					R.layout.common_black_list, mlst);
			mAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			industryParentSpinner.setAdapter(mAdapter);
			industryParentSpinner.setOnItemSelectedListener(industryParentListener);
		

			industryDialog = new AlertDialog.Builder(this).setTitle("选择期望行业")
					.setView(industryView)
					.setPositiveButton("确定", new AddItemListener(this)).setNegativeButton("取消", new DismissDialogListener2(this)).show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The salary keyboard is hidden before any action, including finish.
	 */
	@Override
	public void onClick(View view) {
		hideKeyboard();
		switch (view.getId()) {
		case R.id.btnJYRCReturn:
			finish();
			break;
		case R.id.btnJYRCSend:
			submitForm();
			break;
		case R.id.btnJYRCExPro:
			openPositionDialog();
			break;
		case R.id.btnJYRCExIndustry:
			openIndustryDialog();
			break;
		case R.id.btnJYRCExSite:
			openLocationDialog();
			break;
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jy_my_resume_ex_update);
		// The resume object is shared with the detail screen rather than passed through the
		// intent.
		if(JYMyResumeDetailActivity.instance!=null)
		{
		exResume =JYMyResumeDetailActivity.instance.resume;
		}
		// Finishing here skips view binding and fillForm, which would otherwise dereference the
		// null resume.
		if(exResume==null)
		{
			this.finish();
		}else
		{
			//绑定控件等
			restartApp();

			//填充表单数据
			fillForm();

			//添加监听器
			locationList.setOnItemClickListener(new DeleteWorkplaceClickListener(
					this));
			industryList.setOnItemClickListener(new DeleteIndustryClickListener(
					this));
			positionList.setOnItemClickListener(new DeletePositionClickListener(
					this));
		}
	}

	

}
