package com.norretix.resume;

import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.TextView;

class DeletePostListener implements DialogInterface.OnClickListener {
	DeletePostListener(MyClassCoursePostDetailActivity a, String id, TextView view, String p, LinearLayout layout) {
		activity = a;
		postId = id;
		statusView = view;
		position = p;
		actionLayout = layout;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		new SubPostDeleteTask(activity).execute(postId, statusView, position, actionLayout);
	}

	private final String postId;
	private final String position;
	private final LinearLayout actionLayout;
	private final TextView statusView;

	final MyClassCoursePostDetailActivity activity;
}
