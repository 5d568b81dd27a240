/*
 * Shows a message list made of one summary row for the newest notice, followed by one row per
 * conversation. onCreate binds the views, builds a four-thread pool and submits a
 * LoadMessagesRunnable to it. loadMessages builds the rows from the notice, student and record
 * stores. updateViews shows either the list or the empty-state text and rebinds a new adapter over
 * the messages field. When a screen started with request code 0 or 1 returns OK and its
 * preferences hold IsRefresh "1", onActivityResult reloads through LoadMessagesTask, and onDestroy
 * shuts the pool down.
 */
package com.norretix.resume;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import adapter.MessageMainAdapter;
import app.db.NoticeFacade;
import app.db.RecordRepository2;
import app.db.StudentRepository;
import app.model.ConversationItem;
import app.model.GroupMember;
import app.model.MessageMainItem;
import app.model.Notice;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MessageActivity extends Activity {
	ListView listView;
	MessageMainAdapter adapter;
	List messages = new ArrayList();
	TextView noDataView;
	int maxItems = 5;
	List pendingMessages = new ArrayList();
	Handler loadHandler;
	Handler refreshHandler;
	private ExecutorService executor;
	private static int poolSize = 4;
	public Handler uiHandler = new MessageRefreshHandler(this);
	boolean refreshing = false;
	String lastStatus = "0";

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Each request code has its own preferences file, "MessageNotice" for 0 and
		// "MessageDialog" for 1, but both use the key IsRefresh, and only the value "1" starts a
		// reload.
		switch (requestCode) {
		case 0: {
			if (resultCode == RESULT_OK) {
				SharedPreferences msgNoticePrf = getSharedPreferences(
						"MessageNotice", Context.MODE_PRIVATE);
				String status = msgNoticePrf.getString("IsRefresh", null);
				if (status.equals("1")) {
					new LoadMessagesTask(this).execute();
				}
			}
			break;
		}
		case 1: {
			if (resultCode == RESULT_OK) {
				SharedPreferences msgDialogPrf = getSharedPreferences(
						"MessageDialog", Context.MODE_PRIVATE);
				String status = msgDialogPrf.getString("IsRefresh", null);
				if (status.equals("1")) {
					new LoadMessagesTask(this).execute();
				}
			}
			break;
		}
		}
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.message_main);

		// initViews has to run first, because startLoad submits to the executor that initViews
		// creates.
		initViews();
		startLoad();
		listView.setOnItemClickListener(new MessageItemClickListener(this));
		listView.setOnItemLongClickListener(new MessageItemLongClickListener(
				this));
	}

	private void initViews() {
		noDataView = (TextView) findViewById(R.id.tvMessageMainNoData);
		listView = (ListView) findViewById(R.id.lvMessageMain);
		executor = Executors.newFixedThreadPool(poolSize);
	}

	private void startLoad() {
		loadHandler = new MessageListHandler(this);
		executor.submit(new LoadMessagesRunnable(this));
	}

	/**
	 * Returns a new list rather than filling the messages field, and replaces pendingMessages with
	 * the notices that NoticeFacade.loadNotices returns for argument 0.
	 */
	final List loadMessages() {
		List messages = new ArrayList();
		synchronized (messages) {
			messages.clear();
			pendingMessages.clear();

			pendingMessages = NoticeFacade.loadNotices(
					getApplicationContext(), 0);
			List models = StudentRepository.loadStudents(
					this.getApplicationContext());
			// Notices only ever take one row, built from index 0. For example, three notices give
			// one row titled 通知 with type "1", whose unreadCount comes from getUnreadNoticeCount
			// rather than from the list size.
			if (pendingMessages.size() > 0) {
				MessageMainItem mi = new MessageMainItem();
				Notice nt = (Notice) pendingMessages.get(0);
				mi.time = nt.sendTime;
				mi.messageType = "0";
				mi.senderId = "0";
				// unreadFlag is the inverse of isRead: isRead "1" gives "0", and any other value
				// gives "1".
				mi.unreadFlag = nt.isRead.equals("1") ? "0" : "1";
				mi.targetId = "0";
				mi.summary = nt.title;
				mi.member = new GroupMember();
				mi.title = "通知";
				mi.type = "1";
				mi.remark = "";
				mi.iconPath = "";
				mi.unreadCount = NoticeFacade.getUnreadNoticeCount(this);
				messages.add(mi);
			}
			// Conversation rows have type "4", take their title and icon from the member, and
			// count their unread records by targetId with status "0".
			for (int i = 0; i < models.size(); i++) {
				MessageMainItem mi = new MessageMainItem();
				ConversationItem cm = (ConversationItem) models.get(i);
				mi.time = cm.lastSendTime;
				mi.messageType = cm.lastContentType;
				mi.senderId = cm.member.id;
				mi.unreadFlag = cm.isNew;
				mi.targetId = cm.id;
				mi.summary = cm.lastContent;
				mi.member = cm.member;
				mi.title = cm.member.name;
				mi.type = "4";
				mi.remark = "";
				mi.iconPath = cm.member.imageUrl;
				mi.unreadCount = RecordRepository2.countRecords(this, mi.targetId, "0");
				messages.add(mi);
			}
			return messages;
		}
	}

	/**
	 * An empty messages list hides the ListView and shows noDataView. A fresh adapter is set on
	 * every call, so the rows always reflect the current messages list.
	 */
	final void updateViews() {
		if (messages.size() > 0) {
			noDataView.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
		} else {
			noDataView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		}
		adapter = new MessageMainAdapter(this, messages);
		listView.setAdapter(adapter);
	}

	@Override
	protected void onDestroy() {
		// shutdown rejects new tasks but lets the submitted ones run to completion.
		executor.shutdown();
		super.onDestroy();
	}
}
