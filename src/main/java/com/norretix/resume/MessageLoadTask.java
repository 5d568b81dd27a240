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
	 List results = new ArrayList();

	MessageLoadTask(MessageDialogActivity activity) {
		this.activity = activity;
	}
	protected String loadMessages(Void... paramArrayOfVoid) {
		if (activity.pageSource.equals("2"))
			activity.msgConId = "0";
		this.results = activity.loadHistory();
		return "";
	}

	protected void showLoadResult(String paramString) {
		super.onPostExecute(paramString);
		try {
			if (results.size() > 0) {
				Iterator localIterator = this.results.iterator();
				while (true) {
					if (!localIterator.hasNext()) {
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
					ChatMessage localMessageForm = (ChatMessage) localIterator.next();
					activity.messages.add(0, localMessageForm);
				}
			} else {
				Toast.makeText(activity, "暂无新消息", Toast.LENGTH_SHORT).show();
			}
		} catch (Exception localException) {
		} finally {
			activity.loadingDialog.dismiss();
		}
		activity.pullDownList.stopRefresh();
	}

	protected void updateProgress(String[] paramArrayOfString) {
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
