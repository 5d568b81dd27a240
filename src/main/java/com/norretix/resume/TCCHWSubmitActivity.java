/*
 * Shows the students' submissions for one homework item, filtered by a class chosen from a
 * spinner, and lets the teacher open one to comment on it. onCreate resolves the homework from a
 * static list on one of two fragments, builds the views, then fills the class spinner, whose
 * selection listener drives loading. loadSubmissions replaces the shared submissions list, and
 * refreshList sorts that list and pushes it to the adapter. Pull-down refresh starts a load task,
 * and a successful comment screen result pushes the current list to the adapter again.
 */
package com.norretix.resume;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import adapter.SubmitAdapter;
import app.api.CourseApi3;
import app.model.CourseClass;
import app.model.Homework;
import app.model.HomeworkSubmission;
import app.sort.SubmissionValueComparator;
import slidemenu.FragmentTCCHomeWork;
import slidemenu.FragmentTCCKnowledge;
import utility.CommonSelSpinner;
import utility.DialogUtils;
import utility.StringUtils2;
import widget.refresh.PullDownListView;
import widget.refresh.PullDownListener;

public class TCCHWSubmitActivity extends BaseActivity implements PullDownListener {

	public static TCCHWSubmitActivity instance;	
	/**
	 * Static and shared across instances; setupSpinner clears and refills it each time, so the
	 * blank first entry is always at index 0.
	 */
	public static ArrayList groupNames = new ArrayList();
	
	Button returnButton;
	TextView headerView;
	TextView classView;
	PullDownListView pullDownList;
	ListView submitList;
	FrameLayout classFrame;
	ProgressDialog progressDialog;	
	private ArrayAdapter arrayAdapter;
	CommonSelSpinner classSpinner;
	private SubmitAdapter adapter;

	/**
	 * Stays null when flag is 3, is any value other than 2 or 5, or when the position is outside
	 * the fragment's list.
	 */
	Homework course = null;
	CourseClass group = null;
	String courseId = "";
	private int childPosition = 0;
    public ArrayList submissions = new ArrayList();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.teacher_class_course_hw_submit);
		instance = this;
		// Flag 2 takes the homework from FragmentTCCHomeWork.homeWorks and flag 5 from
		// FragmentTCCKnowledge.homeWorkGroups; a missing fragment instance closes the screen at
		// once.
		int flag = this.getIntent().getIntExtra("flag", 0);
		courseId = getIntent().getStringExtra("courseid");
		int pos = getIntent().getIntExtra("position", 0);
		childPosition = getIntent().getIntExtra("childposition", 0);
		
		if (flag != 3) {
			if (flag == 2) {
				if (FragmentTCCHomeWork.instance == null) {
					this.finish();
					return;
				}
				if (pos < FragmentTCCHomeWork.instance.homeWorks.size()) {
					this.course = (Homework) FragmentTCCHomeWork.instance.homeWorks.get(pos);
				}
			} else if (flag == 5) {
				if (FragmentTCCKnowledge.instance == null) {
					this.finish();
					return;
				}
				if (pos < FragmentTCCKnowledge.instance.homeWorkGroups.size()) {
					this.course = (Homework) FragmentTCCKnowledge.instance.homeWorkGroups.get(pos);
				}
			}		
		}
		// Views must be bound before setupSpinner, which uses classSpinner and classFrame, and
		// before the listeners below are attached to submitList and returnButton.
		initViews();
		setupSpinner();

		// 绑定事件
		submitList.setOnItemClickListener(new HWSubmitItemClickListener(this));
		returnButton.setOnClickListener(new HWSubmitCloseListener(this));
	}
	
	/**
	 * Reads group.id and course.fullScore directly, so a class must be selected and the homework
	 * resolved before this is called; request code 1 is the one onActivityResult checks.
	 */
	final void openComment(int i) {
		Intent intent = new Intent();  
        intent.setClass(TCCHWSubmitActivity.this, TCCHWCommentActivity.class);  
        intent.putExtra("position", i);
        intent.putExtra("classid", this.group.id);
        intent.putExtra("courseid", this.courseId);
        intent.putExtra("fullscore", this.course.fullScore);
        startActivityForResult(intent, 1);
	}
	
	private void initViews() {
		returnButton = (Button) findViewById(R.id.btnTCCHWSubmitReturn);
		headerView = (TextView) findViewById(R.id.tvTCCHWSubmitHeaderInfo);
		classView = (TextView) findViewById(R.id.tvTCCHWSubmitClass);
		classFrame = (FrameLayout) findViewById(R.id.frmTCCHWSubmitClass);
		classSpinner = (CommonSelSpinner) findViewById(R.id.spnTCCHWSubmitClass);
		pullDownList = (PullDownListView) findViewById(R.id.lpTCCHWSubmit);
		pullDownList.setOnRefreshListener(this);
		pullDownList.setFooterVisible(false);
		submitList = pullDownList.listView;
		
		// The title is cut to 16 characters with a suffix, and is left unset when no homework was
		// resolved.
		if (this.course != null) {
			headerView.setText(StringUtils2.truncateWithSuffix(this.course.name,
					16, "..."));
		}
	}
	
	final void loadSubmissions() {
		List<HomeworkSubmission> submits = new ArrayList<HomeworkSubmission>();
		// With no class selected the query is sent with an empty class id.
		String classid = this.group != null ? this.group.id : "";
		submits = CourseApi3.getHomeworkSubmissions(courseId, classid, this.course.id);
		// A null result leaves the previous list untouched, so a failed fetch keeps what is
		// already shown.
		if (submits != null) {
			this.submissions.clear();
			for (int i = 0; i < submits.size(); i++) {
				this.submissions.add(submits.get(i));
			}
		}
	}
	
	private void setupSpinner() {
		groupNames.clear();
		groupNames.add("");
		if (this.course != null && this.course.classes != null) {	
			List<CourseClass> gs = this.course.classes;
			for (CourseClass g: gs) {
				groupNames.add(g.name);
			}
		}
		classSpinner.setItems(groupNames);
		classSpinner.setAnchorView(classFrame);
		arrayAdapter = new ArrayAdapter(this,
				R.drawable.drop_list_hover, groupNames);
		arrayAdapter
				.setDropDownViewResource(R.drawable.drop_list_ys);
		classSpinner.setAdapter(arrayAdapter);
		classSpinner.setOnItemSelectedListener(new HWSubmitSelectListener(
				this));
		if (groupNames.size() > 1) {
			// Index 0 is the blank entry, so class n sits at n + 1; for example 3 classes give
			// size 4, childPosition 1 selects index 2, and childPosition 5 falls back to index 1,
			// the first class.
			int pos = groupNames.size() - 1 > this.childPosition ? (this.childPosition + 1) : 1;
			classSpinner.setSelection(pos);
		}
	}
	
	final void loadData() {
		progressDialog = DialogUtils.showProgressDialog(
				TCCHWSubmitActivity.this, "请稍后", "正在读取数据中...");
		new HWSubmitQueryTask(this).execute();
	}
	
	final void refreshList() {
		// The adapter is created once and reused; later calls only hand it new data.
		if (adapter == null) {
			// 刷新列表项
			adapter = new SubmitAdapter(this);
			submitList.setAdapter(adapter);
		}
		// Sorts the shared list in place, so the adapter and any index-based lookup see the sorted
		// order.
		Collections.sort(submissions, new SubmissionValueComparator());
		adapter.setData(submissions);
	}

	@Override
	public void onRefresh() {
		new HWSubmitLoadTask(this).execute();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {
			// The comment screen's outcome is read from the TCCHWComment preferences, where "1"
			// under isSuccess means the submission succeeded.
			if (requestCode == 1 && resultCode == RESULT_OK) {
				SharedPreferences preferences = this.getSharedPreferences(
						"TCCHWComment", Activity.MODE_PRIVATE);
				String isSuc = preferences.getString("isSuccess", null);
				if (isSuc.equals("1")) {
					// 提交成功更新界面
					adapter.setData(this.submissions);
				}
			}
		} catch (Exception e) {
		}	
	}

	@Override
	public void onLoadMore() {
	}
}
