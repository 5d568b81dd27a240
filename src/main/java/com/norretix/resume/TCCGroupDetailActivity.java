/*
 * Shows a group's header details and its member list, with pull-to-refresh. onCreate takes the
 * group at the "position" extra (default 0) from FragmentTCCGroup.instance.classes and renders the
 * header. Then refresh() clears the list and runs GroupDetailRefreshRunnable on a four-thread
 * pool, replying through GroupDetailHandler; pulling down starts GroupDetailLoadTask. loadMembers
 * prefers the RecordDao cache keyed by course, class and group, falls back to CourseApi3, caches
 * non-empty network results and stores the list on group.members.
 */
package com.norretix.resume;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import imagehandler.CommonImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import adapter.MemberListAdapter;

import app.api.CourseApi3;
import app.db.RecordDao;
import app.model.GroupInfo;
import app.model.GroupMember;

import slidemenu.FragmentTCCGroup;

import utility.DateUtils;
import utility.DialogUtils;

import widget.refresh.PullDownListView;
import widget.refresh.PullDownListener;

/**
 * 教师端小组详细信息页
 */
public class TCCGroupDetailActivity extends BaseActivity implements PullDownListener {

	Button returnButton;

	TextView nameView;
	TextView sloganView;
	TextView creatorView;
	TextView ctView;

	PullDownListView pullList;
	ListView memberListView;

	CommonImageView avatar;
	ProgressDialog progressDialog;

	MemberListAdapter adapter;

	private ExecutorService executor;
	Handler handler;

	private String courseId = "";
	private String classId = "";

	/**
	 * 1 when the last loadMembers call took the network path, 0 when it used the local cache.
	 */
	int fromNetwork = 0;

	public ArrayList members = new ArrayList();
	private GroupInfo group = null;

	/**
	 * The footer is hidden because onLoadMore does nothing.
	 */
	private void initViews() {
		pullList = (PullDownListView) findViewById(R.id.lpTCCGroupDetail);
		pullList.setOnRefreshListener(this);
		pullList.setFooterVisible(false);

		memberListView = pullList.listView;

		avatar = (CommonImageView) findViewById(R.id.imgMCCGroupListHeader);
		nameView = (TextView) findViewById(R.id.tvTCCGroupDetailName);
		sloganView = (TextView) findViewById(R.id.tvTCCGroupDetailSlogan);
		creatorView = (TextView) findViewById(R.id.tvTCCGroupDetailCreator);
		ctView = (TextView) findViewById(R.id.tvTCCGroupDetailCT);

		returnButton = (Button) findViewById(R.id.btnTCCGroupDetailReturn);

		// Created only here, so it stays null if onCreate finishes early; onDestroy checks for
		// that.
		executor = Executors.newFixedThreadPool(4);
	}

	private void showGroup() {
		if (group != null) {
			nameView.setText(group.name);
			sloganView.setText(group.slogan);
			creatorView.setText(group.creator);
			ctView.setText(DateUtils.convertDateFormat("yyyy-MM-dd HH:mm:ss", group.createTime));

			// A blank headImg uses the default avatar; otherwise the first character is dropped
			// before loading, so "/img/a.png" becomes "img/a.png".
			if (group.headImg.trim().equals("")) 
				avatar.setResourceId(R.drawable.default_avatar);
			else 
				avatar.load(group.headImg.substring(1), this, 139876, 1);
		} else {
			nameView.setText("");
			sloganView.setText("");
			creatorView.setText("");
			ctView.setText("");

			avatar.setResourceId(R.drawable.default_avatar);
		}
	}

	/**
	 * A null group just empties the list.
	 */
	final void loadMembers() {
		if (group == null) {
			members.clear();
			return;
		}

		List ret = new ArrayList();

		// 列表为空时，先尝试从本地加载
		if (members.size() == 0) 
			ret = RecordDao.queryDetailListByKeys(this.getApplicationContext(), courseId, classId, group.id);

		if (ret.size() == 0) {
			// 如果本地读取没有记录，则从网络直接读取
			fromNetwork = 1;

			ret = CourseApi3.getTeacherClassGroupMembers(group.id);
			// A null result leaves members as it was; an empty result clears members but writes
			// nothing to the cache.
			if (ret != null) {
				members.clear();
				for (int i = 0; i < ret.size(); i++)
					members.add(i, ((GroupMember)ret.get(i)));

				if (ret.size() > 0) 
					RecordDao.saveListWithTwoKeys(this.getApplicationContext(), members, 
							courseId, classId, group.id);
			}
		} else {
			fromNetwork = 0;
			// This path is reached only when members was empty, so appending cannot duplicate
			// entries.
			for (int i = 0; i <= ret.size() - 1; i++) 
				members.add((GroupMember)ret.get(i));
		}

		// The group record now shares this list object.
		group.members = members;
	}

	/**
	 * Clears the list and adapter first so stale members are not shown while loading; the handler
	 * is set before the runnable is queued.
	 */
	private void refresh() {
		members.clear();
		if (adapter != null)
			adapter.clear();

		progressDialog = DialogUtils.showProgressDialog(this, "请稍后",
				"正在读取数据中...");
		handler = new GroupDetailHandler(this);
		executor.submit(new GroupDetailRefreshRunnable(this));
	}

	/**
	 * Creates the adapter on first use and afterwards only swaps its data.
	 */
	final void showMembers() {
		if (adapter == null) {
			adapter = new MemberListAdapter(this);
			memberListView.setAdapter(adapter);
		}
		adapter.setMembers(members);
	}

	// 刷新
	@Override
	public void onRefresh() {
		new GroupDetailLoadTask(this).execute();
	}

	// 加载更多
	@Override
	public void onLoadMore() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.teacher_class_course_group_detail);

		// 获取课程ID传值
		courseId = getIntent().getStringExtra("courseid");
		classId = getIntent().getStringExtra("classid");

		// A missing position extra shows the first group in the list.
		int position = getIntent().getIntExtra("position", 0);
		// Closes right away when the group list is gone; views and executor are then never
		// created.
		if (FragmentTCCGroup.instance == null) {
			finish();
		} else {
			group = FragmentTCCGroup.instance.classes.get(position);

			initViews();
			showGroup();
			returnButton.setOnClickListener(new GroupDetailCloseListener(this));

			refresh();
		}
	}

	@Override
	protected void onDestroy() {
		// Stops the pool from accepting new work; queued tasks may still run.
		if (executor != null) {
			executor.shutdown();
		}
		super.onDestroy();
	}
}
