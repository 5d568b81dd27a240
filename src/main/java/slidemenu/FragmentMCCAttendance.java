package slidemenu;

import android.app.ProgressDialog;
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

import adapter.AttendanceDetailAdapter;
import app.api.CourseApi2;
import app.db.AttendanceRepository;
import app.model.AttendanceRecord;
import app.model.CacheType;
import app.model.CourseInfo2;
import utility.DialogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import widget.refresh.PullDownListView;
import widget.refresh.PullDownListener;

/**
 * 我的考勤：当前课程的考勤记录
 */
public class FragmentMCCAttendance extends Fragment implements PullDownListener {
	Context context;
	List attendances = new ArrayList();
	AttendanceDetailAdapter adapter;
	ListView listView;
	PullDownListView pullList;
	ProgressDialog progressDialog;
	Handler handler;
	int pageNo = 1;
	int refreshMode = 0;// 1：下拉刷新
	private String courseName = "";
	private TextView absentView, leaveView, lateView, leaveEarlyView;
	private static int POOL_SIZE = 4;
	private ExecutorService executor;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		context = getActivity();
		int position = getArguments().getInt("position", 0);
		if (MyClassCourseActivity.instance != null) {
			courseName = ((CourseInfo2) MyClassCourseActivity.instance.courses
					.get(position)).courseName;
		}
		View view = inflater.inflate(R.layout.my_class_course_attendance,
				container, false);
		initViews(view);
		progressDialog = DialogUtils.showProgressDialog(context, "请稍后", "正在加载数据...");
		handler = new AttendanceHandler(this);
		executor.submit(new AttendanceLoadRunnable(this));
		return view;
	}

	private void initViews(View view) {
		pullList = (PullDownListView) view.findViewById(R.id.lpMCCAtten);
		pullList.setOnRefreshListener(this);
		pullList.setFooterVisible(false);
		listView = pullList.listView;
		absentView = (TextView) view.findViewById(R.id.tvMCCAttenFirst);
		leaveView = (TextView) view.findViewById(R.id.tvMCCAttenSecond);
		lateView = (TextView) view.findViewById(R.id.tvMCCAttenThird);
		leaveEarlyView = (TextView) view.findViewById(R.id.tvMCCAttenFourth);
		executor = Executors.newFixedThreadPool(POOL_SIZE);
	}

	// 0：读取本地考勤，1：先从服务器更新
	final void loadAttendance(int mode) {
		if (mode == 1) {
			String lastId = "0";
			if (refreshMode == 1) {
				lastId = AttendanceRepository.loadLatestId(context, 0, "");
			}
			List records = CourseApi2.getStudentClassAttendances(lastId, CacheType.semester);
			if (records != null) {
				AttendanceRepository.saveRecords(context, records, lastId, 0, "");
			}
		}
		attendances = AttendanceRepository.loadRecords(context, courseName, CacheType.semester, 0, "");
	}

	// 统计旷课、请假、迟到、早退次数
	final void updateCounts() {
		int iLate = 0, iLeave = 0, iEarly = 0, iAbsent = 0;
		for (Object data : attendances) {
			AttendanceRecord item = (AttendanceRecord) data;
			if (item.absenceType.equals("旷课"))
				iAbsent++;
			else if (item.absenceType.equals("请假"))
				iLeave++;
			else if (item.absenceType.equals("迟到"))
				iLate++;
			else if (item.absenceType.equals("早退"))
				iEarly++;
		}
		absentView.setText("旷课：" + iAbsent);
		leaveView.setText("请假：" + iLeave);
		lateView.setText("迟到：" + iLate);
		leaveEarlyView.setText("早退：" + iEarly);
	}

	final void bindAdapter() {
		adapter = new AttendanceDetailAdapter(context, attendances);
		listView.setAdapter(adapter);
		pullList.finishRefresh();
	}

	@Override
	public void onRefresh() {
		refreshMode = 1;
		new AttendanceTask(this).execute(new Void[0]);
	}

	@Override
	public void onLoadMore() {
	}

	@Override
	public void onDestroy() {
		if (executor != null) {
			executor.shutdown();
		}
		super.onDestroy();
	}
}
