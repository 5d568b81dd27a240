/*
 * Tapping an attached file of a policy asks for confirmation. The dialog's confirm button starts
 * the download and its cancel button just closes it.
 */
package com.norretix.resume;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import app.model.PolicyFile;

class PolicyItemClickListener implements AdapterView.OnItemClickListener {
	final JYPolicyDetailActivity activity;

	PolicyItemClickListener(JYPolicyDetailActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView adapterview, View view, int position,
			long itemid) {
		// A missing file list, or a position beyond it, is ignored, so get is never called out of
		// range.
		if (activity.policy.policyFiles != null
				&& activity.policy.policyFiles.size() > position) {
			PolicyFile policyFile = activity.policy.policyFiles
					.get(position);
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setIcon(R.drawable.logo);
			builder.setMessage("确定下载该文件?");
			builder.setTitle("消息");
			builder.setPositiveButton("确认", new PolicyDownloadConfirmListener(
					this, policyFile));
			builder.setNegativeButton("取消", new PolicyCancelListener(this));
			builder.create().show();
		}
	}
}
