/*
 * Opens CommonConfirmActivity with extra type 2 for a result under request code 10, which the work
 * editor receives in its result callback.
 */
package com.norretix.tf;

import android.content.Intent;
import android.view.View;

import com.norretix.resume.CommonConfirmActivity;
import com.norretix.resume.JYMyResumeWorkUpdateActivty;

public class PhotoClickListener implements View.OnClickListener {
	final JYMyResumeWorkUpdateActivty activity;

	public PhotoClickListener(JYMyResumeWorkUpdateActivty activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity, CommonConfirmActivity.class);
		intent.putExtra("type", 2);
		activity.startActivityForResult(intent, 10);
	}
}
