package com.norretix.resume;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import app.model.LeaveRecord;
import utility.NetworkUtils;

class LeaveStuMainItemClickListener implements AdapterView.OnItemClickListener {
	final LeaveStuMainActivity activity;

	LeaveStuMainItemClickListener(LeaveStuMainActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> adapterview, View view, int pos,
			long id) {
		if ((activity.leaves != null) && (activity.leaves.size() != 0) && (pos > 0)
				&& (NetworkUtils.isNetworkConnected(activity))) {
			String[] items;

			if (((LeaveRecord) activity.leaves.get(pos - 1)).deleteOrNot.equals("1")) {
				items = new String[] { "查看详细", "删除", "取消" };
			} else {
				items = new String[] { "查看详细", "取消" };
			}

			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setIcon(R.drawable.logo);
			builder.setTitle("操作");
			builder.setItems(items,
					new LeaveStuMainDialogClickListener(this, pos));
			builder.create().show();
		}
	}
}
