package com.norretix.resume;

import android.os.AsyncTask;

import app.api.StudentApi;
import app.model.OptionItem;

import java.util.ArrayList;

class LoadCategoryTask
extends AsyncTask<String, String, Void> {

	LoadCategoryTask(JYMyResumeExUpdateActivity jyMyResumeExUpdateActivity) {
		this.activity = jyMyResumeExUpdateActivity;
	}
	final JYMyResumeExUpdateActivity activity;

	@Override
	protected Void doInBackground(String... params) {
		activity.list = StudentApi.getChildrenSite(params[0]);
		return null;
	}
	@Override
	protected void onProgressUpdate(String... values) {
	}
	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		if (activity.list == null) {
			activity.list = (new ArrayList<OptionItem>());
		} else if (activity.list.size() == 0) {
			activity.list.add(
					(new OptionItem("-1", "没有下一级数据")));
		}
		activity.updateChildLocations();
	}
}
