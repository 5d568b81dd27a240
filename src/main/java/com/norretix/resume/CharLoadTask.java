/*
 * AsyncTask that loads statistics content in the background through loadCharData(2). On the UI
 * thread it then shows that content as HTML in the activity's web view, or shows the empty view
 * when there is nothing to display.
 */
package com.norretix.resume;

import android.os.AsyncTask;
import android.view.View;

import utility.Validator;

/**
 * @describe 加载统计结果Task
 */
class CharLoadTask extends AsyncTask<Void, String, Void> {
	final AppSchCalCharActivity activity;
	CharLoadTask(AppSchCalCharActivity appSchCalCharActivity) {
		activity = appSchCalCharActivity;
	}
	
	@Override
	protected Void doInBackground(Void... params) {
		activity.loadCharData(2);
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);

		// A null detail and empty content both fall to the else branch, which also clears the web
		// view by loading a blank page.
		if (activity.detail != null && activity.detail.content.length() > 0) {
			activity.emptyView.setVisibility(View.GONE);
			activity.webView.loadDataWithBaseURL(null,
					Validator.fixImageSrc(activity.detail.content), "text/html", "utf-8", null);
		} else {
			activity.emptyView.setVisibility(View.VISIBLE);
			activity.webView.loadDataWithBaseURL(null, "", "text/html",
					"utf-8", null);
		}

	}

	@Override
	protected void onProgressUpdate(String... values) {}
}
