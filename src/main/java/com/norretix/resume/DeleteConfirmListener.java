/*
 * Handles the choice made in an item's action list on the resume detail screen. Choice 0 opens the
 * editor for the item, and choice 1 asks for confirmation before deleting it. The type selects the
 * section (0 practice, 1 education, 2 works, 3 foreign), and position is the item's index within
 * that section.
 */
package com.norretix.resume;

import android.app.AlertDialog;
import android.content.DialogInterface;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
	final JYMyResumeDetailActivity activity;
	private final int type;
	private final int position;

	DeleteConfirmListener(JYMyResumeDetailActivity activity, int type, int position) {
		super();
		this.activity = activity;
		this.type = type;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == 0) {
			if (this.type == 0) {
				activity.openPracticeUpdate(position);
			} else if (this.type == 1) {
				activity.openEducationUpdate(position);
			} else if (this.type == 2) {
				activity.openWorkUpdate(position);
			} else if (this.type == 3) {
				activity.openForeignUpdate(position);
			}
		} else if (which == 1) {
			// The confirmation dialog passes the same type and position on to
			// DeleteConfirmOkListener, while its cancel button only dismisses the dialog.
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setIcon(R.drawable.logo);
			builder.setMessage("删除后不可恢复,确定删除？");
			builder.setTitle("消息");
			builder.setPositiveButton("确认", new DeleteConfirmOkListener(this, type, position));
			builder.setNegativeButton("取消", new DeleteCancelListener(this));
			AlertDialog dialog2 = builder.create();
			dialog2.show();
		}
	}
}
