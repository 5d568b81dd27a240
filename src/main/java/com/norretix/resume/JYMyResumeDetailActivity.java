/*
 * Shows one stored resume and lets the user edit its parts. onCreate reads the resume id from the
 * "id" extra, shows a progress dialog and starts DetailLoadTask4, and the fill methods copy resume
 * into text views and four lists. Edit and add links open child activities with request codes 0 to
 * 5. onActivityResult either redraws the text fields or reloads everything, depending on the code
 * and the "isSuccess" value in the "MyResumeUpdate" preferences. The static instance field holds
 * the most recently created activity.
 */
package com.norretix.resume;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import adapter.EducationAdapter;
import adapter.PracticeAdapter;
import adapter.ProjectAdapter;
import app.model.ExResume;
import app.model.ForeignItem;
import app.model.OptionItem;
import utility.DialogUtils;
import widget.refresh.MyListView;

public class JYMyResumeDetailActivity extends BaseActivity implements
		View.OnClickListener {

	TextView nameTitleText;
	Button returnButton;

	TextView nameUpdateView;
	TextView exUpdateView;
	TextView praAddView;
	TextView eduAddView;
	TextView proAddView;
	TextView froAddView;
	TextView descUpdateView;

	TextView userNameText;
	TextView sexText;
	TextView majorText;
	TextView phoneText;
	TextView qqText;
	TextView emailText;

	TextView exProText;
	TextView exIndustryText;
	TextView exSiteText;
	TextView exSalaryText;
	TextView introductionText;

	MyListView practiceList;
	MyListView educationList;
	MyListView foreignList;
	MyListView productList;

	private EducationAdapter educationAdapter;
	private PracticeAdapter practiceAdapter;
	private ProjectAdapter productAdapter;

	public ArrayList practiceItems = new ArrayList<>();
	public List productItems = new ArrayList<>();

	Handler loadHandler;
	ProgressDialog progressDialog;

	/**
	 * Starts as "0" and is replaced in onCreate by the "id" extra. It is then passed as "resumeid"
	 * to the section editors.
	 */
	String resumeId = "0";
	public ExResume resume;

	public static JYMyResumeDetailActivity instance;

	/**
	 * Must run after setContentView. bindUpdateViews runs first and wires the seven edit/add links
	 * to this activity's onClick.
	 */
	private void restartApp() {
		bindUpdateViews();

		nameTitleText = (TextView) findViewById(R.id.tvJYMRDNameT);
		returnButton = (Button) findViewById(R.id.btnJYMRDReturn);
		returnButton.setOnClickListener(this);

		practiceList = (MyListView) findViewById(R.id.lvJYMRDPractice);
		foreignList = (MyListView) findViewById(R.id.lvJYMRDForeign);
		educationList = (MyListView) findViewById(R.id.lvJYMRDEducationP);
		productList = (MyListView) findViewById(R.id.lvJYMRDProduct);

		userNameText = (TextView) findViewById(R.id.tvJYMRDUserName);
		sexText = (TextView) findViewById(R.id.tvJYMRDSex);
		majorText = (TextView) findViewById(R.id.tvJYMRDMajor);
		phoneText = (TextView) findViewById(R.id.tvJYMRDPhone);
		qqText = (TextView) findViewById(R.id.tvJYMRDQQ);
		emailText = (TextView) findViewById(R.id.tvJYMRDEmail);

		exProText = (TextView) findViewById(R.id.tvJYMRDExPro);
		exIndustryText = (TextView) findViewById(R.id.tvJYMRDExIndustry);
		exSiteText = (TextView) findViewById(R.id.tvJYMRDExSite);
		exSalaryText = (TextView) findViewById(R.id.tvJYMRDExSal);
		introductionText = (TextView) findViewById(R.id.tvJYMRDIntroduction);
	}

	/**
	 * Offers modify, delete and cancel. The tapped index reaches DeleteConfirmListener together
	 * with the unchanged module and op.
	 */
	void showItemOperationDialog(final int op, final int module) {
		String[] items = { "修改", "删除", "取消" };
		AlertDialog.Builder builder = new AlertDialog.Builder(
				JYMyResumeDetailActivity.this);
		builder.setIcon(R.drawable.logo);
		builder.setTitle("操作");
		builder.setItems(items, new DeleteConfirmListener(this, module, op));
		builder.create().show();
	}

	/**
	 * 打开简历基本信息更新
	 */
	private void openBasicUpdate(int flag, String title) {
		// Request code 0 brings the result back to the first branch of onActivityResult. flag
		// travels as a string: onClick passes 0 with the resume name and 1 with the
		// self-introduction.
		Intent intent = new Intent();
		intent.setClass(this, JYMyResumeUpdateActivity.class);
		intent.putExtra("title", title);
		intent.putExtra("flag", String.valueOf(flag));
		this.startActivityForResult(intent, 0);
	}

	private void bindUpdateViews() {
		this.nameUpdateView = (TextView) this
				.findViewById(R.id.tvJYMRDNameUpdate);
		nameUpdateView.setOnClickListener(this);
		this.exUpdateView = (TextView) this.findViewById(R.id.tvJYMRDExUpdate);
		exUpdateView.setOnClickListener(this);
		this.praAddView = (TextView) this.findViewById(R.id.tvJYMRDPraAdd);
		praAddView.setOnClickListener(this);
		this.eduAddView = (TextView) this.findViewById(R.id.tvJYMRDEduAdd);
		eduAddView.setOnClickListener(this);
		this.proAddView = (TextView) this.findViewById(R.id.tvJYMRDProAdd);
		proAddView.setOnClickListener(this);
		this.froAddView = (TextView) this.findViewById(R.id.tvJYMRDFroAdd);
		froAddView.setOnClickListener(this);
		this.descUpdateView = (TextView) this
				.findViewById(R.id.tvJYMRDDescUpdate);
		this.descUpdateView.setOnClickListener(this);
	}

	/**
	 * Must run after restartApp, since the four lists are null until it finds them.
	 */
	private void bindItemClicks() {
		practiceList.setOnItemClickListener(new PracticeItemClickListener(this));
		educationList
				.setOnItemClickListener(new EducationItemClickListener(this));
		productList.setOnItemClickListener(new WorksItemClickListener(this));
		foreignList
				.setOnItemClickListener(new ForeignItemClickListener(this));
	}

	/**
	 * Redraws the text fields and all four lists from the current resume.
	 */
	final void refreshAll() {
		this.fillResumeFields();
		this.fillEducationList();
		this.fillForeignList();
		this.fillPracticeList();
		this.fillProductList();
	}

	final void openEducationUpdate(int op) {
		// Request code 3. op is the row position to edit, or -1 when called from the add link.
		Intent intent = new Intent();
		intent.setClass(this, JYMyResumeEduUpdateActivity.class);
		intent.putExtra("position", op);
		intent.putExtra("resumeid", this.resumeId);
		this.startActivityForResult(intent, 3);

	}

	/**
	 * A null resume clears every field, so no stale values stay on screen. Otherwise, each
	 * expectation list is joined with commas and the trailing comma is cut. For example, names A
	 * and B give "A,B," and then "A,B". An empty or null list gives "".
	 */
	private void fillResumeFields() {
		if (resume == null) {
			this.nameTitleText.setText("");
			this.userNameText.setText("");
			this.sexText.setText("");
			this.phoneText.setText("");
			this.majorText.setText("");
			this.emailText.setText("");

			this.exIndustryText.setText("");
			this.exProText.setText("");
			this.exSalaryText.setText("");
			this.exSiteText.setText("");
			this.introductionText.setText("");
			this.qqText.setText("");
		} else {
			this.nameTitleText.setText(this.resume.resumeName);
			this.userNameText.setText(this.resume.name);
			this.sexText.setText(this.resume.sex);
			this.phoneText.setText(this.resume.phone);
			this.majorText.setText(this.resume.major);
			this.emailText.setText(this.resume.email);

			String text = "";
			if (this.resume.expectedIndustries != null) {
				for (OptionItem item : (List<OptionItem>) this.resume.expectedIndustries) {
					text += item.name + ",";
				}
				if (text.length() > 0) {
					text = text.substring(0, text.length() - 1);
				}
			}

			this.exIndustryText.setText(text);

			String text2 = "";
			if (this.resume.expectedProfessions != null) {
				for (OptionItem item : (List<OptionItem>) this.resume.expectedProfessions) {
					text2 += item.name + ",";
				}
				if (text2.length() > 0) {
					text2 = text2.substring(0, text2.length() - 1);
				}
			}

			this.exProText.setText(text2);
			this.exSalaryText.setText(this.resume.expectedSalary);

			String text3 = "";
			if (this.resume.expectedSites != null) {
				for (OptionItem item : (List<OptionItem>) this.resume.expectedSites) {
					text3 += item.name + ",";
				}
				if (text3.length() > 0) {
					text3 = text3.substring(0, text3.length() - 1);
				}
			}

			this.exSiteText.setText(text3);

			this.introductionText.setText(this.resume.selfIntroduction);
			this.qqText.setText(this.resume.qq);
		}
	}

	final void fillForeignList() {
		if (this.resume != null) {
			String[] sds = null;
			// A null foreignList gives a zero-length array, so the list shows empty rather than
			// failing. Each row reads "foreignName:description".
			sds = new String[this.resume.foreignList == null ? 0 : this.resume.foreignList.size()];
			if (this.resume.foreignList != null) {
				for (int i = 0; i < this.resume.foreignList.size(); ++i) {
					sds[i] = ((ForeignItem) this.resume.foreignList.get(i)).foreignName + ":"
							+ ((ForeignItem) this.resume.foreignList.get(i)).description;
				}
			}

			this.foreignList.setAdapter(new ArrayAdapter(getApplicationContext(),
					R.layout.common_string_black_list, sds));
		}
	}

	final void fillPracticeList() {
		if (this.resume != null) {
			// The adapter is created and attached only once; later calls just hand it the new
			// items. Nothing changes while resume is null.
			if (practiceAdapter == null) {
				practiceAdapter = new PracticeAdapter(
						getApplicationContext());
				practiceList.setAdapter(practiceAdapter);
			}
			practiceAdapter.setItems(this.resume.practiceList);
		}
	}

	final void fillEducationList() {
		if (this.resume != null) {
			if (educationAdapter == null) {
				educationAdapter = new EducationAdapter(
						getApplicationContext());
				educationList.setAdapter(educationAdapter);
			}
			educationAdapter.setItems(this.resume.educationList);
		}

	}

	final void fillProductList() {
		if (this.resume != null) {
			if (productAdapter == null) {
				// Unlike the other adapters, this one receives the activity itself as context, not
				// the application context.
				productAdapter = new ProjectAdapter(this);
				productList.setAdapter(productAdapter);
			}
			productAdapter.setItems(this.resume.worksList);
		}
	}

	private void openExpectationUpdate() {
		Intent intent = new Intent();
		intent.setClass(this, JYMyResumeExUpdateActivity.class);
		this.startActivityForResult(intent, 1);
	}

	public void openPracticeUpdate(int op) {
		Intent intent = new Intent();
		intent.setClass(this, JYMyResumePraUpdateActivity.class);
		intent.putExtra("position", op);
		intent.putExtra("resumeid", this.resumeId);
		this.startActivityForResult(intent, 2);
	}

	public void openForeignUpdate(int op) {
		Intent intent = new Intent();
		intent.setClass(this, JYMyResumeForUpdateActivty.class);
		intent.putExtra("position", op);
		intent.putExtra("resumeid", this.resumeId);
		this.startActivityForResult(intent, 5);
	}

	public void openWorkUpdate(int op) {
		Intent intent = new Intent();
		intent.setClass(this, JYMyResumeWorkUpdateActivty.class);
		intent.putExtra("position", op);
		intent.putExtra("resumeid", this.resumeId);
		this.startActivityForResult(intent, 4);
	}

	/**
	 * Code 0 redraws only the text fields. Code 1 does the same only when "isSuccess" is "1".
	 * Codes 2 (practice), 3 (education), 4 (works) and 5 (foreign) reload the whole resume through
	 * DetailLoadTask4, with a progress dialog, when the flag is "1". Any result other than
	 * RESULT_OK is ignored.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 0) {
			if (resultCode == RESULT_OK) {
				this.fillResumeFields();
			}
		} else if (requestCode == 1) {
			if (resultCode == RESULT_OK) {
				SharedPreferences settings = getSharedPreferences(
						"MyResumeUpdate", 0);
				String str = settings.getString("isSuccess", null);
				if (str.equals("1")) {
					this.fillResumeFields();
				}

			}
		} else if (requestCode == 2 || requestCode == 3 || requestCode == 4
				|| requestCode == 5) {
			if (resultCode == RESULT_OK) {
				SharedPreferences settings = getSharedPreferences(
						"MyResumeUpdate", 0);
				String str = settings.getString("isSuccess", null);
				if (str.equals("1")) {
					this.progressDialog = DialogUtils.showProgressDialog(
							JYMyResumeDetailActivity.this, "请稍后", "正在更新数据中...");
					new DetailLoadTask4(this).execute();
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnJYMRDReturn:
			finish();
			break;
		case R.id.tvJYMRDNameUpdate:
			// The name and description links read fields of resume directly, so they rely on
			// resume having been loaded.
			openBasicUpdate(0, this.resume.resumeName);
			break;
		case R.id.tvJYMRDExUpdate:
			openExpectationUpdate();
			break;
		case R.id.tvJYMRDPraAdd:
			// -1 as the position tells each section editor that this is a new entry, unlike the
			// row positions passed for edits.
			openPracticeUpdate(-1);
			break;
		case R.id.tvJYMRDEduAdd:
			openEducationUpdate(-1);
			break;
		case R.id.tvJYMRDProAdd:
			openWorkUpdate(-1);
			break;
		case R.id.tvJYMRDFroAdd:
			openForeignUpdate(-1);
			break;
		case R.id.tvJYMRDDescUpdate:
			openBasicUpdate(1, this.resume.selfIntroduction);
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jy_my_resume_detail);

		// instance is set before the load starts. resumeId is read before DetailLoadTask4 runs, so
		// the task sees the requested id rather than "0".
		this.instance = this;
		this.restartApp();
		this.resumeId = this.getIntent().getStringExtra("id");
		this.bindItemClicks();

		this.progressDialog = DialogUtils.showProgressDialog(
				JYMyResumeDetailActivity.this, "请稍后", "正在读取数据中...");
		new DetailLoadTask4(this).execute();

	}

}
