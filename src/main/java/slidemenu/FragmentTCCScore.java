/*
 * Shows the score list for one course and class, switching between a regular list (scoreType 0)
 * and a final list. setClassInfo and setScoreType can call reloadScores, which shows a progress
 * dialog and submits ScoreRefreshRunnable to a four-thread pool. loadScores fills scores from the
 * local RecordDao cache, fetching from CourseApi3 and caching the result first when the cache is
 * empty or not yet refreshed. Nothing loads until both a class and a score type have been set.
 */
package slidemenu;

import adapter.ScoreGroupAdapter;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.api.CourseApi3;
import app.db.RecordDao;
import app.model.CourseInfo2;
import app.model.ScoreGroup;
import app.sort.LongFieldComparator;
import app.sort.MixedItemComparator;

import com.norretix.resume.R;
import com.norretix.resume.TeacherClassCourseActivity;
import com.norretix.resume.TeacherClassCourseMainActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import utility.DialogUtils;

public class FragmentTCCScore extends Fragment {
	/**
	 * Set on each onCreateView; it is public and static so it can be reached without a reference.
	 */
	public static FragmentTCCScore instance;
	private static int threadPoolSize = 4;

	Context context;
	Button refreshButton;
	ListView scoreList;
	TextView classNameView;
	private FrameLayout classFrame;

	ProgressDialog progressDialog;

	public ArrayList<ScoreGroup> scores = new ArrayList<ScoreGroup>();

	private ExecutorService executor;

	Handler loadHandler;
	Handler uiHandler;
	ScoreGroupAdapter scoreAdapter;

	String courseId = "";
	CourseInfo2 classInfo = null;

	/**
	 * Stays -1 until setScoreType is called; 0 selects regular scores and any other value selects
	 * final scores.
	 */
	int scoreType = -1;
	// 1 until the list has been fetched from the server and cached locally
	int finalLoaded = 1;
	/**
	 * Same meaning as finalLoaded, for the regular list.
	 */
	int regularLoaded = 1;

	boolean isLoading = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		instance = this;
		context = getActivity();

		int number = 0;
		Bundle bundle = getArguments();
		number = bundle.getInt("position", 0);

		if (TeacherClassCourseActivity.instance != null) {
			CourseInfo2 course = (CourseInfo2) TeacherClassCourseActivity.instance.courses
					.get(number);
			courseId = course.courseId;
		}

		View v = inflater.inflate(R.layout.teacher_class_course_score,
				container, false);

		initViews(v);
		initListeners();
		((TeacherClassCourseMainActivity) context).loadClassData();

		return v;
	}

	private void initListeners() {
		refreshButton.setOnClickListener(new ScoreRefreshClickListener(this));
		classFrame.setOnClickListener(new ScoreSettingsClickListener(this));
	}

	// makes sure the cache is filled, then reads the scores from it
	final void loadScores() {
		// Does nothing without a class. After the matching loader has made sure the cache holds
		// data, the cache is read again and replaces scores; a null read keeps the old contents.
		if (classInfo != null) {
			if (scoreType == 0) {
				loadRegularScores();
			} else {
				loadFinalScores();
			}

			List list = RecordDao.queryScoreUsers(context, courseId,
					classInfo.classId, scoreType);
			if (list != null) {
				scores.clear();
				for (int i = 0; i < list.size(); i++) {
					scores.add((ScoreGroup) list.get(i));
				}
			}
		}
	}

	private void initViews(View v) {
		refreshButton = (Button) v.findViewById(R.id.btnTCCScoreRefresh);

		scoreList = (ListView) v.findViewById(R.id.lvTCCScore);

		classNameView = (TextView) v.findViewById(R.id.tvTCCScoreClass);

		classFrame = (FrameLayout) v.findViewById(R.id.frmTCCScoreClass);

		executor = Executors.newFixedThreadPool(threadPoolSize);
	}

	/**
	 * With the flag at 0 the cache is tried first. A null or empty result, or a flag of 1, fetches
	 * from the server, sorts, replaces the cache under type 0 and sets the flag to 0, even when
	 * the fetch returned null.
	 */
	private void loadRegularScores() {
		List list = null;
		if (regularLoaded == 0) {
			list = RecordDao.queryScoreUsers(context, courseId,
					classInfo.classId, scoreType);
		}

		if (list == null || list.size() == 0) {
			list = CourseApi3.getStudentScoreList(courseId, classInfo.classId);
			if (list != null) {
				Collections.sort(list, new LongFieldComparator());
				RecordDao.replaceScoreUsers(context, list, courseId,
						classInfo.classId, 0);
			}

			regularLoaded = 0;
		}
	}

	/**
	 * Same flow as loadRegularScores, but the server list is sorted with MixedItemComparator and
	 * saved under the current scoreType.
	 */
	private void loadFinalScores() {
		List list = null;
		if (finalLoaded == 0) {
			list = RecordDao.queryScoreUsers(context, courseId,
					classInfo.classId, scoreType);
		}

		if (list == null || list.size() == 0) {
			list = CourseApi3.getGroupCourseScores(courseId, classInfo.classId);
			if (list != null) {
				Collections.sort(list, new MixedItemComparator());
				RecordDao.saveListWithKeyAndIndex(context, list,
						courseId, classInfo.classId, scoreType);
			}

			finalLoaded = 0;
		}
	}

	private void reloadScores() {
		// Empties the shown data first, then loads off the UI thread on the pool built in
		// initViews.
		scores.clear();

		progressDialog = DialogUtils.showProgressDialog(context, "\u8bf7\u7a0d\u540e",
				"\u6b63\u5728\u8bfb\u53d6\u6570\u636e\u4e2d...");
		loadHandler = new ScoreListHandler2(this);
		executor.submit(new ScoreRefreshRunnable(this));
	}

	final void updateAdapter() {
		if (classInfo != null) {
			scoreAdapter.setData(scores, scoreType, classInfo.classId);
		}
	}

	public void setScoreType(int type) {
		// Repeating the current type does nothing; without a class, the type is only stored for
		// later.
		if (type != this.scoreType) {
			this.scoreType = type;
			if (classInfo != null) {
				reloadScores();
			}
		}
	}

	public void showItemMenu(int groupPosition, int childPosition) {
		String[] items = { "\u4fee\u6539", "\u5220\u9664", "\u53d6\u6d88" };
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setIcon(R.drawable.logo);
		builder.setTitle("\u64cd\u4f5c");
		builder.setItems(items, new ScoreItemClickListener(this, groupPosition,
				childPosition));
		builder.create().show();
	}

	public void setClassInfo(CourseInfo2 classInfo, int type) {
		this.classInfo = classInfo;
		classNameView.setText(this.classInfo == null ? "\u6682\u65e0\u73ed\u7ea7\u4fe1\u606f"
				: this.classInfo.className);

		// Type 1 hides classFrame, and with it its click listener.
		if (type == 1) {
			classFrame.setVisibility(View.GONE);
		} else {
			classFrame.setVisibility(View.VISIBLE);
		}

		// Once a score type exists, both flags go back to 1 so the new class's scores come from
		// the server rather than the old cache, and then the list reloads.
		if (scoreType != -1) {
			finalLoaded = 1;
			regularLoaded = 1;
			reloadScores();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// -1 is Activity.RESULT_OK. A stored isSuccess of "1" rebinds the list and scrolls to the
		// saved group position, which defaults to 0.
		if (requestCode == 1 && resultCode == -1) {
			SharedPreferences sp = context.getSharedPreferences("TCCHWScore",
					Context.MODE_PRIVATE);
			String isSuccess = sp.getString("isSuccess", null);
			if (isSuccess.equals("1")) {
				scoreAdapter.setData(scores, scoreType, classInfo.classId);
				int groupposition = sp.getInt("groupposition", 0);
				scoreList.setSelection(groupposition);
			}
		}
	}
}
