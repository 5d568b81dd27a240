/*
 * Positive-button handler for a reply confirmation. It dismisses the dialog, then runs
 * FileCommentReplyTask with the course id, target text view, reply text and reply layout captured
 * at construction.
 */
package com.norretix.resume;

import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.TextView;

class MyClassCourseFileCommentConfirmListener implements
		DialogInterface.OnClickListener {

	final MyClassCourseFileCommentActivity activity;
	private final String courseId;
	private final TextView textView;
	private final String text;
	private final LinearLayout layout;

	MyClassCourseFileCommentConfirmListener(
			MyClassCourseFileCommentActivity activity, String courseId,
			TextView textView, String text, LinearLayout replyLayout) {
		this.activity=activity;
		this.courseId = courseId;
		this.textView = textView;
		this.text = text;
		layout = replyLayout;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		FileCommentReplyTask task = new FileCommentReplyTask(activity);
		// The task gets these four values by position, in this order.
		task.execute(new Object[] { courseId, textView, text, layout });
	}
}
