/*
 * Picker that pages through class students not yet in a group, on behalf of TCCGroupAddActivity.
 * It starts from TCCGroupAddActivity.instance.selectedMembers and the group's current members.
 * loadMembers writes the grown list back to selectedMembers. The first load runs
 * GroupSelMemberLoadRunnable on a pool with GroupSelMemberHandler; pull-down (loadMode 1) and
 * load-more (loadMode 0) go through GroupSelMemberLoadTask. refreshAdapter feeds the adapter this
 * list and the add screen's tempMembers.
 */
package com.norretix.resume;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import adapter.SelectableMemberAdapter;

import app.api.CourseApi3;
import app.model.GroupMember;

import utility.DialogUtils;

import widget.refresh.PullDownListView;
import widget.refresh.PullDownListener;

/**
 * 选择参与的成员
 */
public class TCCGroupSelMemberActivity extends BaseActivity implements PullDownListener {

	Button returnButton;
	Button okButton;

	PullDownListView pullList;
	ListView memberListView;

	ProgressDialog progressDialog;
	SelectableMemberAdapter adapter;

	private ExecutorService executor;

	/**
	 * The edited group's existing members, or null when a new group is being created.
	 */
	List selectedMembers;
	Handler handler;

	private String classId = "";

	/**
	 * 0 fetches entries after the last loaded member, 1 fetches entries before the first; sent to
	 * the API as "0" or "1".
	 */
	int loadMode = 0;
	int pageSize = 20;
	/**
	 * Size of the latest load-more batch; pull-down loads leave it unchanged.
	 */
	int lastCount = 0;

	public ArrayList members = null;

	private void initViews() {
		pullList = (PullDownListView) findViewById(R.id.lpTCCGMMember);
		pullList.setOnRefreshListener(this);
		pullList.setFooterVisible(false);

		memberListView = pullList.listView;

		returnButton = (Button) findViewById(R.id.btnTCCGMReturn);
		okButton = (Button) findViewById(R.id.btnTCCGMOK);

		executor = Executors.newFixedThreadPool(4);
	}

	/**
	 * The cursor is "0" for an empty list; otherwise, for member ids [5, 8, 11], mode 0 sends "11"
	 * and mode 1 sends "5", always with a page size of "20".
	 */
	final void loadMembers() {
		String id = "0";
		if (members == null || members.size() <= 0)
			id = "0";
		else {
			if (loadMode == 0)
				id = ((GroupMember)members.get(members.size() - 1)).id;
			else
				id = ((GroupMember)members.get(0)).id;
		}
		List ret = CourseApi3.getClassNonGroupStudents(classId, id,
				String.valueOf(loadMode), String.valueOf(pageSize));
		if (ret != null) {
			if (members == null)
				members = new ArrayList();

			if (loadMode == 1) {
				// Pull-down results go to the front in returned order: [1, 2] added to [5, 8, 11]
				// gives [1, 2, 5, 8, 11].
				for (int i = 0; i < ret.size(); i++)
					members.add(i, (GroupMember)ret.get(i));
			} else {
				for (int i = 0; i < ret.size(); i++)
					members.add((GroupMember)ret.get(i));

				lastCount = ret.size();
			}

			// Written back so that reopening the picker starts from the list already loaded.
			TCCGroupAddActivity.instance.selectedMembers = members;
		}
	}

	private void startLoad() {
		progressDialog = DialogUtils.showProgressDialog(this, "请稍后",
				"正在读取数据中...");

		handler = new GroupSelMemberHandler(this);
		executor.submit(new GroupSelMemberLoadRunnable(this));
	}

	/**
	 * The adapter is built once with the group's existing members; later calls only pass new data.
	 */
	final void refreshAdapter() {
		if (adapter == null) {
			adapter = new SelectableMemberAdapter(this, selectedMembers);
			memberListView.setAdapter(adapter);
		}

		adapter.setMembers(members, TCCGroupAddActivity.instance.tempMembers);
	}

	// 刷新
	@Override
	public void onRefresh() {
		loadMode = 1;
		new GroupSelMemberLoadTask(this).execute();
	}

	// 加载更多
	@Override
	public void onLoadMore() {
		loadMode = 0;
		new GroupSelMemberLoadTask(this).execute();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.teacher_class_course_gm_select);

		// 获取班级ID传值
		classId = getIntent().getStringExtra("classid");
		// Closes immediately without the add screen, leaving views and executor uncreated.
		if (TCCGroupAddActivity.instance == null) {
			finish();
		} else {
			// Shares the add screen's list object, so loads here extend that list directly.
			members = TCCGroupAddActivity.instance.selectedMembers;
			selectedMembers = (TCCGroupAddActivity.instance.group ==null)?null:TCCGroupAddActivity.instance.group.members;

			initViews();

			returnButton.setOnClickListener(new GroupSelMemberCloseListener(this));
			okButton.setOnClickListener(new GroupSelMemberSaveListener(this));

			startLoad();
		}
	}

	@Override
	protected void onDestroy() {
		// The pool exists only if onCreate got past the early finish.
		if (executor != null) {
			executor.shutdown();
		}
		super.onDestroy();
	}
}
