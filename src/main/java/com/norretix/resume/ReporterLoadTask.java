package com.norretix.resume;

import android.os.AsyncTask;

import app.api.UserApi;
import app.db.ContactDao;
import app.model.Contact;
import app.model.GroupMember;

class ReporterLoadTask extends AsyncTask<String, String, GroupMember> {

	final ProblemDetailActivity activity;

	ReporterLoadTask(ProblemDetailActivity paramProblemDetailActivity) {
		this.activity = paramProblemDetailActivity;
	}

	protected GroupMember fetchReporter(String[] data) {
		return UserApi.getUserInfo(data[0]);
	}

	protected void showReporter(GroupMember member) {
		super.onPostExecute(member);
		ContactDao.saveContactForm(activity.getApplicationContext(), member);
		Contact localContact = ContactDao.findContactById(
				this.activity.problem.creatorId,
				activity.getApplicationContext());
		if (localContact != null) {
			this.activity.reporter = localContact;
			String str1 = this.activity.reporter.type.equals("3")
					? String.valueOf(this.activity.reporter.name) + "("
							+ this.activity.reporter.remark + ")"
							+ this.activity.problem.creatorOrgName
					: String.valueOf(this.activity.reporter.name) + " "
							+ this.activity.problem.creatorOrgName;
			this.activity.createUserText.setText("上报人：" + str1);
		}
	}

	protected void updateProgress(String[] paramArrayOfString) {
	}

	protected GroupMember doInBackground(String paramArrayOfString[]) {
		return fetchReporter(paramArrayOfString);
	}

	protected void onPostExecute(GroupMember paramGroupMember) {
		showReporter(paramGroupMember);
	}

	protected void onProgressUpdate(String[] paramArrayOfString) {
		updateProgress(paramArrayOfString);
	}

}
