/*
 * Shows the groups of the selected class in a course as an expandable pull-down list, and loads
 * each group's members separately. setSelectedClass records the class and calls startLoad, which
 * clears the list and submits a load runnable paired with a handler. loadGroups fills classes from
 * the local cache or the server, and refreshGroupAdapter sorts and displays them. Adding a group
 * goes through an activity started for a result, after which onActivityResult reloads the list
 * from the cache.
 */
package slidemenu;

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
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import adapter.CourseGroupAdapter;
import app.api.CourseApi3;
import app.db.RecordDao;
import app.model.CourseInfo2;
import app.model.GroupInfo;
import app.model.GroupMember;
import app.sort.MixedItemComparator;
import com.norretix.resume.R;
import com.norretix.resume.TCCGroupAddActivity;
import com.norretix.resume.TCCGroupDetailActivity;
import com.norretix.resume.TeacherClassCourseActivity;
import com.norretix.resume.TeacherClassCourseMainActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import utility.DialogUtils;
import widget.refresh.PullDownListView;
import widget.refresh.PullDownListener;

public class FragmentTCCGroup extends Fragment implements PullDownListener {

	/**
	 * Group list shown by the adapter. refreshGroupAdapter sorts it in place, so item positions
	 * refer to the sorted order.
	 */
	public ArrayList<GroupInfo> classes = new ArrayList<GroupInfo>();
	String courseId = "";
	CourseGroupAdapter groupAdapter;
	ExpandableListView expandableListView;
	private PullDownListView pullDownListView;
	TextView classNameView;
	private FrameLayout addClassFrame;
	/**
	 * While this is null, loadGroups, openAddGroup and openGroupDetail do nothing.
	 */
	CourseInfo2 selectedClass = null;
	Context context;
	ProgressDialog progressDialog;
	/**
	 * Set to 0 when the last loadGroups used the cache, and to 1 when it asked the server.
	 */
	int loadState = 0;
	private static int threadCount = 4;
	private ExecutorService executor;
	Handler loadHandler;
	Handler refreshHandler;
	/**
	 * Set in onCreateView, so it points to the most recently created view's fragment.
	 */
	public static FragmentTCCGroup instance;

	private void initViews(View view) {
		this.pullDownListView = (PullDownListView) view
				.findViewById(R.id.lpMyClassCourseGroup);
		this.pullDownListView.setOnRefreshListener(this);
		// Groups are not paged, so the load-more footer stays hidden and onLoadMore is empty.
		this.pullDownListView.setFooterVisible(false);
		this.expandableListView = ((ExpandableListView) this.pullDownListView.listView);

		this.classNameView = ((TextView) view
				.findViewById(R.id.tvTCCGroupClass));
		this.addClassFrame = ((FrameLayout) view
				.findViewById(R.id.frmTCCGroupClass));
		executor = Executors.newFixedThreadPool(threadCount);
	}

	private void bindListeners() {
		this.expandableListView
				.setOnGroupExpandListener(new TccGroupExpandListener(this));
		this.addClassFrame.setOnClickListener(new TccGroupAddClickListener(this));
	}

	/**
	 * The cache is read only when classes is empty. If classes already has items, list stays empty
	 * and the server is asked instead.
	 */
	final void loadGroups() {
		if (this.selectedClass != null) {
			List list = new ArrayList();

			// Local cache first, server when the cache is empty
			if (classes.size() == 0)
				list = RecordDao.queryItems(this.context, this.courseId,
						this.selectedClass.classId);
			if (list.size() == 0) {
				loadState = 1;
				if (selectedClass != null)
					list = CourseApi3.getTeacherClassGroups(selectedClass.classId);
				// A null server result leaves classes untouched. A non-null one replaces it, and
				// is saved under courseId and classId only when non-empty.
				if (list != null) {
					classes.clear();
					for (int i = 0; i < list.size(); i++) {
						classes.add(i, (GroupInfo) list.get(i));
					}
					if (list.size() > 0) {
						RecordDao.saveListWithKey(this.context, this.classes,
								this.courseId, this.selectedClass.classId);
					}
				}
			} else {
				loadState = 0;
				// Cached groups are appended, which is why startLoad clears classes first.
				for (int i = 0, len = list.size() - 1; i <= len; i++)
					this.classes.add((GroupInfo) list.get(i));
			}
		}
	}

	private void startLoad() {
		// Clearing first makes loadGroups read the cache, and stops groups from being appended
		// twice.
		this.classes.clear();
		if (groupAdapter != null) {
			groupAdapter.clearGroups();
		}
		this.progressDialog = DialogUtils.showProgressDialog(this.context,
				"请稍后", "正在读取数据中...");
		this.loadHandler = new TccGroupRefreshHandler(this);
		executor.submit(new TccGroupLoadRunnable(this));

	}

	final void refreshGroupAdapter() {
		if (groupAdapter == null) {
			groupAdapter = new CourseGroupAdapter(this);
			expandableListView.setAdapter(groupAdapter);
		}
		Collections.sort(classes, new MixedItemComparator());
		groupAdapter.setGroups(classes);
		// Ends the pull-down animation whether or not the groups changed.
		this.pullDownListView.finishRefresh();
	}

	/**
	 * Makes one server call per group. For each non-null answer, it replaces that group's members
	 * and caches them under courseId, the group's classId and its id; a null answer keeps the old
	 * members.
	 */
	final void loadSubItems() {
		for (GroupInfo ci : classes) {
			List list = CourseApi3.getTeacherClassGroupMembers(ci.id);
			if (list != null) {
				if (ci.members == null) {
					ci.members = new ArrayList();
				}
				ci.members.clear();
				for (GroupMember sc : (List<GroupMember>) list) {
					ci.members.add(sc);
				}
				RecordDao.saveListWithTwoKeys(this.context, list,
						this.courseId, ci.classId, ci.id);
			}
		}
	}

	@Override
	public void onRefresh() {

		// The refresh work is handed to RefreshTask, which receives this fragment.
		new RefreshTask(this).execute(new Void[0]);
	}

	@Override
	public void onLoadMore() {

	}

	public void showItemOptions(int position) {
		String[] items = { "修改", "删除", "取消" };

		AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
		builder.setIcon(R.drawable.logo);
		builder.setTitle("操作");
		builder.setItems(items,
				new TccGroupItemDialogListener(this,
						position));
		AlertDialog dialog = builder.create();
		dialog.show();
	}

	/**
	 * isFunssview 1 hides the add-group frame, and any other value shows it. The load always
	 * restarts; with a null class, loadGroups does nothing and the list ends up empty.
	 */
	public void setSelectedClass(CourseInfo2 selectedClass, int isFunssview) {
		this.selectedClass = selectedClass;
		this.classNameView.setText((this.selectedClass == null) ? "暂无班级信息"
				: this.selectedClass.className);
		if (isFunssview == 1)
			this.addClassFrame.setVisibility(View.GONE);
		else
			this.addClassFrame.setVisibility(View.VISIBLE);
		startLoad();
	}

	public void openAddGroup() {
		if (this.selectedClass != null) {
			Intent intent = new Intent();
			intent.setClass(this.context, TCCGroupAddActivity.class);
			intent.putExtra("courseid", this.courseId);
			intent.putExtra("classid", this.selectedClass.classId);
			intent.putExtra("classname", this.selectedClass.className);
			// Request code 1 is the one onActivityResult checks for.
			startActivityForResult(intent, 1);
		}
	}

	public void openGroupDetail(int position) {
		if (this.selectedClass != null) {
			Intent intent = new Intent();
			intent.setClass(this.context, TCCGroupDetailActivity.class);
			intent.putExtra("courseid", this.courseId);
			intent.putExtra("classid", this.selectedClass.classId);
			intent.putExtra("position", position);
			startActivity(intent);
		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {
			// -1 is Activity.RESULT_OK. Success is then read from the "isSuccess" key of the
			// "TCCGroupAdd" preferences, and only "1" reloads the list.
			if ((requestCode == 1) && (resultCode == -1)) {
				SharedPreferences prefs = this.context.getSharedPreferences(
						"TCCGroupAdd", Context.MODE_PRIVATE);
				String state = prefs.getString("isSuccess", null);
				if (state.equals("1")) {
					// Groups are reread from the local cache rather than the server, and they
					// replace the current list.
					List list = RecordDao.queryItems(this.context,
							this.courseId, this.selectedClass.classId);

					if (this.classes == null)
						this.classes = new ArrayList();
					else {
						this.classes.clear();
					}
					for (int i = 0, len = list.size() - 1; i <= len; i++) {
						this.classes.add((GroupInfo) list.get(i));
					}
					refreshGroupAdapter();
				}
			}
		} catch (Exception ex) {
		}
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.context = getActivity();
		instance = this;
		int position = getArguments().getInt("position", 0);
		if (TeacherClassCourseActivity.instance != null)
			this.courseId = ((CourseInfo2) TeacherClassCourseActivity.instance.courses
					.get(position)).courseId;
		View view = inflater.inflate(R.layout.teacher_class_course_group,
				container, false);
		initViews(view);
		// bindListeners needs the views found by initViews. The host activity must be a
		// TeacherClassCourseMainActivity, because its loadClassData is called next.
		bindListeners();
		((TeacherClassCourseMainActivity) this.context).loadClassData();

		return view;
	}

}
