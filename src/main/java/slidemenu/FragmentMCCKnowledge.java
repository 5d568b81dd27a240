/*
 * Shows the content attached to one knowledge point of a course in four tabs (courseware, course
 * files, homework and forum threads), each with its own cached list, last-page count and
 * cursor-based paging. The type field holds the active tab (1 to 4, or 0 before any tab is
 * chosen), and loadMode says whether the next request fetches newer items for the top (1) or older
 * items for the bottom (0). Selecting a tab, changing the point or pulling the list starts a load.
 * fetchByType picks the API call for the active tab, dispatchData merges the returned page into
 * that tab's list, updateList rebinds the adapter and updateLoadMore decides whether the footer is
 * shown. One MediaPlayer is shared by the courseware and file adapters; it is stopped and reset
 * before either adapter is rebuilt and when the fragment stops.
 */
package slidemenu;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import adapter.CourseFileAdapter;
import adapter.HomeworkAdapter;
import adapter.ThreadAdapter;
import app.api.KnowledgePointApi;
import app.model.CourseFile;
import app.model.CourseInfo2;
import app.model.ForumThread;
import app.model.Homework;
import com.norretix.resume.MyClassCourseActivity;
import com.norretix.resume.R;
import utility.DialogUtils;
import widget.refresh.PullDownListView;
import widget.refresh.PullDownListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FragmentMCCKnowledge extends Fragment implements PullDownListener,
		View.OnClickListener {

	TextView detailName;
	Context context;
	ListView listView;
	PullDownListView pullDownList;
	TextView courseFileTab;
	TextView coursewareTab;
	TextView homeworkTab;
	TextView threadTab;
	/**
	 * Points at the most recently created instance; it is assigned in onCreateView and never
	 * cleared here.
	 */
	public static FragmentMCCKnowledge instance = null;

	private ThreadAdapter	 threadAdapter;
	private CourseFileAdapter coursewareAdapter;
	CourseFileAdapter fileAdapter;
	private HomeworkAdapter homeworkAdapter;

	String pointId = "";
	String pointName = "";
	/**
	 * Active tab: 1 courseware, 2 course files, 3 homework, 4 threads. While it is 0,
	 * dispatchData, fetchByType and updateList do nothing.
	 */
	int type = 0;
	/**
	 * With 1, the API is asked for items newer than the first cached one, which are then
	 * prepended. With 0, it is asked for items after the last cached one, which are appended.
	 */
	int loadMode = 0;
	/**
	 * Sent to the API as a string. A returned page of exactly this many items is taken as a sign
	 * that more may exist.
	 */
	int pageSize = 50;
	/**
	 * Each count holds the size of the last page merged into its list; updateLoadMore compares it
	 * with pageSize.
	 */
	int coursewareCount = 0;
	int fileCount = 0;
	int homeworkCount = 0;
	int threadCount = 0;

	public List<ForumThread> threadItems = new ArrayList<ForumThread>();
	private List coursewareItems = new ArrayList();
	private List fileItems = new ArrayList();
	public List homeworkItems = new ArrayList();

	String courseId = "";
	/**
	 * Shared with both CourseFileAdapter instances; stopPlayer resets it before either of them is
	 * rebuilt.
	 */
	private MediaPlayer mediaPlayer = new MediaPlayer();
	ProgressDialog progressDialog;
	Handler handler;
	/**
	 * Each fragment creates its own pool of this many threads in initViews and shuts it down in
	 * onDestroy.
	 */
	private static int POOL_SIZE = 4;
	private ExecutorService executor;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		instance = this;
		context = getActivity();
		Bundle bundle = getArguments();
		// Position of this course in MyClassCourseActivity's course list; it is 0 when the
		// argument is absent.
		int position = bundle.getInt("position", 0);

		// Without the activity instance, courseId stays empty and the API calls go out with an
		// empty course id.
		if (MyClassCourseActivity.instance != null) {
			courseId = ((CourseInfo2) MyClassCourseActivity.instance.courses.get(position)).courseId;
		}
		View view = inflater.inflate(R.layout.my_class_course_know_detail,
				container, false);

		// "0" means no point has been chosen yet. initViews therefore shows the prompt, and the
		// first real point passed to setPoint always differs and triggers a load.
		pointId = "0";

		initViews(view);
		// Registered here and unregistered in onDestroy, so download-complete broadcasts reach the
		// receiver for the fragment's whole lifetime.
		context.registerReceiver(downloadReceiver, new IntentFilter(
				"android.intent.action.DOWNLOAD_COMPLETE"));
		listView.setOnItemClickListener(new KnowledgeItemClickListener(this));

		return view;
	}

	void initViews(View view) {
		coursewareTab = (TextView) view
				.findViewById(R.id.tvKnowTypeCourseWare);
		coursewareTab.setOnClickListener(this);
		courseFileTab = (TextView) view
				.findViewById(R.id.tvKnowTypeCourseFile);
		courseFileTab.setOnClickListener(this);
		homeworkTab = (TextView) view
				.findViewById(R.id.tvKnowTypeHomeWork);
		homeworkTab.setOnClickListener(this);
		threadTab = (TextView) view
				.findViewById(R.id.tvKnowTypeThread);
		threadTab.setOnClickListener(this);
		pullDownList = (PullDownListView) view
				.findViewById(R.id.lpKnowTypeList);
		pullDownList.setOnRefreshListener(this);
		pullDownList.setFooterVisible(false);
		listView = pullDownList.listView;

		detailName = (TextView) view.findViewById(R.id.tvKnowDetailName);
		// At creation pointId is always "0" here, so the prompt asking the user to choose a
		// knowledge point is shown.
		if (pointId.equals("0")) {
			detailName.setText("请先选择要查看的知识点");
		} else {
			detailName.setText(pointName);
		}
		// loadData submits to this pool, so initViews must run before any load.
		executor = Executors.newFixedThreadPool(POOL_SIZE);
	}

	/**
	 * Does nothing when the same point is passed again. On the first point, with no tab active
	 * yet, it opens the courseware tab, which loads from cursor "0". On later points it empties
	 * all four lists and counts so every tab is refetched for the new point, but only the active
	 * tab is loaded now; loadMode is left unchanged, and with empty lists both modes send cursor
	 * "0".
	 */
	public void setPoint(String pointId, String pointName) {
		if (!pointId.equals(this.pointId)) {
			this.detailName.setText(pointName);
			this.pointId = pointId;
			if (type == 0) {
				selectTab(coursewareTab);
			} else {
				coursewareItems.clear();
				coursewareCount = 0;
				fileItems.clear();
				fileCount = 0;
				homeworkItems.clear();
				homeworkCount = 0;
				threadItems.clear();
				threadCount = 0;
				loadData();
			}
		}
	}

	/**
	 * Tapping the tab that is already active is ignored, so it does not start a duplicate load.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tvKnowTypeCourseWare:
			if (type != 1) {
				selectTab(view);
			}
			break;
		case R.id.tvKnowTypeCourseFile:
			if (type != 2) {
				selectTab(view);
			}
			break;
		case R.id.tvKnowTypeHomeWork:
			if (type != 3) {
				selectTab(view);
			}
			break;
		case R.id.tvKnowTypeThread:
			if (type != 4) {
				selectTab(view);
			}
			break;
		}

	}

	 /**
	  * Sets type from the tapped tab, highlights only that tab and reloads in mode 1. The lists
	  * are not cleared, so returning to a tab that is already filled asks only for items newer
	  * than its first entry and prepends them.
	  */
	 private void selectTab(View view) {
		 int viewId = view.getId();
		 switch (viewId) {
		 case R.id.tvKnowTypeCourseWare:
			 type = 1;
			 clearTabSelection();
			 coursewareTab.setSelected(true);
			 break;
		 case R.id.tvKnowTypeCourseFile:
			 type = 2;
			 clearTabSelection();
			 courseFileTab.setSelected(true);
			 break;
		 case R.id.tvKnowTypeHomeWork:
			 type = 3;
			 clearTabSelection();
			 homeworkTab.setSelected(true);
			 break;
		 case R.id.tvKnowTypeThread:
			 type = 4;
			 clearTabSelection();
			 threadTab.setSelected(true);
			 break;
		 }
		 loadMode = 1;
		 loadData();
	 }

	/**
	 * The progress dialog and a fresh handler are stored in fields before the runnable is
	 * submitted; each new load replaces both.
	 */
	private void loadData() {
		progressDialog = DialogUtils.showProgressDialog(context, "请稍后",
				"正在读取数据中...");
		handler = new KnowledgeHandler(this);
		executor.submit(new KnowledgeLoadRunnable(this));
	}

	private void clearTabSelection() {
		coursewareTab.setSelected(false);
		courseFileTab.setSelected(false);
		homeworkTab.setSelected(false);
		threadTab.setSelected(false);
	}

	/**
	 * Created as a field initializer, before onCreateView runs, so the registration there always
	 * has a receiver to register.
	 */
	BroadcastReceiver downloadReceiver = new DownloadCompleteReceiver(this);

	@Override
	public void onDestroy() {
		context.unregisterReceiver(downloadReceiver);
		if (executor != null) {
			// shutdown lets already submitted loads finish but accepts no new ones.
			executor.shutdown();
		}
		super.onDestroy();
	}

	/**
	 * isPlaying and stop can throw in some player states, so any exception is caught and printed.
	 * reset returns the player to its idle state for the next adapter.
	 */
	private void stopPlayer() {
		try {
			if (mediaPlayer != null) {
				if (mediaPlayer.isPlaying()) {
					mediaPlayer.stop();
				}
				mediaPlayer.reset();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onStop() {
		stopPlayer();
		super.onStop();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Request code 1 only redraws the homework rows from the current list; nothing is
		// refetched.
		if (requestCode == 1 && homeworkAdapter != null) {
			homeworkAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onRefresh() {
		// Pull-down fetches newer items for the top of the active list.
		loadMode = 1;
		new KnowledgeRefreshTask(this).execute();
	}

	@Override
	public void onLoadMore() {
		// The footer fetches the page that follows the last cached item.
		loadMode = 0;
		new KnowledgeRefreshTask(this).execute();
	}

	/**
	 * Null data, or a type of 0, leaves every list unchanged.
	 */
	void dispatchData(Object data) {
		if (data != null) {
			switch (type) {
			case 1:
				appendCoursewares(data);
				break;
			case 2:
				appendFiles(data);
				break;
			case 3:
				appendHomeworks(data);
				break;
			case 4:
				appendThreads(data);
				break;
			}
		}
	}

	/**
	 * Runs the API call for the active tab and returns its result unchanged, which may be null;
	 * type 0 returns null.
	 */
	Object fetchByType() {
		Object data = null;
		switch (type) {
		case 1:
			data = fetchCoursewares();
			break;
		case 2:
			data = fetchFiles();
			break;
		case 3:
			data = fetchHomeworks();
			break;
		case 4:
			data = fetchThreads();
			break;
		}
		return data;
	}

	/**
	 * Builds a new adapter over the active list on each call instead of notifying the old one,
	 * then ends the pull-down animation.
	 */
	void updateList() {
		switch (type) {
		case 1:
			bindCoursewareAdapter();
			break;
		case 2:
			bindFileAdapter();
			break;
		case 3:
			bindHomeworkAdapter();
			break;
		case 4:
			bindThreadAdapter();
			break;
		}

		pullDownList.finishRefresh();
	}

	/**
	 * Changes the footer only after a load-more, or when a load returned nothing; a refresh that
	 * brought items leaves the footer as it was. Example: a load-more returning 50 files sets
	 * fileCount to 50, which equals pageSize, so the footer shows; a page of 12 hides it.
	 */
	void updateLoadMore(int size) {
		if (size == 0 || loadMode == 0) {
			if (type == 1) {
				if (coursewareCount == pageSize) {
					pullDownList.setFooterVisible(true);
				} else {
					pullDownList.setFooterVisible(false);
				}
			} else if (type == 2) {
				if (fileCount == pageSize) {
					pullDownList.setFooterVisible(true);
				} else {
					pullDownList.setFooterVisible(false);
				}
			} else if (type == 3) {
				if (homeworkCount == pageSize) {
					pullDownList.setFooterVisible(true);
				} else {
					pullDownList.setFooterVisible(false);
				}
			} else if (type == 4) {
				if (threadCount == pageSize) {
					pullDownList.setFooterVisible(true);
				} else {
					pullDownList.setFooterVisible(false);
				}
			}

		}
	}

	// courseware related
	void appendCoursewares(Object object) {
		// In mode 1, each item is inserted at index i, so the page lands at the top in its own
		// order: [C, D] plus [A, B] becomes [A, B, C, D]. A refresh sets the count only when the
		// list was empty. In mode 0 the page is appended and always sets the count. An object that
		// is not an ArrayList fails the cast and is printed and ignored.
		try {
			ArrayList<CourseFile> courseFileList = (ArrayList<CourseFile>) object;

			if (courseFileList != null) {
				if (loadMode == 1) {
					if (coursewareItems.size() == 0) {
						coursewareCount= courseFileList.size();
					}
					for (int i = 0; i < courseFileList.size(); i++) {
						coursewareItems.add(i,courseFileList.get(i));
					}
				} else {
					coursewareCount = courseFileList.size();
					for (int i = 0; i < courseFileList.size(); i++) {
						coursewareItems.add(courseFileList.get(i));
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	List fetchCoursewares() 
	{
		// The cursor is the id of the first cached item in mode 1, the id of the last in mode 0,
		// or "0" when the list is empty. The initial empty list is always replaced by the API
		// result.
		List courseFileList = new ArrayList<CourseFile>();
		String cursorId = "0";
		if ((coursewareItems != null) && (coursewareItems.size() > 0)) {
			if (loadMode == 1) {
				cursorId = ((CourseFile) coursewareItems.get(0)).id;
			} else {
				cursorId = ((CourseFile) coursewareItems.get(coursewareItems.size() - 1)).id;
			}
		}
		
		courseFileList = KnowledgePointApi.getStudentCoursewares(pointId, courseId, cursorId, String.valueOf(loadMode), String.valueOf(pageSize));
		return courseFileList;
	}

	void bindCoursewareAdapter() {
		// The player is stopped first because the new adapter shares it with the adapter being
		// replaced.
		stopPlayer();
		coursewareAdapter = new CourseFileAdapter(context, coursewareItems, mediaPlayer);
		listView.setAdapter(coursewareAdapter);
	}

	// file related
	void appendFiles(Object object) {
		// Applies the same merge rules as appendCoursewares, to fileItems and fileCount.
		try {
			ArrayList<CourseFile> courseFileList = (ArrayList<CourseFile>) object;

			if (courseFileList != null) {
				if (loadMode == 1) {
					if (fileItems.size() == 0) {
						fileCount= courseFileList.size();
					}
					for (int i = 0; i < courseFileList.size(); i++) {
						fileItems.add(i,courseFileList.get(i));
					}
				} else {
					fileCount = courseFileList.size();
					for (int i = 0; i < courseFileList.size(); i++) {
						fileItems.add(courseFileList.get(i));
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	List fetchFiles() 
	{
		List courseFileList = new ArrayList<CourseFile>();
		String cursorId = "0";
		// Uses the same cursor rule as fetchCoursewares, over fileItems.
		if ((fileItems != null) && (fileItems.size() > 0)) {
			if (loadMode == 1) {
				cursorId = ((CourseFile) fileItems.get(0)).id;
			} else {
				cursorId = ((CourseFile) fileItems.get(fileItems.size() - 1)).id;
			}
		}
		courseFileList = KnowledgePointApi.getStudentCoursefiles(pointId,courseId, "", cursorId,String.valueOf(loadMode), String.valueOf(pageSize));
		return courseFileList;
	}

	void bindFileAdapter() {
		stopPlayer();
		fileAdapter = new CourseFileAdapter(context, fileItems, mediaPlayer);
		listView.setAdapter(fileAdapter);
	}

	// homework related
	void appendHomeworks(Object object) {
		// Applies the same merge rules, to homeworkItems and homeworkCount.
		try {
			ArrayList<Homework> homeworkList = (ArrayList<Homework>) object;

			if (homeworkList != null) {
				if (loadMode == 1) {
					if (homeworkItems.size() == 0) {
						homeworkCount= homeworkList.size();
					}
					for (int i = 0; i < homeworkList.size(); i++) {
						homeworkItems.add(i,homeworkList.get(i));
					}
				} else {
					homeworkCount = homeworkList.size();
					for (int i = 0; i < homeworkList.size(); i++) {
						homeworkItems.add(homeworkList.get(i));
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	List fetchHomeworks()
	{
		List homeworkList = new ArrayList<Homework>();
		String cursorId = "0";
		if ((homeworkItems != null) && (homeworkItems.size() > 0)) {
			if (loadMode == 1) {
				cursorId = ((Homework) homeworkItems.get(0)).id;
			} else {
				cursorId = ((Homework) homeworkItems.get(homeworkItems.size() - 1)).id;
			}
		}
		homeworkList = KnowledgePointApi.getStudentHomeworks(pointId,courseId, "", cursorId, String.valueOf(loadMode),String.valueOf(pageSize));
		return homeworkList;
	}

	void bindHomeworkAdapter() {
		// Unlike the courseware and file adapters, this adapter is not given the player, so
		// nothing is stopped first.
		homeworkAdapter = new HomeworkAdapter(context, homeworkItems);
		listView.setAdapter(homeworkAdapter);
	}

	// thread related
	void appendThreads(Object object) {
		// Applies the same merge rules, to threadItems and threadCount.
		try {
			ArrayList<ForumThread>threadList = (ArrayList<ForumThread>) object;

			if (threadList != null) {
				if (loadMode == 1) {
					if (threadItems.size() == 0) {
						threadCount= threadList.size();
					}
					for (int i = 0; i < threadList.size(); i++) {
						threadItems.add(i,threadList.get(i));
					}
				} else {
					threadCount = threadList.size();
					for (int i = 0; i < threadList.size(); i++) {
						threadItems.add(threadList.get(i));
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	List fetchThreads() 
	{
		List threadList = new ArrayList<ForumThread>();
		String cursorId = "0";
		// threadItems is typed, so the cursor id is read without a cast.
		if ((threadItems != null) && (threadItems.size() > 0)) {
			if (loadMode == 1) {
				cursorId = threadItems.get(0).id;
			} else {
				cursorId = threadItems.get(threadItems.size() - 1).id;
			}
		}
		threadList = KnowledgePointApi.getStudentForums(pointId,courseId, "",cursorId, String.valueOf(loadMode),String.valueOf(pageSize));
		return threadList;
	}

	void bindThreadAdapter() {
		threadAdapter = new ThreadAdapter(context, threadItems, 0);
		listView.setAdapter(threadAdapter);
	}

}
