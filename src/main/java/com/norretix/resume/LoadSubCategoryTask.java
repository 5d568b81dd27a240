/*
 * Fetches child profession options off the main thread, stores them on the activity, then has the
 * activity refresh its child position list.
 */
package com.norretix.resume;

import android.os.AsyncTask;

import app.api.StudentApi;
import app.model.OptionItem;

import java.util.ArrayList;

class LoadSubCategoryTask
extends AsyncTask<String, String, Void> {

	LoadSubCategoryTask(JYMyResumeExUpdateActivity jyMyResumeExUpdateActivity) {
		this.activity = jyMyResumeExUpdateActivity;
	}

	final JYMyResumeExUpdateActivity activity;

	@Override
	protected Void doInBackground(String... params) {
		// params[0] is passed to getChildrenProfession, and the result is written straight to the
		// activity's field.
		activity.childPositionOptions = StudentApi.getChildrenProfession(params[0]);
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
		if (activity.childPositionOptions == null) {
			activity.childPositionOptions = (new ArrayList<OptionItem>());
		} else if (activity.childPositionOptions.size() == 0) {
			activity.childPositionOptions.add(
					(new OptionItem("-1", "没有下一级数据")));
		}
		activity.updateChildPositions();
	}

}
