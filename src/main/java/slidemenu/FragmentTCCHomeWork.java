/*
 * Shows a course's homework in an expandable pull-down list, in pages of 10, with pull-to-refresh
 * and load-more. onCreateView starts an initial load on an executor. loadHomeWorks fills homeWorks
 * from the local cache or the server, according to loadMode and firstPage, and refreshAdapter
 * hands that list to the adapter.
 */
package slidemenu;

import adapter.HomeWorkAdapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import app.api.CourseApi3;
import app.db.RecordDao;
import app.model.CourseInfo2;
import app.model.Homework;
import com.norretix.resume.R;
import com.norretix.resume.TeacherClassCourseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import utility.DialogUtils;
import widget.refresh.PullDownListView;
import widget.refresh.PullDownListener;

public class FragmentTCCHomeWork extends Fragment implements PullDownListener {

	public ArrayList homeWorks = new ArrayList();
	private String lastId = "0";
	String courseId = "";
	int pageSize = 10;
	HomeWorkAdapter adapter;
	PullDownListView pullDownListView;
	ExpandableListView expandableListView;
	ProgressDialog progressDialog;
	/**
	 * Stays 0 until a server load has run since the last refresh. While it is 0, the next server
	 * response replaces homeWorks instead of extending it.
	 */
	int firstPage = 0;
	/**
	 * Set to 1 when the server returned items or when firstPage was 0, and to 0 otherwise.
	 */
	int hasData = 0;
	Context context;
	/**
	 * Size of the last batch only.
	 */
	int totalCount = 0;
	// 0 = load more, 1 = pull to refresh
	int loadMode = 0;
	private static int threadCount = 4;
	private ExecutorService executor;
	Handler loadHandler;

	public static FragmentTCCHomeWork instance;

	private void initViews(View view) {
		this.pullDownListView = ((PullDownListView) view
				.findViewById(R.id.lpTeacherClassCourseHomeWork));
		this.pullDownListView.setOnRefreshListener(this);
		this.pullDownListView.setFooterVisible(true);
		expandableListView = (ExpandableListView) view
				.findViewById(R.id.exlvTeacherHomeWork);
		executor = Executors.newFixedThreadPool(threadCount);
	}

	private void bindListeners() {
		expandableListView
				.setOnChildClickListener(new HomeWorkChildClickListener(this));
		this.expandableListView
				.setOnGroupExpandListener(new HomeWorkGroupExpandListener(this));
	}

	/**
	 * Example after onRefresh: firstPage is 0, so the refresh branch sends lastId "0" with state
	 * 1. The list is then cleared, and the new page is inserted from index 0.
	 */
	final void loadHomeWorks() {
		int state = 0;
		if (loadMode == 1) {
			if ((homeWorks.size() > 0) && (firstPage == 1)) {
				lastId = String.valueOf(((Homework) homeWorks
						.get(0)).id);
				state = 1;
			} else {
				lastId = "0";
				state = 1;
			}
		} else {
			if (homeWorks.size() > 0) {
				lastId = String.valueOf(((Homework) homeWorks
						.get(homeWorks.size() - 1)).id);
			}
		}
		List files = new ArrayList();
		// The cache is read only for a load-more on an empty list; a refresh always goes to the
		// server.
		if ((state == 0) && (homeWorks.size() == 0)) {
			files = RecordDao.queryRecords(context,
					courseId);
		}
		if ((state == 0) && (files.size() != 0)) {
			firstPage = 0;
			for (int i = 0, len = files.size() - 1; i <= len; i++)
				homeWorks.add((Homework) files.get(i));
		} else {
			files = CourseApi3.getTeacherHomeworks(courseId,
					lastId, String.valueOf(state), String.valueOf(pageSize));
			if (files != null) {
				if (firstPage == 0)
					homeWorks.clear();
				for (int i = 0; i < files.size(); i++) {
					// State 1 puts the batch at the front in server order, and state 0 appends it
					// after the current last item.
					if (state == 1)
						homeWorks.add(i, (Homework) files
								.get(i));
					else {
						homeWorks.add((Homework) files.get(i));
					}
				}
				// When firstPage is 0 the list is saved even if the response was empty, which
				// leaves the cache holding an empty list.
				if ((files.size() > 0) || (firstPage == 0)) {
					hasData = 1;
					RecordDao.saveListLimited(context, homeWorks,
							courseId, pageSize);
				} else {
					hasData = 0;
				}
			} else {
				hasData = 0;
			}
			// Set after every server attempt, including one that returns null.
			firstPage = 1;
		}
		if (files != null)
			totalCount = files.size();
		else
			totalCount = 0;
	}

	private void startInitialLoad() {
		progressDialog = DialogUtils.showProgressDialog(this.context, "请稍后",
				"正在读取数据中...");
		loadHandler = new HomeWorkListHandler2(this);
		executor.submit(new HomeWorkRefreshRunnable(this));
	}

	final void refreshAdapter() {
		// adapter must already be set before this is called.
		adapter.setGroups(homeWorks);
	}

	@Override
	public void onRefresh() {
		firstPage = 0;
		loadMode = 1;
		new HomeWorkLoadTask(this).execute(new Void[0]);
	}

	@Override
	public void onLoadMore() {
		loadMode = 0;
		totalCount = 0;
		hasData = 0;
		new HomeWorkLoadTask(this).execute(new Void[0]);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result for request code 1 resets the adapter's groups, whatever the resultCode.
		if (requestCode == 1)
			if (adapter != null)
				adapter.setGroups(homeWorks);
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		instance = this;
		this.context = getActivity();
		int position = getArguments().getInt("position", 0);
		if (TeacherClassCourseActivity.instance != null) {
			this.courseId = ((CourseInfo2) TeacherClassCourseActivity.instance.courses
					.get(position)).courseId;
		}

		View view = inflater.inflate(R.layout.teacher_class_course_homework,
				container, false);

		// initViews must run first, because it creates the executor that startInitialLoad submits
		// to.
		initViews(view);
		startInitialLoad();
		bindListeners();

		return view;
	}

	@Override
	public void onDestroy() {
		if (executor != null) {
			executor.shutdown();
		}
		super.onDestroy();
	}
}
