/*
 * Fetches child location options off the main thread, stores them on the activity, then has the
 * activity refresh its child location list.
 */
package com.norretix.resume;

import android.os.AsyncTask;

import app.api.StudentApi;
import app.model.OptionItem;

import java.util.ArrayList;

class LoadCategoryTask
extends AsyncTask<String, String, Void> {

	LoadCategoryTask(JYMyResumeExUpdateActivity jyMyResumeExUpdateActivity) {
		this.activity = jyMyResumeExUpdateActivity;
	}
	final JYMyResumeExUpdateActivity activity;

	@Override
	protected Void doInBackground(String... params) {
		// params[0] is passed to getChildrenSite, and the result is written straight to the
		// activity's field.
		activity.childLocationOptions = StudentApi.getChildrenSite(params[0]);
		return null;
	}
	@Override
	protected void onProgressUpdate(String... values) {
	}
	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		// A null result becomes an empty list, while an empty result gets one placeholder item
		// with id "-1" so the list shows something.
		if (activity.childLocationOptions == null) {
			activity.childLocationOptions = (new ArrayList<OptionItem>());
		} else if (activity.childLocationOptions.size() == 0) {
			activity.childLocationOptions.add(
					(new OptionItem("-1", "没有下一级数据")));
		}
		activity.updateChildLocations();
	}
}
