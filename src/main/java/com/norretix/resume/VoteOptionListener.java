/*
 * Choice-list handler that maps the tapped entry to a code and starts a TopThreadTask with the
 * thread id and that code.
 */
package com.norretix.resume;

import android.content.DialogInterface;

class VoteOptionListener implements DialogInterface.OnClickListener {
	final MyClassCoursePostActivity activity;
	private final String[] items;
	
	VoteOptionListener(MyClassCoursePostActivity activity,String[] items) {
		this.activity = activity;
		this.items = items;
	}
	public void onClick(DialogInterface dialog, int which) {
		String ids = "";

		if (which == 0) {
			ids = "1";
		}
		else if (which == 1) {
			ids = "2";
		}
		else if (this.items.length == 4 && which == 2) {
			ids = "3";
		}
		
		if (ids.length() > 0) {
			TopThreadTask task = new TopThreadTask(activity);
			task.execute(activity.postInfo.id, ids);			
		}		
	}
}
