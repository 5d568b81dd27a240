/*
 * Shows a teacher's material for one knowledge point of a course in four tabs: courseware, course
 * files, homework and forum threads. Each tab keeps its own cached list, last page count and
 * adapter. A tab click or a knowledge change sets loadMode and calls loadData, which shows a
 * progress dialog and hands a runnable to a four-thread pool. Pull-down and load-more go through
 * KnowledgeLoadTask instead. requestData, createItem, refreshAdapter and updateFooter each switch
 * on type to fetch a page, merge it into that tab's list, rebind the view and toggle the footer.
 * initViews must run before any load, because it creates the executor and finds the views.
 */
package slidemenu;

import adapter.CourseFileAdapter;
import adapter.HomeWorkAdapter;
import adapter.ThreadAdapter;

import android.app.AlertDialog;
import android.app.DownloadManager;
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
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import app.api.KnowledgePointApi;
import app.model.CourseFile;
import app.model.CourseInfo2;
import app.model.ForumThread;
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

public class FragmentTCCKnowledge extends Fragment implements View.OnClickListener,
		PullDownListener {
	/**
	 * Thread count of the fixed pool built in initViews.
	 */
	private static int poolSize = 4;
	/**
	 * Set to the fragment each time onCreateView runs; it is public and static so it can be
	 * reached without holding a reference.
	 */
	public static FragmentTCCKnowledge instance = null;
	Context context;
	/**
	 * Id of the knowledge point whose material is shown. onCreateView resets it to "0", which
	 * initViews reads as nothing selected yet.
	 */
	String knowledgeId = "";
	String knowledgeName = "";
	// selected tab: 1 courseware, 2 course file, 3 homework, 4 thread, 0 none yet
	int type = 0;
	TextView courseWareTab;
	TextView courseFileTab;
	TextView homeWorkTab;
	TextView threadTab;
	/**
	 * Pull-down list shared by the courseware, course file and thread tabs; its inner listView is
	 * swapped between their adapters.
	 */
	PullDownListView knowTypeList;
	/**
	 * Pull-down container used only by the homework tab, which shows its groups in expandableList.
	 */
	PullDownListView homeWorkList;
	ListView listView;
	TextView detailName;
	ExpandableListView expandableList;

	ProgressDialog progressDialog;

	Handler uiHandler;
	Handler loadHandler;
	private ExecutorService executor;

	// 1 = fetch newer items (pull down), 0 = fetch older items (load more)
	int loadMode = 0;
	/**
	 * Page size sent with every request; a tab whose last merged page held exactly this many items
	 * gets the load-more footer.
	 */
	int pageSize = 50;

	/**
	 * Size of the last page merged for each tab, compared with pageSize in updateFooter.
	 */
	int courseWareCount = 0;
	int courseFileCount = 0;
	int homeWorkCount = 0;
	int threadCount = 0;

	public List<ForumThread> threadList = new ArrayList<ForumThread>();
	List<CourseFile> courseWareList = new ArrayList<CourseFile>();
	List<CourseFile> courseFileList = new ArrayList<CourseFile>();
	/**
	 * Raw list of Homework objects, so every read casts its element.
	 */
	public ArrayList homeWorkGroups = new ArrayList();
	private CourseFileAdapter courseWareAdapter;
	CourseFileAdapter courseFileAdapter;
	HomeWorkAdapter homeWorkAdapter;
	private ThreadAdapter threadAdapterHolder;

	String courseId = "";
	/**
	 * One player shared with every CourseFileAdapter built here; it is reset before each rebind
	 * and when the fragment stops.
	 */
	private MediaPlayer mediaPlayer = new MediaPlayer();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		instance = this;
		context = getActivity();

		int number = 0;
		Bundle bundle = getArguments();
		// The position argument picks the course from the activity's course list, so the fragment
		// must be created with arguments.
		number = bundle.getInt("position", 0);

		if (TeacherClassCourseActivity.instance != null) {
			CourseInfo2 course = (CourseInfo2) TeacherClassCourseActivity.instance.courses
					.get(number);
			courseId = course.courseId;
		}

		View v = inflater.inflate(R.layout.teacher_class_course_know_detail,
				container, false);

		// Must be set before initViews so the header shows the prompt instead of a name, and so
		// changeKnowledge treats any real id as a change.
		knowledgeId = "0";
		initViews(v);

		IntentFilter filter = new IntentFilter(
				DownloadManager.ACTION_DOWNLOAD_COMPLETE);
		// Registered here and unregistered in onDestroy, so the two calls must stay paired.
		context.registerReceiver(downloadReceiver, filter);

		listView.setOnItemClickListener(new KnowledgeItemClickListener2(this));
		initHomeWorkListeners();

		return v;
	}

	BroadcastReceiver downloadReceiver = new KnowledgeDownloadReceiver(this);

	/**
	 * Stops playback if any and resets the player to its idle state so the same instance can go to
	 * a new adapter; failures are only logged.
	 */
	private void stopMediaPlayer() {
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

	private void initHomeWorkListeners() {
		expandableList
				.setOnChildClickListener(new KnowledgeChildClickListener(this));
		expandableList
				.setOnGroupExpandListener(new KnowledgeGroupExpandListener(this));
	}

	/**
	 * Hides both lists, marks the clicked tab and shows the list it uses, then reloads with
	 * loadMode 1. Tab lists are not cleared here, so returning to a tab asks only for items newer
	 * than its first cached one.
	 */
	private void dealTabUI(View v) {
		knowTypeList.setVisibility(View.GONE);
		homeWorkList.setVisibility(View.GONE);

		switch (v.getId()) {
		case R.id.tvKnowTypeCourseWare:
			type = 1;
			clearTabSelection();
			courseWareTab.setSelected(true);

			knowTypeList.setVisibility(View.VISIBLE);
			break;
		case R.id.tvKnowTypeCourseFile:
			type = 2;
			clearTabSelection();
			courseFileTab.setSelected(true);

			knowTypeList.setVisibility(View.VISIBLE);
			break;
		case R.id.tvKnowTypeHomeWork:
			type = 3;
			clearTabSelection();
			homeWorkTab.setSelected(true);

			homeWorkList.setVisibility(View.VISIBLE);
			break;
		case R.id.tvKnowTypeThread:
			type = 4;
			clearTabSelection();
			threadTab.setSelected(true);

			knowTypeList.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}

		loadMode = 1;
		loadData();
	}

	/**
	 * A new handler is made for each load, and the work runs off the UI thread on the pool from
	 * initViews.
	 */
	private void loadData() {
		progressDialog = DialogUtils.showProgressDialog(context, "\u8bf7\u7a0d\u540e",
				"\u6b63\u5728\u8bfb\u53d6\u6570\u636e\u4e2d...");
		loadHandler = new KnowledgeRefreshHandler(this);
		executor.submit(new KnowledgeLoadRunnable2(this));
	}

	void initViews(View v) {
		courseWareTab = (TextView) v.findViewById(R.id.tvKnowTypeCourseWare);
		courseWareTab.setOnClickListener(this);

		courseFileTab = (TextView) v.findViewById(R.id.tvKnowTypeCourseFile);
		courseFileTab.setOnClickListener(this);

		homeWorkTab = (TextView) v.findViewById(R.id.tvKnowTypeHomeWork);
		homeWorkTab.setOnClickListener(this);

		threadTab = (TextView) v.findViewById(R.id.tvKnowTypeThread);
		threadTab.setOnClickListener(this);

		knowTypeList = (PullDownListView) v.findViewById(R.id.lpKnowTypeList);
		knowTypeList.setOnRefreshListener(this);
		// The footer stays hidden until updateFooter sees a full page.
		knowTypeList.setFooterVisible(false);
		listView = knowTypeList.listView;

		homeWorkList = (PullDownListView) v.findViewById(R.id.lpKnowHomeWorkList);
		homeWorkList.setOnRefreshListener(this);
		homeWorkList.setFooterVisible(false);
		expandableList = (ExpandableListView) v.findViewById(R.id.exlvTeacherHomeWork);

		detailName = (TextView) v.findViewById(R.id.tvKnowDetailName);
		// knowledgeId is "0" on first creation, so the header gets the prompt text.
		if (knowledgeId.equals("0")) {
			detailName.setText("\u8bf7\u5148\u9009\u62e9\u8981\u67e5\u770b\u7684\u77e5\u8bc6\u70b9");
		} else {
			detailName.setText(knowledgeName);
		}

		executor = Executors.newFixedThreadPool(poolSize);
	}

	private void clearTabSelection() {
		courseWareTab.setSelected(false);
		courseFileTab.setSelected(false);
		homeWorkTab.setSelected(false);
		threadTab.setSelected(false);
	}

	@Override
	public void onClick(View v) {
		// Clicking the tab that is already selected does nothing, which avoids a duplicate reload.
		switch (v.getId()) {
		case R.id.tvKnowTypeCourseWare:
			if (type != 1) {
				dealTabUI(v);
			}
			break;
		case R.id.tvKnowTypeCourseFile:
			if (type != 2) {
				dealTabUI(v);
			}
			break;
		case R.id.tvKnowTypeHomeWork:
			if (type != 3) {
				dealTabUI(v);
			}
			break;
		case R.id.tvKnowTypeThread:
			if (type != 4) {
				dealTabUI(v);
			}
			break;
		default:
			break;
		}
	}

	// fetches the list for the selected tab
	Object requestData() {
		// Returns null when no tab is selected yet (type 0); createItem then ignores it.
		Object obj = null;
		switch (type) {
		case 1:
			obj = getCourseWares();
			break;
		case 2:
			obj = getCourseFiles();
			break;
		case 3:
			obj = getHomeWorks();
			break;
		case 4:
			obj = getThreads();
			break;
		default:
			break;
		}
		return obj;
	}

	/**
	 * Picks the paging anchor: with loadMode 1 the id of the first cached item, otherwise the last
	 * one's; an empty list sends "0". With cached ids 90 down to 41, a pull-down sends 90 with
	 * mode "1" and a load-more sends 41 with mode "0", both with page size "50".
	 */
	List getCourseWares() {
		String fById = "0";
		if (courseWareList != null && courseWareList.size() > 0) {
			if (loadMode == 1) {
				fById = courseWareList.get(0).id;
			} else {
				fById = courseWareList
						.get(courseWareList.size() - 1).id;
			}
		}

		return KnowledgePointApi.getTeacherCoursewares(knowledgeId, courseId,
				fById, String.valueOf(loadMode), String.valueOf(pageSize));
	}

	/**
	 * Same anchor rule as getCourseWares, with an empty string as the third argument.
	 */
	List getCourseFiles() {
		String fById = "0";
		if (courseFileList != null && courseFileList.size() > 0) {
			if (loadMode == 1) {
				fById = courseFileList.get(0).id;
			} else {
				fById = courseFileList.get(courseFileList.size() - 1).id;
			}
		}

		return KnowledgePointApi.getTeacherCoursefiles(knowledgeId, courseId,
				"", fById, String.valueOf(loadMode), String.valueOf(pageSize));
	}

	/**
	 * Same anchor rule; elements of homeWorkGroups are cast to Homework to read their id.
	 */
	List getHomeWorks() {
		String fById = "0";
		if (homeWorkGroups != null && homeWorkGroups.size() > 0) {
			if (loadMode == 1) {
				fById = ((Homework) homeWorkGroups.get(0)).id;
			} else {
				fById = ((Homework) homeWorkGroups.get(homeWorkGroups.size() - 1)).id;
			}
		}

		return KnowledgePointApi.getTeacherHomeworks(knowledgeId, courseId, "",
				fById, String.valueOf(loadMode), String.valueOf(pageSize));
	}

	/**
	 * Same anchor rule for forum threads.
	 */
	List getThreads() {
		String fById = "0";
		if (threadList != null && threadList.size() > 0) {
			if (loadMode == 1) {
				fById = threadList.get(0).id;
			} else {
				fById = threadList.get(threadList.size() - 1).id;
			}
		}

		return KnowledgePointApi.getTeacherForums(knowledgeId, courseId, fById,
				String.valueOf(loadMode), String.valueOf(pageSize));
	}

	void createItem(Object o) {
		// A null result, from type 0 or a fetch that returned nothing, leaves every list
		// untouched.
		if (o != null) {
			switch (type) {
			case 1:
				addCourseWares(o);
				break;
			case 2:
				addCourseFiles(o);
				break;
			case 3:
				addHomeWorks(o);
				break;
			case 4:
				addThreads(o);
				break;
			default:
				break;
			}
		}
	}

	// newer items go to the front, older ones are appended
	void addCourseWares(Object o) {
		try {
			List list = (ArrayList) o;
			if (list != null) {
				// Inserting element i at index i keeps the page's own order at the front: page [a,
				// b] merged into [x, y] gives [a, b, x, y]. The count is taken only when the list
				// was empty, so later pull-downs leave the footer decision to the last full load.
				if (loadMode == 1) {
					if (courseWareList.size() == 0) {
						courseWareCount = list.size();
					}

					for (int i = 0; i < list.size(); i++) {
						courseWareList.add(i, (CourseFile) list.get(i));
					}
				} else {
					// A load-more always records its page size, so a short page hides the footer
					// afterwards.
					courseWareCount = list.size();
					for (int i = 0; i < list.size(); i++) {
						courseWareList.add((CourseFile) list.get(i));
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same merge rule as addCourseWares, for course files.
	 */
	void addCourseFiles(Object o) {
		try {
			List list = (ArrayList) o;
			if (list != null) {
				if (loadMode == 1) {
					if (courseFileList.size() == 0) {
						courseFileCount = list.size();
					}

					for (int i = 0; i < list.size(); i++) {
						courseFileList.add(i, (CourseFile) list.get(i));
					}
				} else {
					courseFileCount = list.size();
					for (int i = 0; i < list.size(); i++) {
						courseFileList.add((CourseFile) list.get(i));
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same merge rule, for homework groups.
	 */
	void addHomeWorks(Object o) {
		try {
			List list = (ArrayList) o;
			if (list != null) {
				if (loadMode == 1) {
					if (homeWorkGroups.size() == 0) {
						homeWorkCount = list.size();
					}

					for (int i = 0; i < list.size(); i++) {
						homeWorkGroups.add(i, (Homework) list.get(i));
					}
				} else {
					homeWorkCount = list.size();
					for (int i = 0; i < list.size(); i++) {
						homeWorkGroups.add((Homework) list.get(i));
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same merge rule, for forum threads.
	 */
	void addThreads(Object o) {
		try {
			List list = (ArrayList) o;
			if (list != null) {
				if (loadMode == 1) {
					if (threadList.size() == 0) {
						threadCount = list.size();
					}

					for (int i = 0; i < list.size(); i++) {
						threadList.add(i, (ForumThread) list.get(i));
					}
				} else {
					threadCount = list.size();
					for (int i = 0; i < list.size(); i++) {
						threadList.add((ForumThread) list.get(i));
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Every rebind builds a fresh adapter rather than updating the existing one.
	 */
	void refreshAdapter() {
		switch (type) {
		case 1:
			showCourseWares();
			break;
		case 2:
			showCourseFiles();
			break;
		case 3:
			showHomeWorks();
			break;
		case 4:
			showThreads();
			break;
		default:
			break;
		}
	}

	void showCourseWares() {
		// Playback started from the previous adapter is stopped before the player goes to the new
		// one.
		stopMediaPlayer();
		courseWareAdapter = new CourseFileAdapter(context, courseWareList,
				mediaPlayer);
		listView.setAdapter(courseWareAdapter);
		knowTypeList.finishRefresh();
	}

	void showCourseFiles() {
		stopMediaPlayer();
		courseFileAdapter = new CourseFileAdapter(context, courseFileList,
				mediaPlayer);
		listView.setAdapter(courseFileAdapter);
		knowTypeList.finishRefresh();
	}

	void showHomeWorks() {
		homeWorkAdapter = new HomeWorkAdapter(context, 5);
		homeWorkAdapter.setGroups(homeWorkGroups);
		expandableList.setAdapter(homeWorkAdapter);
		// The first group is opened only when one exists, since expandGroup needs a valid
		// position.
		if (homeWorkGroups.size() > 0) {
			expandableList.expandGroup(0);
		}
		homeWorkList.finishRefresh();
	}

	void showThreads() {
		threadAdapterHolder = new ThreadAdapter(context, threadList, 0);
		listView.setAdapter(threadAdapterHolder);
		knowTypeList.finishRefresh();
	}

	/**
	 * Ignores a repeat of the current id. The first choice opens the courseware tab; later ones
	 * clear all four lists and counts so every tab restarts from anchor "0", then reload only the
	 * current tab.
	 */
	public void changeKnowledge(String newKnowledgeId, String newKnowledgeName) {
		if (!newKnowledgeId.equals(knowledgeId)) {
			detailName.setText(newKnowledgeName);
			knowledgeId = newKnowledgeId;
			if (type == 0) {
				dealTabUI(courseWareTab);
			} else {
				courseWareList.clear();
				courseWareCount = 0;

				courseFileList.clear();
				courseFileCount = 0;

				homeWorkGroups.clear();
				homeWorkCount = 0;

				threadList.clear();
				threadCount = 0;
				loadData();
			}
		}
	}

	boolean isLoading = false;

	@Override
	public void onRefresh() {
		// loadMode must be set before the task runs, because the getters and add methods read it
		// to pick the anchor and where to insert.
		loadMode = 1;
		new KnowledgeLoadTask(this)
				.execute();
	}

	@Override
	public void onLoadMore() {
		loadMode = 0;
		new KnowledgeLoadTask(this)
				.execute();
	}

	// shows the "load more" footer only when a full page came back
	void updateFooter(int count) {
		// Acts only on an empty page or a load-more, so a pull-down that returned items leaves the
		// footer as it was. With pageSize 50, a count of 50 for the tab shows the footer and 37
		// hides it. Homework uses homeWorkList's footer; the other tabs use knowTypeList's.
		if (count == 0 || loadMode == 0) {
			if (type == 1) {
				if (courseWareCount == pageSize) {
					knowTypeList.setFooterVisible(true);
				} else {
					knowTypeList.setFooterVisible(false);
				}
			} else if (type == 2) {
				if (courseFileCount == pageSize) {
					knowTypeList.setFooterVisible(true);
				} else {
					knowTypeList.setFooterVisible(false);
				}
			} else if (type == 3) {
				if (homeWorkCount == pageSize) {
					homeWorkList.setFooterVisible(true);
				} else {
					homeWorkList.setFooterVisible(false);
				}
			} else if (type == 4) {
				if (threadCount == pageSize) {
					knowTypeList.setFooterVisible(true);
				} else {
					knowTypeList.setFooterVisible(false);
				}
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 hands the same group list back to the homework adapter; nothing happens
		// if the homework tab has not been shown yet.
		if (requestCode == 1) {
			if (homeWorkAdapter != null) {
				homeWorkAdapter.setGroups(homeWorkGroups);
			}
		}
	}

	/**
	 * Two-item list dialog; the chosen index goes, together with the file, to
	 * KnowledgeDeleteDialogListener.
	 */
	final void showDeleteDialog(CourseFile file) {
		String[] items = { "\u5220\u9664", "\u53d6\u6d88" };
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setIcon(R.drawable.logo);
		builder.setTitle("\u6d88\u606f");
		builder.setItems(items, new KnowledgeDeleteDialogListener(this, file));
		builder.create().show();
	}

	@Override
	public void onDestroy() {
		// Pairs with the registration in onCreateView; shutdown lets queued loads finish but
		// accepts no new ones.
		context.unregisterReceiver(downloadReceiver);
		if (executor != null) {
			executor.shutdown();
		}
		super.onDestroy();
	}

	@Override
	public void onStop() {
		// Stops playback whenever the fragment stops.
		stopMediaPlayer();
		super.onStop();
	}
}
