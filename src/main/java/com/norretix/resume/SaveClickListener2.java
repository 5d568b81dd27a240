/*
 * Save button of the contact field editor: rejects blank trimmed input with a toast naming the
 * field, and otherwise saves on a worker thread.
 */
package com.norretix.resume;

import android.view.View;
import android.widget.Toast;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

class SaveClickListener2 implements View.OnClickListener {
	final JYPersonalBaseUpdateActivity activity;

	SaveClickListener2(JYPersonalBaseUpdateActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.inputValue = activity.newValueInput.getText().toString().trim();
		if (activity.inputValue.equals(""))
			Toast.makeText(activity.getApplicationContext(),
					(new StringBuilder()).append(activity.fieldName).append("不能为空!")
							.toString(), Toast.LENGTH_SHORT).show();
		else {
			// Created on the UI thread so the reply is handled there. A fresh pool per click runs
			// one task, and shutdown still lets that task finish.
			activity.handler = new PersonalUpdateHandler(activity);
			ExecutorService pool = Executors.newFixedThreadPool(10);
			pool.submit(
					new PersonalUpdateRunnable(activity, activity.inputValue));
			pool.shutdown();
		}
	}
}
