/*
 * Fetches the child sites of the id passed as the first execute argument on a background thread,
 * then binds the activity's child-site spinner on the UI thread.
 */
package com.norretix.resume;

import android.os.AsyncTask;

import app.api.StudentApi;
import app.model.OptionItem;

import java.util.ArrayList;

class CategoryLoadTask extends AsyncTask<String, String, Void> {
	final JYMyResumeCreateActivity activity;

	CategoryLoadTask(JYMyResumeCreateActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(String... params) {
		activity.childSiteOptions = StudentApi.getChildrenSite(params[0]);
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		// A null result becomes an empty list, while an empty result gets one item with id "-1" so
		// the spinner still has a row to show.
		if (activity.childSiteOptions == null) {
			activity.childSiteOptions = new ArrayList<OptionItem>();
		} else if (activity.childSiteOptions.size() == 0) {
			activity.childSiteOptions.add(new OptionItem("-1", "没有下一级数据"));
		}
		activity.bindChildSiteSpinner();
	}

	@Override
	protected void onProgressUpdate(String... values) {
	}
}
