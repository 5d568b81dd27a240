package slidemenu;

import android.app.ProgressDialog;
import android.content.Context;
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

import com.norretix.resume.MyClassCourseActivity;
import com.norretix.resume.R;

import adapter.CourseFileAdapter;
import app.api.CourseApi;
import app.db.DatabaseOps;
import app.model.CourseFile;
import app.model.CourseInfo2;
import utility.DialogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import widget.refresh.PullDownListView;
import widget.refresh.PullDownListener;

/**
 * 课程资料下载：按资料类型筛选
 */
public class FragmentMCCFileDownLoad extends Fragment implements PullDownListener {

	Context activity;
	String courseId = "";
	// 资料类型筛选："0" 全部
	String filterId = "";
	// 当前显示的资料
	List allFiles = new ArrayList();
	// 已加载的全部资料
	List<CourseFile> loadedFiles = new ArrayList<CourseFile>();
	List filteredFiles = new ArrayList();
	CourseFileAdapter fileAdapter;
	MediaPlayer player = new MediaPlayer();
	PullDownListView pullList;
	ListView listView;
	ProgressDialog progressDialog;
	Handler handler;
	int pageSize = 20;
	// 数据来源：0 本地，1 服务器
	int pageStart = 0;
	// 0 加载更多，1 下拉刷新，2 从头重新加载
	int pageMode = 0;
	int hasMore = 0;
	int loadedCount = 0;
	int importedCount = 0;
	private LayoutInflater layoutInflater;
	private static int threadCount = 4;
	private ExecutorService executor;

	private void initViews(View view) {
		pullList = (PullDownListView) view.findViewById(R.id.lpMyClassCourseFD);
		pullList.setOnRefreshListener(this);
		pullList.setFooterVisible(true);
		listView = pullList.listView;
		executor = Executors.newFixedThreadPool(threadCount);
	}

	private void startLoading() {
		progressDialog = DialogUtils.showProgressDialog(activity, "请稍后",
				"正在读取数据中...");
		handler = new FileDownloadHandler(this);
		executor.submit(new FileDownloadRunnable(this));
	}

	final void loadFiles() {
		importedCount = 0;
		int state = 0;
		String lastId = "0";
		if (pageMode == 2) {
			state = 1;
		} else if (pageMode == 1) {
			state = 1;
			if (loadedFiles.size() > 0)
				lastId = loadedFiles.get(0).id;
		} else if (loadedFiles.size() > 0) {
			lastId = loadedFiles.get(loadedFiles.size() - 1).id;
		}

		List files = new ArrayList();
		// 尚未加载时先读取本地缓存
		if (loadedFiles.size() == 0) {
			files = loadLocalFiles();
		}
		if (state == 0 && files.size() != 0) {
			pageStart = 0;
			for (int i = 0; i < files.size(); i++)
				loadedFiles.add((CourseFile) files.get(i));
		} else {
			pageStart = 1;
			files = CourseApi.getStudentCourseFiles(courseId, lastId,
					String.valueOf(state), String.valueOf(pageSize));
			if (files != null) {
				if (pageMode == 2)
					loadedFiles.clear();
				for (int i = 0; i < files.size(); i++) {
					CourseFile file = (CourseFile) files.get(i);
					if (state == 1) {
						loadedFiles.add(i, file);
						if (filterId.equals("0") || filterId.equals(file.type))
							importedCount++;
					} else {
						loadedFiles.add(file);
					}
				}
				if (files.size() > 0) {
					hasMore = 1;
					DatabaseOps.clearBatch(activity, loadedFiles, courseId, pageSize);
				} else {
					hasMore = 0;
				}
			} else {
				hasMore = 0;
			}
		}

		if (!filterId.equals("0")) {
			filteredFiles.clear();
			for (CourseFile file : loadedFiles) {
				if (filterId.equals(file.type))
					filteredFiles.add(file);
			}
		}

		if (files != null)
			loadedCount = files.size();
		else
			loadedCount = 0;
	}

	private List loadLocalFiles() {
		List list = DatabaseOps.loadSummaries(activity, courseId);
		if (list != null && list.size() > 0) {
			// 同步资料的下载次数
			new ForumTopicStateLoader(this).execute(list);
		}
		return list;
	}

	final void refreshList() {
		if (filterId.length() != 0) {
			allFiles.clear();
			if (filterId.equals("0")) {
				allFiles.addAll(loadedFiles);
			} else {
				allFiles.addAll(filteredFiles);
			}
			if (fileAdapter != null)
				fileAdapter.notifyDataSetChanged();
		}
	}

	final void showImportToast() {
		View view = layoutInflater.inflate(R.layout.my_toast, null);
		Toast toast = new Toast(activity);
		toast.setView(view);
		((TextView) view.findViewById(R.id.TextViewInfo)).setText("导入了："
				+ importedCount + "条资料");
		toast.setGravity(49, 0, 60);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.show();
	}

	final void stopPlayer() {
		try {
			if (player != null) {
				if (player.isPlaying()) {
					player.stop();
				}
				player.reset();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void filterByClass(String typeId) {
		pageMode = 0;
		filterId = typeId;
		if (filterId.equals("0")) {
			if (loadedFiles.size() == 0) {
				startLoading();
				return;
			}
			allFiles.clear();
			allFiles.addAll(loadedFiles);
		} else {
			filteredFiles.clear();
			for (CourseFile file : loadedFiles) {
				if (filterId.equals(file.type))
					filteredFiles.add(file);
			}
			allFiles.clear();
			allFiles.addAll(filteredFiles);
		}
		stopPlayer();
		fileAdapter = new CourseFileAdapter(activity, allFiles, player);
		listView.setAdapter(fileAdapter);
		if (allFiles.size() < pageSize)
			pullList.setFooterVisible(false);
		else
			pullList.setFooterVisible(true);
		pullList.finishRefresh();
	}

	@Override
	public void onRefresh() {
		pageMode = 1;
		loadedCount = 0;
		hasMore = 0;
		new FileDownloadTask(this).execute(new Void[0]);
	}

	@Override
	public void onLoadMore() {
		pageMode = 0;
		loadedCount = 0;
		hasMore = 0;
		new FileDownloadTask(this).execute(new Void[0]);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		layoutInflater = inflater;
		activity = getActivity();
		int position = getArguments().getInt("position", 0);
		if (MyClassCourseActivity.instance != null)
			courseId = ((CourseInfo2) MyClassCourseActivity.instance.courses
					.get(position)).courseId;
		View view = inflater.inflate(R.layout.my_class_course_file_download,
				container, false);
		initViews(view);
		return view;
	}

	@Override
	public void onStop() {
		stopPlayer();
		super.onStop();
	}

	@Override
	public void onDestroy() {
		if (executor != null) {
			executor.shutdown();
		}
		super.onDestroy();
	}
}
