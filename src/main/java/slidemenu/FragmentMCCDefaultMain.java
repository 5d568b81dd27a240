package slidemenu;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.norretix.resume.MyClassCourseActivity;
import com.norretix.resume.R;

import adapter.HomeworkAdapter;
import app.api.CourseApi;
import app.db.DatabaseOps;
import app.model.CourseInfo2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 课程首页：显示最新的作业
 */
public class FragmentMCCDefaultMain extends Fragment {
	public static FragmentMCCDefaultMain instance = null;
	public List homeworks = new ArrayList();
	HomeworkAdapter homeworkAdapter;
	Context activity;
	TextView noDataView;
	ListView homeworkList;
	Handler handler;
	private String courseId = "";
	private int pageSize = 5;
	private static int POOL_SIZE = 4;
	private ExecutorService executor;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		activity = getActivity();
		instance = this;
		int position = getArguments().getInt("position", 0);
		if (MyClassCourseActivity.instance != null) {
			courseId = ((CourseInfo2) MyClassCourseActivity.instance.courses
					.get(position)).courseId;
		}

		View view = inflater.inflate(R.layout.my_class_course_default,
				container, false);
		initViews(view);
		homeworkList.setOnItemClickListener(new DefaultMainItemClickListener(this));
		loadData();

		return view;
	}

	private void initViews(View view) {
		homeworkList = (ListView) view.findViewById(R.id.lvMCCHWDefault);
		noDataView = (TextView) view.findViewById(R.id.tvMyClassCourseHWNoData);
		executor = Executors.newFixedThreadPool(POOL_SIZE);
	}

	private void loadData() {
		handler = new DefaultMainHandler(this);
		executor.submit(new DefaultMainLoadRunnable(this));
	}

	// 加载最新作业：0 本地缓存，1 服务器
	final void loadHomework(int mode) {
		List list;
		if (mode == 0) {
			list = DatabaseOps.loadItems(activity, courseId);
		} else {
			list = CourseApi.getStudentHomeworks(courseId, "0", "1",
					String.valueOf(pageSize));
		}
		if (list == null) {
			homeworks = null;
			return;
		}
		homeworks = new ArrayList();
		for (int i = 0; i < list.size() && i < pageSize; i++) {
			homeworks.add(list.get(i));
		}
	}

	@Override
	public void onDestroy() {
		if (executor != null) {
			executor.shutdown();
		}
		super.onDestroy();
	}
}
