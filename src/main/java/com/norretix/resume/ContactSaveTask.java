/*
 * Fetches a user's info by id off the UI thread, saves it as a contact, and reports a failure on
 * the UI thread. doInBackground passes the first execute argument to saveContact, which returns
 * "1" on success, or "0" when the lookup gives null or anything throws. onPostExecute hands that
 * string to showSaveResult.
 */
package com.norretix.resume;

import android.os.AsyncTask;
import android.widget.Toast;

import app.api.UserApi;
import app.db.ContactDao;
import app.model.GroupMember;

class ContactSaveTask extends AsyncTask {

	final MessageDialogActivity activity;

	ContactSaveTask(MessageDialogActivity activity) {
		this.activity = activity;
	}
	protected String saveContact(String[] params) {
		String str = "0";
		try {
			GroupMember member = UserApi.getUserInfo(params[0]);
			if (member != null) {
				ContactDao.saveContactForm(activity.getApplicationContext(), member);
				return "1";
			}
		} catch (Exception e) {
		}
		return str;
	}

	protected void showSaveResult(String result) {
		super.onPostExecute(result);
		// Only the "0" result shows a toast; success is silent.
		if (result.equals("0")) {
			Toast.makeText(activity.getApplicationContext(),
					"保存联系人出错！", Toast.LENGTH_SHORT).show();
			return;
		}
	}

	protected void updateProgress(String[] values) {
	}
	@Override
	protected Object doInBackground(Object... params) {
		return saveContact(new String[] { (String) params[0] });
	}
	@Override
	protected void onPostExecute(Object result) {
		showSaveResult((String)result);
	}
	@Override
	protected void onProgressUpdate(Object... params) {
		updateProgress((String[]) params);
	}
}
