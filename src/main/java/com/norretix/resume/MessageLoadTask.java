/*
 * Loads a page of history through activity.loadHistory on a background thread and merges it into
 * activity.messages on the UI thread. The first load creates the adapter and scrolls to the
 * bottom. Later loads notify the adapter and scroll to the top. An empty result shows a toast. The
 * loading dialog is dismissed in a finally block, and the pull-down refresh is stopped afterwards.
 */
package com.norretix.resume;

import android.os.AsyncTask;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import adapter.ChatAdapter;
import app.model.ChatMessage;

/**
 * 	消息记录后台装载
 */
class MessageLoadTask extends AsyncTask{
	final MessageDialogActivity activity;
	 /**
	  * This is written by the background step and read in onPostExecute, so a task instance serves
	  * one load.
	  */
	 List results = new ArrayList();

	MessageLoadTask(MessageDialogActivity activity) {
		this.activity = activity;
	}
	protected String loadMessages(Void... params) {
		// When pageSource is "2", msgConId is forced to "0" before loading.
		if (activity.pageSource.equals("2"))
			activity.msgConId = "0";
		this.results = activity.loadHistory();
		return "";
	}

	protected void showLoadResult(String result) {
		super.onPostExecute(result);
		try {
			if (results.size() > 0) {
				Iterator iterator = this.results.iterator();
				while (true) {
					if (!iterator.hasNext()) {
						if (activity.messageAdapter == null) {
							activity.messageAdapter = new ChatAdapter(activity,activity.messages);
							activity.messageList.setAdapter(activity.messageAdapter);
							activity.messageList.setSelection(activity.messages.size());
						} else {
							activity.messageAdapter.notifyDataSetChanged();
							activity.messageList.setSelection(0);
						}
						break;
					}
					ChatMessage message = (ChatMessage) iterator.next();
					// Each result is inserted at index 0 in iteration order, so results a, b, c
					// end up at the front as c, b, a.
					activity.messages.add(0, message);
				}
			} else {
				Toast.makeText(activity, "暂无新消息", Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
		} finally {
			activity.loadingDialog.dismiss();
		}
		activity.pullDownList.stopRefresh();
	}

	protected void updateProgress(String[] values) {
	}

	@Override
	protected Object doInBackground(Object... params) {
		return loadMessages();
	}

	@Override
	protected void onPostExecute(Object result) {
		showLoadResult((String)result);
	}

	@Override
	protected void onProgressUpdate(Object... params) {
		updateProgress((String[]) params);
	}
}
