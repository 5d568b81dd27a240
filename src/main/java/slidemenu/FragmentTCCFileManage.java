/*
 * Shows the file list of one course in a pull-down list, filtered by a class id, and plays files
 * through one shared MediaPlayer. loadFiles fills allFiles from the local cache or the server,
 * depending on loadMode, and rebuilds filteredFiles. refreshDisplayedList and filterByClass then
 * copy the chosen list into displayedFiles, which is the list the adapter holds. Pull-to-refresh
 * and load-more only set loadMode and reset the counters before starting a load task. The download
 * receiver is registered in onCreateView and unregistered in onDestroy.
 */
package slidemenu;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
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
import android.widget.Toast;

import adapter.CourseFileAdapter;
import app.api.CourseApi3;
import app.db.RecordDao;
import app.model.CourseFile;
import app.model.CourseInfo2;
import com.norretix.resume.R;
import com.norretix.resume.TeacherClassCourseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import utility.DialogUtils;
import widget.refresh.PullDownListView;
import widget.refresh.PullDownListener;

public class FragmentTCCFileManage extends Fragment implements PullDownListener {

	String courseId = "";
	CourseFileAdapter adapter;
	PullDownListView pullDownListView;
	ListView listView;
	ProgressDialog progressDialog;
	/**
	 * The adapter's backing list. It is cleared and refilled in place, so the adapter picks up
	 * changes after notifyDataSetChanged.
	 */
	public List<CourseFile> displayedFiles = new ArrayList<CourseFile>();
	/**
	 * Holds the files of allFiles whose type equals filterClassId. It is rebuilt from allFiles
	 * whenever the filter is not "0".
	 */
	public List<CourseFile> filteredFiles = new ArrayList<CourseFile>();
	/**
	 * Every loaded file. Refresh results go to the front and load-more results to the end, so the
	 * first id anchors a refresh and the last id anchors the next page.
	 */
	public List<CourseFile> allFiles = new ArrayList<CourseFile>();

	int pageSize = 20;
	/**
	 * Set to 1 when the last loadFiles went to the server, and to 0 when it used the local cache.
	 */
	int loadedFromServer = 0;
	// 0 = load more, 1 = pull to refresh, 2 = reload from the start
	int loadMode = 0;
	/**
	 * Paging anchor sent to the server. "0" is used when there is no anchor.
	 */
	private String lastFileId = "0";
	int hasMoreData = 0;
	int totalFiles = 0;
	/**
	 * Stays empty until filterByClass runs. "0" means all files; any other value is matched
	 * against CourseFile.type.
	 */
	String filterClassId = "";
	MediaPlayer mediaPlayer = new MediaPlayer();
	/**
	 * Number of files from the last state-1 server load that pass the current filter.
	 * showImportToast displays it.
	 */
	int importedCount = 0;
	BroadcastReceiver downloadReceiver = new FileDownloadReceiver(this);
	boolean busy = false;
	Context context;
	CourseFile selectedFile = null;
	private static int threadCount = 4;
	private ExecutorService executor;
	Handler refreshHandler;
	Handler loadHandler;
	private LayoutInflater layoutInflater;

	private void initViews(View view) {
		this.pullDownListView = (PullDownListView) view
				.findViewById(R.id.lpMyClassCourseFD);
		this.pullDownListView.setOnRefreshListener(this);
		this.pullDownListView.setFooterVisible(true);
		this.listView = this.pullDownListView.listView;
		executor = Executors.newFixedThreadPool(threadCount);
	}

	private void startInitialLoad() {
		progressDialog = DialogUtils.showProgressDialog(this.context, "请稍后",
				"正在读取数据中...");
		this.loadHandler = new TccFileManageRefreshHandler(this);
		executor.submit(new TccFileManageLoadRunnable(this));
	}

	/**
	 * Chooses the server state and anchor from loadMode. Modes 2 and 1 send state 1: mode 2 sends
	 * anchor "0", and mode 1 sends the first file's id, or "0" when nothing is loaded. Mode 0
	 * keeps state 0 and uses the last file's id.
	 */
	final void loadFiles() {
		this.importedCount = 0;
		int state = 0;
		if (loadMode == 2) {
			this.lastFileId = "0";
			state = 1;
		} else if (loadMode == 1) {
			if (allFiles.size() > 0) {
				lastFileId = String.valueOf(allFiles.get(0).id);
				state = 1;
			} else {
				lastFileId = "0";
				state = 1;
			}
		} else {
			if (allFiles.size() > 0) {
				lastFileId = String.valueOf(allFiles
						.get(allFiles.size() - 1).id);
			}
		}
		// The cache is used only for a load-more while nothing is loaded. With state 1 the cached
		// result is discarded and the server call below replaces it.
		List files = new ArrayList();

		// Local cache is only used when nothing is loaded yet
		if (allFiles.size() == 0) {
			files = loadLocalFiles();
		}
		if (state == 0 && files.size() != 0) {
			loadedFromServer = 0;
			for (int i = 0, len = files.size() - 1; i <= len; i++)
				allFiles.add((CourseFile) files.get(i));
		} else {
			loadedFromServer = 1;
			// Example: a refresh with the first loaded id 512 passes lastFileId "512", state "1"
			// and size "20".
			files = CourseApi3.getCourseFiles(courseId, lastFileId,
					String.valueOf(state), String.valueOf(pageSize));
			if (files != null) {
				if (loadMode == 2)
					allFiles.clear();
				for (int i = 0; i < files.size(); i++) {
					if (state == 1) {
						// Inserting at index i keeps the server order while placing the whole
						// batch ahead of the existing files. Only this branch counts
						// importedCount.
						allFiles.add(i, (CourseFile) files.get(i));
						if (((CourseFile) files.get(i)).type.equals(filterClassId)
								|| filterClassId.equals("0"))
							importedCount++;
					} else {
						allFiles.add((CourseFile) files.get(i));
					}
				}
				if (files.size() > 0) {
					hasMoreData = 1;
					// The cache is rewritten only when the server returned at least one file. An
					// empty or null response sets hasMoreData to 0 and leaves the cache unchanged.
					RecordDao.replaceFiles(this.context, this.allFiles,
							courseId, this.pageSize);
				} else {
					hasMoreData = 0;
				}
			} else {
				hasMoreData = 0;
			}
		}

		// This also runs while filterClassId is still empty; then only files whose type is the
		// empty string are kept.
		if (!this.filterClassId.equals("0")) {
			filteredFiles.clear();
			for (CourseFile file : allFiles) {
				if (file.type.equals(filterClassId))
					filteredFiles.add(file);
			}
		}

		// totalFiles counts only this batch, whether it came from the cache or the server, not the
		// whole of allFiles.
		if (files != null)
			totalFiles = files.size();
		else {
			totalFiles = 0;
		}
	}

	final void refreshDisplayedList() {
		// Does nothing until a filter is set, so rows appear only after filterByClass has run.
		if (this.filterClassId.length() != 0) {
			this.displayedFiles.clear();
			if (this.filterClassId.equals("0")) {
				for (CourseFile file : this.allFiles)
					this.displayedFiles.add(file);
			} else {
				for (CourseFile file : this.filteredFiles) {
					this.displayedFiles.add(file);
				}
			}

			this.adapter.notifyDataSetChanged();
		}
	}

	final void showImportToast() {
		View view = this.layoutInflater.inflate(R.layout.my_toast, null);
		Toast toast = new Toast(this.context);
		toast.setView(view);
		((TextView) view.findViewById(R.id.TextViewInfo))
				.setText("导入了：" + this.importedCount + "条资料");
		toast.setGravity(49, 0, 60);
		toast.setDuration(1);
		toast.show();
	}

	/**
	 * Returns the cached files for courseId. When there are any, it also starts a sync task with
	 * them.
	 */
	private List loadLocalFiles() {
		List list = RecordDao.queryDetailList(this.context, this.courseId);
		if ((list != null) && (list.size() > 0)) {
			new TccFileManageSyncTask(this).execute(new List[] { list });
		}
		return list;
	}

	/**
	 * Stops and resets the shared player. Any exception is printed and swallowed, so onStop and
	 * filterByClass carry on.
	 */
	final void stopPlayback() {
		try {
			if (this.mediaPlayer != null) {
				if (this.mediaPlayer.isPlaying()) {
					this.mediaPlayer.stop();
				}
				this.mediaPlayer.reset();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final void showOptionsDialog() {
		String[] items = { "删除", "取消" };

		AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
		builder.setIcon(R.drawable.logo);
		builder.setTitle("消息");
		// The listener receives this fragment and handles whichever item is chosen.
		builder.setItems(items,
				new TccFileManageDeleteDialogListener(this));
		AlertDialog dialog = builder.create();
		dialog.show();
	}

	@Override
	public void onRefresh() {
		this.loadMode = 1;
		this.totalFiles = 0;
		this.hasMoreData = 0;
		new TccFileManageLoadTask(this).execute(new Void[0]);
	}

	public void filterByClass(String classId) {
		this.loadMode = 0;
		this.filterClassId = classId;
		// With "0" and nothing loaded yet, a full initial load starts and the method returns
		// without rebuilding the adapter.
		if (this.filterClassId.equals("0")) {
			if (allFiles.size() == 0) {
				startInitialLoad();
				return;
			}
			displayedFiles.clear();
			for (CourseFile file : allFiles) {
				displayedFiles.add(file);
			}
		} else {
			this.filteredFiles.clear();
			for (CourseFile file : allFiles) {
				if (file.type.equals(this.filterClassId))
					this.filteredFiles.add(file);
			}
			this.displayedFiles.clear();
			for (CourseFile file : this.filteredFiles) {
				this.displayedFiles.add(file);
			}
		}
		// Playback stops before the adapter is replaced, because the new adapter is given the same
		// MediaPlayer.
		stopPlayback();
		this.adapter = new CourseFileAdapter(this.context, this.displayedFiles,
				this.mediaPlayer);
		this.listView.setAdapter(adapter);
		// Example: 12 displayed files with pageSize 20 hides the footer; 20 or more shows it.
		if (this.displayedFiles.size() < pageSize)
			this.pullDownListView.setFooterVisible(false);
		else {
			this.pullDownListView.setFooterVisible(true);
		}
		this.pullDownListView.finishRefresh();
	}

	@Override
	public void onLoadMore() {
		this.loadMode = 0;
		this.totalFiles = 0;
		this.hasMoreData = 0;
		new TccFileManageLoadTask(this).execute(new Void[0]);
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.layoutInflater = inflater;
		this.context = getActivity();
		// The position argument indexes the host activity's course list. If that activity instance
		// is null, courseId stays empty.
		int position = getArguments().getInt("position", 0);
		if (TeacherClassCourseActivity.instance != null)
			this.courseId = ((CourseInfo2) TeacherClassCourseActivity.instance.courses
					.get(position)).courseId;
		View view = inflater.inflate(R.layout.my_class_course_file_download,
				container, false);
		initViews(view);
		// The receiver holds this fragment and stays registered until onDestroy.
		this.context.registerReceiver(this.downloadReceiver, new IntentFilter(
				"android.intent.action.DOWNLOAD_COMPLETE"));
		this.listView
				.setOnItemClickListener(new TccFileManageItemClickListener(this));

		return view;
	}

	public void onDestroy() {
		this.context.unregisterReceiver(this.downloadReceiver);
		if (executor != null) {
			// shutdown lets tasks already submitted finish but accepts no new ones.
			executor.shutdown();
		}
		super.onDestroy();
	}

	public void onStop() {
		stopPlayback();
		super.onStop();
	}
}
