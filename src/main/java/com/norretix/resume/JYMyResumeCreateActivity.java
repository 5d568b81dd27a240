/*
 * Builds a new resume from three text fields and three picker dialogs for expected positions,
 * industries and work sites. Picked OptionItems collect in positionItems, industryItems and
 * siteItems, and each list is shown in its own MyListView. Each picker dialog is built lazily: the
 * first click starts a load task, and later clicks reshow the stored dialog. In the position and
 * site dialogs, a parent spinner's listener leads to a rebuilt child spinner through the
 * bind...Spinner methods. Submitting checks every input, then passes the trimmed texts to
 * ResumeSubmitTask on a new thread pool, with ResumeSaveHandler kept in submitHandler.
 */
package com.norretix.resume;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.model.OptionItem;
import utility.DialogUtils;
import widget.refresh.MyListView;

public class JYMyResumeCreateActivity extends BaseActivity implements
		View.OnClickListener {

	Button btnReturn;
	Button btnSend;
	Button btnExPro;
	Button btnExIndustry;
	Button btnExSite;

	EditText etName;
	EditText etExSalary;
	EditText etDesc;

	MyListView lvExPro;
	MyListView lvExIndustry;
	MyListView lvExSite;
	
	private AlertDialog positionDialog;
	View positionDialogView;
	Spinner positionSpinner;
	Spinner subPositionSpinner;
	ProgressDialog progressDialog;
	private ExecutorService executor;
	Handler submitHandler;

	public ArrayList<OptionItem> positionItems = new ArrayList<OptionItem>();
	List<OptionItem> subPositionOptions;
	public ArrayList<OptionItem> industryItems = new ArrayList<OptionItem>();
	private AlertDialog industryDialog;
	View industryDialogView;
	Spinner industrySpinner;
	public ArrayList<OptionItem> siteItems = new ArrayList<OptionItem>();
	private AlertDialog siteDialog;
	View siteDialogView;
	Spinner siteSpinner;
	Spinner childSiteSpinner;
	int maxSelections = 5;

	/**
	 * Parent options for the site dialog; createSiteDialog reads only their names, in this order,
	 * so a spinner position is an index into this list.
	 */
	public List<OptionItem> siteOptions = new ArrayList<OptionItem>();
	OptionItem siteOption = new OptionItem();
	private AdapterView.OnItemSelectedListener siteSelectListener = new ProvinceSelectListener(
			this);

	/**
	 * Child options for the site dialog's second spinner; bindChildSiteSpinner reads it, so it
	 * must be assigned before that method runs.
	 */
	List<OptionItem> childSiteOptions;
	OptionItem childSiteOption = new OptionItem();
	private AdapterView.OnItemSelectedListener childSiteSelectListener = new ItemSelectListener(
			this);

	/**
	 * 职位装载器
	 */

	public List<OptionItem> positionOptions = new ArrayList<OptionItem>();
	OptionItem positionOption = new OptionItem();
	private AdapterView.OnItemSelectedListener positionSelectListener = new SecondLevelSelectListener(
			this);

	OptionItem subPositionOption = new OptionItem();
	private AdapterView.OnItemSelectedListener subPositionSelectListener = new ThirdItemSelectListener(
			this);

	/**
	 * 行业装载器
	 */

	public List<OptionItem> industryOptions = new ArrayList<OptionItem>();
	OptionItem industryOption = new OptionItem();
	private AdapterView.OnItemSelectedListener industrySelectListener = new FourthItemSelectListener(
			this);

	/**
	 * Must run after setContentView, because findViewById searches the content view and would
	 * return null before it. Registers this activity as the click handler for all five buttons.
	 */
	private void restartApp() {
		btnReturn = (Button) findViewById(R.id.btnJYRCReturn);
		btnReturn.setOnClickListener(this);
		btnSend = (Button) findViewById(R.id.btnJYRCSend);
		btnSend.setOnClickListener(this);
		btnExPro = (Button) findViewById(R.id.btnJYRCExPro);
		btnExPro.setOnClickListener(this);
		btnExIndustry = (Button) findViewById(R.id.btnJYRCExIndustry);
		btnExIndustry.setOnClickListener(this);
		btnExSite = (Button) findViewById(R.id.btnJYRCExSite);
		btnExSite.setOnClickListener(this);

		etName = (EditText) findViewById(R.id.etJYRCName);
		etExSalary = (EditText) findViewById(R.id.etJYRCExSalary);
		etDesc = (EditText) findViewById(R.id.etJYRCDesc);

		lvExPro = (MyListView) findViewById(R.id.lvJYRCExPro);
		lvExIndustry = (MyListView) findViewById(R.id.lvJYRCExIndustry);
		lvExSite = (MyListView) findViewById(R.id.lvJYRCExSite);

		// The same selection layout is inflated three times, so each dialog owns its own pair of
		// spinners and the adapters and listeners set on one never affect another. A null parent
		// is passed because the view becomes dialog content through setView.
		siteDialogView = LayoutInflater.from(JYMyResumeCreateActivity.this)
				.inflate(R.layout.jy_my_resume_select_site, null);
		siteSpinner = (Spinner) siteDialogView.findViewById(R.id.spparent);
		childSiteSpinner = (Spinner) siteDialogView
				.findViewById(R.id.spchildren);

		positionDialogView = LayoutInflater.from(JYMyResumeCreateActivity.this).inflate(
				R.layout.jy_my_resume_select_site, null);
		positionSpinner = (Spinner) positionDialogView.findViewById(R.id.spparent);
		subPositionSpinner = (Spinner) positionDialogView.findViewById(R.id.spchildren);
		
		industryDialogView = LayoutInflater.from(JYMyResumeCreateActivity.this).inflate(
				R.layout.jy_my_resume_select_site, null);
		industrySpinner = (Spinner) industryDialogView.findViewById(R.id.spparent);
		// The industry picker has a single level, so its child spinner is set to GONE and takes no
		// space in the dialog.
		Spinner s = (Spinner) industryDialogView.findViewById(R.id.spchildren);
		s.setVisibility(View.GONE);
	}

	/**
	 * Asks before acting on a list row: op and module go unchanged to RemoveItemConfirmListener,
	 * which the positive button triggers, and the negative button goes to CancelDialogListener4.
	 */
	final void showConfirmDialog(int op, int module, String msg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(JYMyResumeCreateActivity.this);
		builder.setIcon(R.drawable.logo);
		builder.setMessage(msg);
		builder.setTitle("消息");
		builder.setPositiveButton("确认",
				new RemoveItemConfirmListener(this, module, op));
		builder.setNegativeButton("取消",
				new CancelDialogListener4(this));
		builder.create().show();
	}

	/**
	 * Copies the names in positionItems order, so row i of lvExPro stands for
	 * positionItems.get(i). A new adapter is set on every call, so the list must be rebound after
	 * each change. An empty list gives an empty array and an empty view.
	 */
	final void bindPositionList() {
		String[] sds = null;
		sds = new String[this.positionItems.size()];
		for (int i = 0; i < this.positionItems.size(); i++) {
			sds[i] = positionItems.get(i).name;
		}
		lvExPro.setAdapter(new ArrayAdapter(getApplicationContext(),
				R.layout.common_gray_list, sds));
	}

	/**
	 * Same rebinding as bindPositionList for industryItems and lvExIndustry; row i maps to
	 * industryItems.get(i).
	 */
	final void bindIndustryList() {
		String[] sds = null;
		sds = new String[this.industryItems.size()];
		for (int i = 0; i < this.industryItems.size(); i++) {
			sds[i] = industryItems.get(i).name;
		}
		lvExIndustry.setAdapter(new ArrayAdapter(getApplicationContext(),
				R.layout.common_gray_list, sds));
	}
	
	/**
	 * Same rebinding for siteItems and lvExSite; row i maps to siteItems.get(i).
	 */
	final void bindSiteList(){
		String[] sds = null;
		sds = new String[this.siteItems.size()];
		for (int i = 0; i < this.siteItems.size(); i++) {
			sds[i] = siteItems.get(i).name;
		}
		lvExSite.setAdapter(new ArrayAdapter(getApplicationContext(),
				R.layout.common_gray_list, sds));
	}
	
	/**
	 * Checks run in a fixed order and stop at the first failure, with a toast naming the missing
	 * input. Text fields are trimmed, so input of only spaces counts as empty. The salary is
	 * checked only for presence, not parsed as a number.
	 */
	private void submitResume(){
		if(etName.getText().toString().trim().length()==0){
			Toast.makeText(JYMyResumeCreateActivity.this, "请先输入简历名称", Toast.LENGTH_LONG).show();
			return;
		}
		if(this.positionItems==null||this.positionItems.size()==0){
			Toast.makeText(JYMyResumeCreateActivity.this, "请先选择期望的职位", Toast.LENGTH_LONG).show();
			return;
		}
		if(this.industryItems==null||this.industryItems.size()==0){
			Toast.makeText(JYMyResumeCreateActivity.this, "请先选择期望的行业", Toast.LENGTH_LONG).show();
			return;
		}
		if(this.siteItems==null||this.siteItems.size()==0){
			Toast.makeText(JYMyResumeCreateActivity.this, "请先选择期望的工作地点", Toast.LENGTH_LONG).show();
			return;
		}
		if(etExSalary.getText().toString().trim().length()==0){
			Toast.makeText(JYMyResumeCreateActivity.this, "请先输入期望的月薪", Toast.LENGTH_LONG).show();
			return;
		}
		if(etDesc.getText().toString().trim().length()==0){
			Toast.makeText(JYMyResumeCreateActivity.this, "请先输入自我描述", Toast.LENGTH_LONG).show();
			return;
		}
		
		// Both buttons are made unclickable before the background work starts, so a second tap
		// cannot start another submission and the screen cannot be left through this button while
		// it runs.
		btnSend.setClickable(false);
		btnReturn.setClickable(false);
		
		// A new two-thread pool is created on each submission that passes the checks, and one task
		// is submitted to it.
		this.executor = Executors.newFixedThreadPool(2);
		this.progressDialog = DialogUtils.showProgressDialog(
				JYMyResumeCreateActivity.this, "请稍后", "正在提交数据...");
		this.submitHandler= new ResumeSaveHandler(this);
		
		// The texts are read here on the UI thread and passed as plain strings, so the task gets
		// values rather than reading the EditText views from another thread.
		String name = etName.getText().toString().trim();
		String exSalary= etExSalary.getText().toString().trim();
		String desc = etDesc.getText().toString().trim();
		this.executor.submit(new ResumeSubmitTask(this,name,exSalary,desc));
		
	}

	/**
	 * Reuses the stored dialog. A click while it is already visible does nothing. While siteDialog
	 * is null, each click starts a new CertListLoadTask.
	 */
	private void showSiteDialog() {
		if (siteDialog != null) {
			if (!siteDialog.isShowing()) {
				siteDialog.show();
			}
		} else {
			new CertListLoadTask(this).execute();
		}
	}

	/**
	 * Fills siteSpinner from siteOptions, attaches siteSelectListener, and builds and shows the
	 * dialog in one chain stored in siteDialog, so later clicks reuse it. Any exception is printed
	 * and swallowed; if it happens before the assignment, siteDialog stays null and the next click
	 * loads again.
	 */
	final void createSiteDialog() {
		try {
			List<String> list = new ArrayList<String>();
			for (int i = 0; i < siteOptions.size(); ++i) {
				list.add(siteOptions.get(i).name);
			}
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
					R.layout.common_black_list, list);
			// The closed spinner uses common_black_list, while the open dropdown uses the
			// platform's standard dropdown row.
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			siteSpinner.setAdapter(adapter);
			siteSpinner.setOnItemSelectedListener(siteSelectListener);
			this.siteDialog = new AlertDialog.Builder(this)
					.setTitle("选择工作地点")
					.setView(siteDialogView)
					.setPositiveButton("确定", new AddThirdItemConfirmListener(this))
					.setNegativeButton("取消", new CancelDialogListener(this)).show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Rebuilds the child site spinner from childSiteOptions each time it is called. It is disabled
	 * only when the list has exactly one option whose id is "-1". For example, [{id "-1"}]
	 * disables it, while [{id "-1"}, {id "7"}] or an empty list leaves it enabled. A null list
	 * throws inside the try and is only printed.
	 */
	final void bindChildSiteSpinner() {
		try {
			List<String> list = new ArrayList<String>();
			for (int i = 0; i < childSiteOptions.size(); ++i) {
				list.add(childSiteOptions.get(i).name);
			}
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
					R.layout.common_black_list, list);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			childSiteSpinner.setAdapter(adapter);
			childSiteSpinner.setOnItemSelectedListener(childSiteSelectListener);

			if (childSiteOptions.size() == 1
					&& childSiteOptions.get(0).id.equals("-1")) {
				childSiteSpinner.setEnabled(false);
			} else {
				childSiteSpinner.setEnabled(true);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Same reuse-or-load rule as showSiteDialog, for the position dialog, with
	 * LanguageListLoadTask as the loader.
	 */
	private void showPositionDialog() {
		if (positionDialog != null) {
			if (!positionDialog.isShowing()) {
				positionDialog.show();
			}
		} else {
			new LanguageListLoadTask(this).execute();
		}
	}
	
	/**
	 * Builds the position dialog from positionOptions as createSiteDialog does. Confirming goes to
	 * AddFirstItemConfirmListener and cancelling goes to CancelDialogListener2.
	 */
	final void createPositionDialog() {
		try {
			List<String> list = new ArrayList<String>();
			for (int i = 0; i < positionOptions.size(); ++i) {
				list.add(positionOptions.get(i).name);
			}
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
					R.layout.common_black_list, list);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			positionSpinner.setAdapter(adapter);
			positionSpinner.setOnItemSelectedListener(positionSelectListener);
			this.positionDialog = new AlertDialog.Builder(this)
					.setTitle("选择期望职位")
					.setView(positionDialogView)
					.setPositiveButton("确定",
							new AddFirstItemConfirmListener(this))
					.setNegativeButton("取消",
							new CancelDialogListener2(this)).show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same rebuilding and single "-1" disabling rule as bindChildSiteSpinner, applied to
	 * subPositionOptions and subPositionSpinner.
	 */
	final void bindSubPositionSpinner() {
		try {
			List<String> list = new ArrayList<String>();
			for (int i = 0; i < subPositionOptions.size(); ++i) {
				list.add(subPositionOptions.get(i).name);
			}
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
					R.layout.common_black_list, list);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			subPositionSpinner.setAdapter(adapter);
			subPositionSpinner
					.setOnItemSelectedListener(subPositionSelectListener);

			if (subPositionOptions.size() == 1
					&& subPositionOptions.get(0).id.equals("-1")) {
				subPositionSpinner.setEnabled(false);
			} else {
				subPositionSpinner.setEnabled(true);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Same reuse-or-load rule for the industry dialog, with SkillListLoadTask as the loader.
	 */
	private void showIndustryDialog() {
		if (industryDialog != null) {
			if (!industryDialog.isShowing()) {
				industryDialog.show();
			}
		} else {
			new SkillListLoadTask(this).execute();
		}
	}
	
	/**
	 * Builds the single-spinner industry dialog from industryOptions. The selection listener is
	 * attached before the dialog is shown, and confirming goes to AddSecondItemConfirmListener.
	 */
	final void createIndustryDialog() {
		try {
			List<String> list = new ArrayList<String>();
			for (int i = 0; i < industryOptions.size(); ++i) {
				list.add(industryOptions.get(i).name);
			}
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
					R.layout.common_black_list, list);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			industrySpinner.setAdapter(adapter);
			
			industrySpinner.setOnItemSelectedListener(industrySelectListener);
			this.industryDialog = new AlertDialog.Builder(this)
					.setTitle("选择期望行业")
					.setView(industryDialogView)
					.setPositiveButton("确定",
							new AddSecondItemConfirmListener(this))
					.setNegativeButton("取消",
							new CancelDialogListener3(this)).show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Asks the input method to hide the keyboard for each field's window token, whichever field
	 * has focus.
	 */
	private void hideKeyboard(){
		InputMethodManager imm = (InputMethodManager) 
	               getSystemService(Context.INPUT_METHOD_SERVICE);
		 imm.hideSoftInputFromWindow(this.etDesc.getWindowToken(), 0);
		 imm.hideSoftInputFromWindow(this.etExSalary.getWindowToken(), 0);
		 imm.hideSoftInputFromWindow(this.etName.getWindowToken(), 0);  

	}

	@Override
	public void onClick(View v) {
		// Runs before every button action, so the keyboard is gone before a dialog opens, a submit
		// toast appears or the screen closes.
		hideKeyboard();
		switch (v.getId()) {
		case R.id.btnJYRCReturn:
			finish();
			break;
		case R.id.btnJYRCSend:
			submitResume();
			break;
		case R.id.btnJYRCExPro:
			showPositionDialog();
			break;
		case R.id.btnJYRCExIndustry:
			showIndustryDialog();
			break;
		case R.id.btnJYRCExSite:
			showSiteDialog();
			break;
		}
	}

	/**
	 * The order matters: the layout is set, then restartApp finds the views, then the row
	 * listeners are attached, because the lists are null until restartApp assigns them.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jy_my_resume_create);

		restartApp();
		// A row click in any of the three lists goes to its own Delete...ItemListener, constructed
		// with this activity.
		this.lvExSite.setOnItemClickListener(new DeleteLocationItemListener(this));
		this.lvExIndustry.setOnItemClickListener(new DeleteIndustryItemListener(this));
		this.lvExPro.setOnItemClickListener(new DeleteJobItemListener(this));
	}

}
