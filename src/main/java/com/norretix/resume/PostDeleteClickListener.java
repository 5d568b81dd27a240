/*
 * Confirm-button handler for deleting a whole thread. It closes the dialog, then starts a
 * DeletePostTask with the thread id given at construction.
 */
package com.norretix.resume;

import android.content.DialogInterface;

class PostDeleteClickListener implements DialogInterface.OnClickListener {
	final MyClassCoursePostActivity activity;
	private final String postId;
	
	PostDeleteClickListener(MyClassCoursePostActivity activity, String postId) {
		this.activity = activity;
		this.postId = postId;
	}
	
	public void onClick(DialogInterface dialog, int arg) {
		dialog.dismiss();
		
		DeletePostTask task = new DeletePostTask(activity);
		task.execute(this.postId);
	}
}
