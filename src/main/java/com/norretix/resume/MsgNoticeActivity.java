/*
 * Shows notices in a pull-down list and keeps the list and a local cache in step with the server.
 * onCreate registers a broadcast receiver, builds the views and submits the first load to a thread
 * pool. Pull-to-refresh and load-more set refreshMode, loadedCount and hasNewData, then start a
 * task; loadNotices reads those fields and lastId to choose between the local cache and a newer or
 * older server page. The back key broadcasts an update, writes a preference flag and finishes with
 * a result.
 */
package com.norretix.resume;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.ListView;

import adapter.MessageNotifyAdapter;
import app.api.NoticeDal;
import app.db.NoticeFacade;
import app.model.Notice;
import utility.DialogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import widget.refresh.PullDownListView;
import widget.refresh.PullDownListener;

public class MsgNoticeActivity extends BaseActivity implements PullDownListener {

	private Button editButton;
	private Button returnButton;
	PullDownListView pullDownList;
	ListView listView;
	MessageNotifyAdapter noticeAdapter;
	private MsgNoticeRecieveReceiver receiver;
	private ExecutorService executor;
	ProgressDialog progressDialog;
	Handler handler;
	/**
	 * Size of the pool that only loadData submits work to.
	 */
	private static int threadCount = 4;

	public List notices = new ArrayList();
	/**
	 * Points to the running activity once onCreate has set it.
	 */
	public static MsgNoticeActivity instance = null;
	int loadedCount;
	/**
	 * Paging cursor sent to the server: "0" until a notice is shown, then the id of the first or
	 * last notice.
	 */
	private String lastId = "0";
	/**
	 * Set to 1 when the last server fetch returned rows, 0 when it returned none; both load entry
	 * points reset it.
	 */
	int hasNewData = 0;
	int pageSize = 5;
	/**
	 * 1 means fetch notices newer than those shown (pull-to-refresh), 0 means fetch older ones or
	 * the first page.
	 */
	int refreshMode = 0;

	private int dataLoaded = 0;

	private String unusedFlag = "0";

	private void initViews() {

		pullDownList = (PullDownListView) findViewById(R.id.lpMessageNotice);

		editButton = (Button) findViewById(R.id.btnMsgNoticeEidit);
		returnButton = (Button) findViewById(R.id.btnMsgNoticeReturn);

		pullDownList.setOnRefreshListener(this);
		pullDownList.setFooterVisible(true);
		listView = pullDownList.listView;
		// The executor is created here, so loadData must run after initViews.
		executor = Executors.newFixedThreadPool(threadCount);
	}

	private void loadData() {
		progressDialog = DialogUtils.showProgressDialog(
				MsgNoticeActivity.this, "请稍后", "正在读取数据中...");
		// The handler is assigned before the task is submitted, so the task can find it when it
		// finishes.
		handler = new NoticeListLoadHandler(MsgNoticeActivity.this);
		NoticeListLoadRunnable task = new NoticeListLoadRunnable(
				MsgNoticeActivity.this);
		executor.submit(task);
	}

	final List loadNotices() {
		// direction 1 fetches notices newer than the first shown one, 0 older than the last
		List notices = new ArrayList(this.notices); // the list shown changes only on the UI thread
		// With notices 9, 8, 7 shown, a refresh sends lastId "9" and direction 1, while load-more
		// sends lastId "7" and direction 0.
		int direction = 0;
		if (refreshMode == 1) {
			if (notices.size() > 0) {
				lastId = String.valueOf(((Notice) notices.get(0)).id);
			}
			direction = 1;
		} else {
			if (notices.size() > 0) {
				lastId = String
						.valueOf(((Notice) notices.get(notices.size() - 1)).id);

			}
			direction = 0;

		}

		List recordsLoaded = new ArrayList();

		// The local cache is read only when nothing is shown yet, and reading it also starts a
		// sync task.
		if (notices.size() == 0) {
			recordsLoaded = loadLocalNotices();
		}

		// Cached rows are used on their own only for an older-page load; an empty cache or a
		// refresh goes to the server.
		if (direction != 1 && recordsLoaded.size() != 0) {
			int size = recordsLoaded.size() - 1;
			for (int i = 0; i <= size; i++) {
				notices.add((Notice) recordsLoaded.get(i));
			}
		} else {
			recordsLoaded = NoticeDal.getNotices(lastId,
					String.valueOf(direction), pageSize);
			// A null result leaves the list, the flags and the cache unchanged.
			if (recordsLoaded != null) {
				for (int i = 0; i < recordsLoaded.size(); i++) {
					if (((Notice) recordsLoaded.get(i)).status.equals("0"))
						((Notice) recordsLoaded.get(i)).status = "1";
				}
				for (int i = 0; i < recordsLoaded.size(); i++) {
					if (direction == 1) {
						// Inserting at index i keeps newer rows in server order ahead of the
						// existing ones.
						notices.add(i, (Notice) recordsLoaded.get(i));
					} else {
						notices.add((Notice) recordsLoaded.get(i));
					}
				}
				if (recordsLoaded.size() > 0) {
					dataLoaded = 1;
					hasNewData = 1;
					// The whole merged list is saved, along with pageSize, and not only the new
					// rows.
					NoticeFacade.saveNotices(
							MsgNoticeActivity.this.getApplicationContext(),
							notices, pageSize);
				} else {
					hasNewData = 0;
				}
			}
		}
		// loadedCount is set only for older-page loads; five rows returned gives 5, which equals
		// pageSize.
		if (refreshMode == 0) {
			if (recordsLoaded != null) {
				loadedCount = recordsLoaded.size();
			} else {
				loadedCount = 0;
			}
		}
		return notices;
	}

	private void setupAdapter() {
		noticeAdapter = new MessageNotifyAdapter(MsgNoticeActivity.this,
				notices);
		listView.setAdapter(noticeAdapter);
	}

	final void notifyDataChanged() {
		noticeAdapter.notifyDataSetChanged();
	}

	final List loadLocalNotices() {
		// The cached list is returned at once while the sync task runs on that same list.
		List notices = NoticeFacade.loadNotices(MsgNoticeActivity.this, 1);
		MsgNoticeSyncTask task = new MsgNoticeSyncTask(MsgNoticeActivity.this);
		task.execute(notices);
		return notices;

	}

	final void exitWithResult() {
		Intent it = new Intent("com.norretix.tft.UDP.MainHomeActivity");
		it.putExtra("MsgDataUpdate", "-1");
		sendBroadcast(it);
		try {
			// Waits 100 ms after the broadcast before writing the flag and finishing.
			Thread.sleep(100);
		} catch (InterruptedException e) {

			e.printStackTrace();
		}
		SharedPreferences sp = this.getSharedPreferences("MessageNotice",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor edt = sp.edit();
		edt.putString("IsRefresh", "1");
		boolean b = edt.commit();
		if (b) {
			// RESULT_OK is set only if the commit succeeds; the activity finishes either way.
			MsgNoticeActivity.this.setResult(RESULT_OK);
		}
		MsgNoticeActivity.this.finish();
	}

	@Override
	public void onRefresh() {

		// The mode is set before the task starts, so loadNotices reads it as 1.
		refreshMode = 1;
		loadedCount = 0;
		hasNewData = 0;

		MsgNoticeLoadTask task = new MsgNoticeLoadTask(MsgNoticeActivity.this);
		task.execute();
	}

	@Override
	public void onLoadMore() {
		refreshMode = 0;
		loadedCount = 0;
		hasNewData = 0;
		MsgNoticeLoadTask task = new MsgNoticeLoadTask(MsgNoticeActivity.this);
		task.execute();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 0 refreshes when the stored send flag is "1"; request 1 rebuilds the adapter and
		// scrolls to the stored position.
		if (requestCode == 0) {
			if (resultCode == RESULT_OK) {

				SharedPreferences sp = getSharedPreferences("MsgNoticeSend",
						Context.MODE_PRIVATE);

				String isSuccess = sp.getString("isSuccess", null);

				if (isSuccess.equals("1")) {
					onRefresh();
				}
			}
		} else if (requestCode == 1) {
			if (resultCode == RESULT_OK) {
				SharedPreferences sp = getSharedPreferences(
						"MessageNoticeDetail", Context.MODE_PRIVATE);
				String fg = sp.getString("IsRefresh", null);
				if (fg.equals("1")) {
					setupAdapter();
					listView.setSelection(sp.getInt("position", 0));
				}
			}

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.message_notify);
		MsgNoticeActivity.instance = this;
		receiver = new MsgNoticeRecieveReceiver(MsgNoticeActivity.this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.norretix.tft.MsgNoticeActivity");
		// On API 33 and above the receiver is registered as not exported.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(receiver, filter);
		}

		initViews();
		loadData();
		listView.setOnItemClickListener(new NoticeListItemClickListener(
				MsgNoticeActivity.this));

		editButton.setOnClickListener(new NoticeSendClickListener(
				MsgNoticeActivity.this));

		returnButton.setOnClickListener(new NoticeListRefreshClickListener(
				MsgNoticeActivity.this));
	}

	@Override
	protected void onDestroy() {

		// Undoes the registration made in onCreate.
		unregisterReceiver(receiver);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		// The back and menu keys bypass super and return false; back also finishes through
		// exitWithResult.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			exitWithResult();
			break;
		case KeyEvent.KEYCODE_MENU:
			break;
		default:
			flag = super.onKeyDown(keyCode, event);
			break;
		}
		return flag;
	}

}
