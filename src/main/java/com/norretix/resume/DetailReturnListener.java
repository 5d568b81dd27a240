package com.norretix.resume;

import android.app.Activity;
import android.view.View;

import app.model.Contact;

/**
 * 返回上一级联系组
 */
class DetailReturnListener implements View.OnClickListener {
	final MessageContactorDetailActivity activity;

	DetailReturnListener(MessageContactorDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.saveToCache();
		if (activity.detailItems.size() == 1) {
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		} else {
			activity.detailItems.remove(activity.detailItems.size() - 1);
			Contact item = (Contact) activity.detailItems.get(activity.detailItems.size() - 1);
			activity.contactorId = item.id;
			activity.contactorName = item.name;
			activity.restoreFromCache();
			activity.refresh();
		}
	}
}
