package com.norretix.tf;

import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.TextView;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
	DeleteConfirmListener(MyClassCoursePostDetailActivity a, String id, TextView view, String p, LinearLayout layout) {
		activity = a;
		postId = id;
		statusView = view;
		position = p;
		actionLayout = layout;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		new DeletePostTask(activity).execute(postId, statusView, position, actionLayout);
	}

	private final String postId;
	private final String position;
	private final LinearLayout actionLayout;
	private final TextView statusView;

	final MyClassCoursePostDetailActivity activity;
}
