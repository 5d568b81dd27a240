/*
 * Shows the users who voted in a discussion thread's poll, grouped by the option they chose, in an
 * expandable list. onCreate binds the views, reads the thread id from the intent, and calls
 * loadVoters, which shows a progress dialog, creates the update handler and submits the load task
 * to a fixed-size pool. groupVoters sorts the fetched items and rebuilds two parallel lists: group
 * names and each group's voters. The pool is shut down in onDestroy.
 */
package com.norretix.resume;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.ExpandableListView;

import app.model.HttpRequest;
import app.model.IndexItem;
import app.sort.ItemIndexComparator;
import utility.DialogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MyClassCoursePollVoterActivity extends BaseActivity {
	
	// 定义实例变量
	List groupNames = new ArrayList();
	/**
	 * Entry k holds the voters of groupNames entry k; groupVoters clears and refills both together
	 * so they stay the same length.
	 */
	List<List<IndexItem>> groupedVoters = new ArrayList<List<IndexItem>>();
	ExpandableListView voterList;
	PollVoterAdapter voterAdapter;
	Button returnButton;
	/**
	 * Fixed pool of four threads, used for both pools this class creates.
	 */
	private static int threadPoolSize = 4;
	private ExecutorService executor;
	ProgressDialog progressDialog;
	Handler updateHandler;
	HttpRequest pollData = new HttpRequest();
	String threadId = "0";

	/* 数据加载方法 */
	
	// 初始化控件对象与线程池
	private void restartApp()
	{
		voterList = (ExpandableListView)
				this.findViewById(R.id.lvMCCPollVoter);
		returnButton = (Button)this
				.findViewById(R.id.btnMCCPollVoterReturn);
		executor = Executors.newFixedThreadPool(threadPoolSize);
	}
	
	// 把从服务器获取的投票用户数据排序并分组
	@SuppressWarnings("unchecked")
	final void groupVoters(List bgList)
	{
		// 调用系统的sort函数对列表排序
		Collections.sort(bgList, new ItemIndexComparator());
		// Sorting first puts equal pollOptionId values next to each other, so one pass can split
		// the list: a group starts at index 0 and wherever the option id differs from the previous
		// item's.
		int i = 0;
		if (groupNames == null)
			groupNames = new ArrayList();
		if (groupedVoters == null)
			groupedVoters = new ArrayList();
		groupNames.clear();
		groupedVoters.clear();
		List tmpList = null;
		for (i = 0; i < bgList.size(); i ++)
		{
			// 组名不相同，开始新的分组
			if (i == 0 ||
					!((IndexItem)bgList.get(i)).pollOptionId.equals(
							((IndexItem)bgList.get(i-1)).pollOptionId))
			{
				// A group is stored only when the next one starts. For option ids A, A, B the
				// groups are [A, A], then [B] after the loop. An empty input leaves both lists
				// empty.
				if (tmpList != null)
					groupedVoters.add(tmpList);
				tmpList = new ArrayList();
				groupNames.add(((IndexItem)bgList.get(i)).pollOptionName);
			}
			tmpList.add((IndexItem)bgList.get(i));
		}
		// 加入剩余的分组列表
		if (tmpList != null)
			groupedVoters.add(tmpList);
	}
	
	// 从服务器加载当前讨论贴的投票用户
	private void loadVoters() {
		// 初始化线程池，显示进度窗口
		executor = Executors.newFixedThreadPool(threadPoolSize);
		progressDialog = DialogUtils.showProgressDialog(
				this, "请稍后", "正在读取数据中...");
		// 创建并设置Handler及其回调
		updateHandler = new PollVoterHandler(this);
		// 提交线程到线程池
		executor.submit(new PollVoterLoadTask(this));
	}

	/* 页面加载方法 */
	
	// 初始化页面状态参数，成员变量和UI
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_class_course_poll_voter);
		// 初始化控件
		restartApp();
		// 使用intent获取讨论帖ID
		threadId = this.getIntent().getStringExtra("threadID");
		// 加载用户数据
		loadVoters();
		// 注册返回监听器
		returnButton.setOnClickListener(new PollVoterBackListener(this));
	}

	@Override
	protected void onDestroy() {
		// Stops the pool from taking new tasks; a load that is already running may still finish.
		executor.shutdown();
		super.onDestroy();
	}
}
