/*
 * Fetches a user's details in the background, saves them as a contact, and then shows the
 * problem's reporter on the detail screen.
 */
package com.norretix.resume;

import android.os.AsyncTask;

import app.api.UserApi;
import app.db.ContactDao;
import app.model.Contact;
import app.model.GroupMember;

class ReporterLoadTask extends AsyncTask<String, String, GroupMember> {

	final ProblemDetailActivity activity;

	ReporterLoadTask(ProblemDetailActivity activity) {
		this.activity = activity;
	}

	protected GroupMember fetchReporter(String[] data) {
		// Uses only the first argument passed to execute as the user to look up.
		return UserApi.getUserInfo(data[0]);
	}

	protected void showReporter(GroupMember member) {
		super.onPostExecute(member);
		// The fetched member is saved before the lookup, so the lookup can find the fresh server
		// copy.
		ContactDao.saveContactForm(activity.getApplicationContext(), member);
		// The lookup uses problem.creatorId rather than the fetched id; if no contact has that id,
		// the reporter text is left as it was.
		Contact contact = ContactDao.findContactById(
				this.activity.problem.creatorId,
				activity.getApplicationContext());
		if (contact != null) {
			this.activity.reporter = contact;
			// Type "3" adds the remark in brackets: name A, remark B and organisation C give
			// "A(B)C", while other types give "A C".
			String str1 = this.activity.reporter.type.equals("3")
					? String.valueOf(this.activity.reporter.name) + "("
							+ this.activity.reporter.remark + ")"
							+ this.activity.problem.creatorOrgName
					: String.valueOf(this.activity.reporter.name) + " "
							+ this.activity.problem.creatorOrgName;
			this.activity.createUserText.setText("上报人：" + str1);
		}
	}

	protected void updateProgress(String[] values) {
	}

	protected GroupMember doInBackground(String data[]) {
		return fetchReporter(data);
	}

	protected void onPostExecute(GroupMember member) {
		showReporter(member);
	}

	protected void onProgressUpdate(String[] values) {
		updateProgress(values);
	}

}
