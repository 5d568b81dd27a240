/*
 * Shows a loaded news item: sets the title and loads the content, passed through
 * Validator.fixImageSrc, as HTML into the web view. A null news item gives a short network-error
 * toast and a blank page. Any exception while rendering also leaves the page blank.
 */
package com.norretix.resume;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import utility.Validator;

class NewsDetailHandler extends Handler {
	final NewsDetailActivity activity;
	NewsDetailHandler(NewsDetailActivity activity) {
		super();
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		try {
			if (this.activity.news == null) {
				Toast.makeText(this.activity.getApplicationContext(),
						"网络出错，请稍后再试...", Toast.LENGTH_SHORT).show();
				this.activity.contentView.loadDataWithBaseURL(null, "", "text/html", "utf-8",
						null);
				return;
			}

			this.activity.titleView.setText(this.activity.news.title);

			this.activity.contentView.loadDataWithBaseURL(null, Validator.fixImageSrc(this.activity.news.content),
					"text/html", "utf-8", null);
		} catch (Exception e) {
			this.activity.contentView.loadDataWithBaseURL(null, "", "text/html", "utf-8",
					null);
		}
	}
}
