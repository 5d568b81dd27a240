/*
 * Async task that downloads the address book only when no students are loaded yet. It stores the
 * download on the main thread, rebuilds the student list from the local contact store, and always
 * chains a refresh task with mode 1.
 */
package com.norretix.resume;

import android.os.AsyncTask;

import app.api.AddressBookApi;
import app.db.ContactDao;

import java.util.List;

class ClassAttenControlStuLoadTask extends AsyncTask<String, String, List> {

	final ClassAttenControlStuActivity activity;
	
	ClassAttenControlStuLoadTask(ClassAttenControlStuActivity argContext){
		activity = argContext;
	}
	
	@Override
	protected List doInBackground(String... params) {		
		List contacts = null;
		// A non-empty student list skips the download and leaves the result null.
		if (activity.students.size() == 0) {
			contacts = AddressBookApi.getAddressBook(params[0]);
		}
		return contacts;
	}
	
	@Override
	protected void onProgressUpdate(String... values) {
		
	}
	
	@Override
	protected void onPostExecute(List result){
		super.onPostExecute(result);
		// A null result leaves both the stored contacts and activity.students unchanged, but the
		// refresh task below still runs.
		if (result != null){
			ContactDao.replaceContacts(activity.getApplicationContext(), result, activity.orgId);
			activity.students = ContactDao.listCourseContacts(activity.getApplicationContext(), activity.orgId, "0", "3");
		}
		
		new ClassAttenControlStuRefreshTask(activity).execute(1);
	}
}
