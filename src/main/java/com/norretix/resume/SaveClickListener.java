/*
 * Save button of the resume field editor: rejects blank trimmed input with a toast, and otherwise
 * saves on a worker thread.
 */
package com.norretix.resume;

import android.view.View;
import android.widget.Toast;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

class SaveClickListener implements View.OnClickListener {
	final JYMyResumeUpdateActivity activity;

	SaveClickListener(JYMyResumeUpdateActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.pendingValue = activity.edtSetNewValue.getText().toString().trim();
		if (activity.pendingValue.equals(""))
			Toast.makeText(activity.getApplicationContext(),
					(new StringBuilder()).append(activity.title).append("不能为空!")
							.toString(), Toast.LENGTH_SHORT).show();
		else {
			// Created here on the UI thread, so replies reach the main looper. A new pool per
			// click runs the single task, and shutdown lets that task finish.
			activity.handler = new ResumeUpdateHandler(activity);
			ExecutorService pool = Executors.newFixedThreadPool(10);
			pool.submit(
					new ResumeUpdateRunnable(activity, activity.pendingValue));
			pool.shutdown();
		}
	}
}
