/*
 * Shows the activity's detail content in the WebView, or the empty view when there is none. It
 * then hides the loading view and starts a CharLoadTask when loadState is 0.
 */
package com.norretix.resume;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import utility.Validator;

class AppSchCalCharHandler extends Handler {
	final AppSchCalCharActivity activity;
	
	AppSchCalCharHandler(AppSchCalCharActivity activity) {
		this.activity = activity;
	}
	
	public void handleMessage(Message msg) {
		// A null detail or empty content loads an empty page, so earlier HTML is replaced rather
		// than left on screen.
		if (activity.detail == null || activity.detail.content.length() <= 0) {
			activity.emptyView.setVisibility(View.VISIBLE);
			activity.webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
		} else {
			activity.emptyView.setVisibility(View.GONE);
			activity.webView.loadDataWithBaseURL(null, Validator.fixImageSrc(activity.detail.content), "text/html", "utf-8", null);
		}
		activity.loadingView.setVisibility(View.GONE);
		if (activity.loadState == 0) {
			new CharLoadTask(activity).execute();
		}
	}
}
