/*
 * Confirm-button handler for deleting a single reply. It closes the dialog and starts a
 * DeleteReplyTask with the reply id, its text view, a string and the row layout given at
 * construction.
 */
package com.norretix.resume;

import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.TextView;

class ReplyDeleteClickListener implements DialogInterface.OnClickListener {
	final MyClassCoursePostActivity activity;
	private final String replyId;
	private final TextView contentView;
	private final String replyText;
	private final LinearLayout replyLayout;
	
	ReplyDeleteClickListener(MyClassCoursePostActivity activity, String replyId, TextView contentView, String replyText, LinearLayout replyLayout) {
		this.activity = activity;
		this.replyId = replyId;
		this.contentView = contentView;
		this.replyText = replyText;
		this.replyLayout = replyLayout;
	}
	
	public void onClick(DialogInterface dialog, int arg) {
		dialog.dismiss();
		
		DeleteReplyTask task = new DeleteReplyTask(activity);
		// The argument order and types must match the casts in DeleteReplyTask.doInBackground:
		// String, TextView, String, LinearLayout.
		task.execute(this.replyId, this.contentView, this.replyText, this.replyLayout);			
	}
}
