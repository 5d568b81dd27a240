/*
 * Fetches one user's record through UserApi on the background thread, with the id as the first
 * execute argument, and saves the result to the local contact table back on the UI thread.
 * Progress updates do nothing.
 */
package com.norretix.resume;

import android.os.AsyncTask;

import app.api.UserApi;
import app.db.ContactDao;
import app.model.GroupMember;

/**
 * 成员职责：拉取联系人信息并缓存到本地。
 */
class ContactFetchTask extends
		AsyncTask<String, String, GroupMember> {
	/**
	 * 绑定外部Activity，用于访问页面字段与方法。
	 */
	final ClassAttendanceMineActivity activity;

	/**
	 * 构造函数，保存外部Activity实例。
	 */
	ContactFetchTask(final ClassAttendanceMineActivity outerActivity) {
		this.activity = outerActivity;
	}

	protected GroupMember fetchContact(
			final String... params) {
		// params[0] must be supplied; execute() with no argument fails here with an index error.
		return UserApi.getUserInfo(params[0]);
	}

	protected void saveContact(final GroupMember member) {
		super.onPostExecute(member);
		ContactDao.saveContactForm(
				activity.getApplicationContext(), member);
	}

	protected void showProgress(final String... values) {
	}

	@Override
	protected GroupMember doInBackground(final String... params) {
		return fetchContact(params);
	}

	@Override
	protected void onPostExecute(final GroupMember member) {
		saveContact(member);
	}

	@Override
	protected void onProgressUpdate(final String... values) {
		showProgress(values);
	}
}
