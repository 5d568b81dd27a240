/*
 * Manages the assistants of one course on the teacher side, optionally narrowed to one class, and
 * lets the teacher add or act on them. fetchAssistants gets assistants from the API and saves them
 * to a local store, and displayAssistants reads them back from that store for the chosen class, so
 * the list shows what was last saved. selectClass sets the class filter and starts a reload.
 * onCreateView also asks the host activity, which must be a TeacherClassCourseMainActivity, to
 * load its class data. When no class is chosen, "0" is passed as the class id to both the fetch
 * and the query.
 */
package slidemenu;

import android.app.Activity;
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
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import adapter.AssistantAdapter;
import app.api.CourseApi3;
import app.db.RecordDao;
import app.model.AssistantInfo;
import app.model.CourseInfo2;
import com.norretix.resume.R;
import com.norretix.resume.TCCAssistantAddActivity;
import com.norretix.resume.TeacherClassCourseActivity;
import com.norretix.resume.TeacherClassCourseMainActivity;
import utility.DialogUtils;
import widget.refresh.PullDownListView;
import widget.refresh.PullDownListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FragmentTCCAssistant extends Fragment implements PullDownListener {

	PullDownListView pullDownList;

	private ListView listView;
	Context context;
	public static FragmentTCCAssistant instance = null;

	AssistantAdapter assistantAdapter;

	/**
	 * Replaced on each display and by showItemActions; the clear in reloadAssistants empties
	 * whichever list it holds at that moment.
	 */
	public ArrayList<AssistantInfo> items = new ArrayList<AssistantInfo>();

	String courseId = "";

	private FrameLayout classSelectLayout;
	TextView classLabel;

	/**
	 * null means all classes, and the label then reads accordingly.
	 */
	private CourseInfo2 selectedClass = null;

	
	Handler handler;
	Handler refreshHandler;
	private static int POOL_SIZE = 4;
	private ExecutorService executor;
	 ProgressDialog progressDialog;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		context = getActivity();
		instance = this;
		Bundle bundle = getArguments();
		int position = bundle.getInt("position", 0);
		 // Without the activity instance, courseId stays empty.
		 if (TeacherClassCourseActivity.instance != null)
		 {
			 courseId = ((CourseInfo2) TeacherClassCourseActivity.instance.courses.get(position)).courseId;
		 }
		 
		View view = inflater.inflate(R.layout.teacher_class_course_assistant,
				container, false);

		initViews(view);

		bindListeners();

		((TeacherClassCourseMainActivity) context).loadClassData();

		return view;
	}

	private void initViews(View view) {

		pullDownList = (PullDownListView) view
				.findViewById(R.id.lpTCCAssistant);
		pullDownList.setOnRefreshListener(this);
		pullDownList.setFooterVisible(false);
		listView = pullDownList.listView;

		classLabel = (TextView) view
				.findViewById(R.id.tvTCCAssClass);
		classSelectLayout = (FrameLayout) view
				.findViewById(R.id.frmTCCAssClass);
		executor = Executors.newFixedThreadPool(POOL_SIZE);
	}

	// Offers the actions available for the assistant at the given position
	final void showItemActions(int position) {
		// Takes a shallow copy of the adapter's list, so items holds the rows as shown when the
		// menu opened. The four actions are detail, edit, delete and cancel, and the listener is
		// given the tapped position.
		items = (ArrayList<AssistantInfo>) assistantAdapter.items.clone();
		String[] actions = { "详细", "修改", "删除", "取消" };
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setIcon(R.drawable.logo);
		builder.setTitle("操作");
		builder.setItems(actions, new TccAssistantItemDialogListener(this, position));
		builder.create().show();
	}

	private void bindListeners() {
		listView.setOnItemClickListener(new TccAssistantItemClickListener(this));
		classSelectLayout.setOnClickListener(new TccAssistantAddClickListener(this));

	}

		
	 final void fetchAssistants()
	{
		 // The results go to the local store, not to items; displayAssistants must run afterwards
		 // to show them.
		 List assitantList = CourseApi3.getCourseClassAssistantDetails(courseId,selectedClass==null? "0" : selectedClass.classId);
			RecordDao.saveList(context,assitantList,courseId);
	 }
	private void reloadAssistants() 
	{

		// Both the backing list and the adapter are emptied before the progress dialog appears.
		items.clear();
		if (assistantAdapter != null) {
			assistantAdapter.clear();
		}
		
		progressDialog = DialogUtils.showProgressDialog(context,
				"请稍后", "正在读取数据中...");
		
		// A fresh handler is stored before the runnable is submitted, replacing any earlier one.
		handler= new TccAssistantRefreshHandler(this);
		executor.submit(new TccAssistantSendRunnable(this));

	}
	
	
	 final void displayAssistants()
	{
		 
		items = (ArrayList<AssistantInfo>) RecordDao
				.queryAssistantsOfClass(
						context,
						courseId,
						selectedClass == null ? "0"
								: selectedClass.classId);
		
		// The adapter is created once, on the first display, and reused afterwards.
		if (assistantAdapter == null) {
			assistantAdapter = new AssistantAdapter(context);
			listView.setAdapter(assistantAdapter);
		}
		assistantAdapter.setItems(items);
		pullDownList.finishRefresh();
	 }

	

	@Override
	public void onRefresh() {
			// Pull-down hands off to a task; the footer is hidden in initViews, so onLoadMore
			// below does nothing.
			new TccAssistantLoadTask(this).execute();
			
	}

	
	public void selectClass(CourseInfo2 item, int value) {
		selectedClass = item;

		classLabel
				.setText(selectedClass == null ? "全部" : selectedClass.className);

		// A value of 1 hides the class picker; any other value shows it.
		if (value == 1) {
			classSelectLayout.setVisibility(View.GONE);
		} else {
			classSelectLayout.setVisibility(View.VISIBLE);
		}

		reloadAssistants();

	}

	@Override
	public void onLoadMore() {
		
	}


	public void openAddAssistant() {
		Intent intent = new Intent();
		intent.setClass(context, TCCAssistantAddActivity.class);
		intent.putExtra("courseid", courseId);
		// onActivityResult matches request code 1.
		startActivityForResult(intent, 1);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		try {
			if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
				// The add screen's outcome is read from shared preferences, not from the result
				// intent. A missing key gives null, and the exception from equals is swallowed by
				// the empty catch, so the list is not refreshed.
				SharedPreferences mySharedPreferences = context.getSharedPreferences(
						"TCCAssAdd", Activity.MODE_PRIVATE);
				String isSuccess = mySharedPreferences.getString("isSuccess",
						null);
				// Only re-reads the local store; no network fetch is made.
				if (isSuccess.equals("1"))
					displayAssistants();
			}
		} catch (Exception e) {
		}
	}



}
