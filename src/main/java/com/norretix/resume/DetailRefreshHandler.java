package com.norretix.resume;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * 下级联系人读取完成后刷新列表
 */
class DetailRefreshHandler extends Handler {
	final MessageContactorDetailActivity activity;

	DetailRefreshHandler(MessageContactorDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.progressDialog.dismiss();
		if (activity.contactors == null) {
			Toast.makeText(activity, "获取通讯录出错,请检查网络设置!", Toast.LENGTH_SHORT).show();
			activity.contactors = new ArrayList();
		}
		activity.alertInfo.setVisibility(activity.contactors.size() == 0 ? View.VISIBLE : View.GONE);
		activity.adapter = new ContactorDetailAdapter(activity, activity);
		activity.detailList.setAdapter(activity.adapter);
	}
}
