package com.norretix.resume;

import android.content.DialogInterface;
import android.content.Intent;

import app.model.LeaveRecord;
import utility.DialogUtils;

class LeaveStuMainDialogClickListener implements DialogInterface.OnClickListener {
	final LeaveStuMainItemClickListener itemClickListener;
	private final int pos;

	LeaveStuMainDialogClickListener(LeaveStuMainItemClickListener itemClickListener,
			int posIndex) {
		this.itemClickListener = itemClickListener;
		pos = posIndex;
	}

	public void onClick(DialogInterface dialog, int which) {
		if (which == 0) {
			Intent intent = new Intent();
			intent.putExtra("position", pos - 1);
			intent.setClass(itemClickListener.activity, LeaveStuDetailActivity.class);
			itemClickListener.activity.startActivity(intent);
		} else if (which == 1) {
			if (((LeaveRecord) itemClickListener.activity.leaves.get(pos - 1)).deleteOrNot.equals("1")) {
				itemClickListener.activity.progressDialog = DialogUtils.showProgressDialog(itemClickListener.activity,
						"请稍后", "正在删除数据...");
				new LeaveStuMainDeleteTask(itemClickListener.activity).execute(new String[] { ((LeaveRecord) itemClickListener.activity.leaves.get(pos - 1)).id });
			}
		}
	}
}
