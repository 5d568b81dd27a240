package com.norretix.resume;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

import app.db.RecordRepository;
import app.model.AccountType;
import app.model.Contact;
import app.model.CourseInfo2;
import app.model.FileType;

/**
 * 通知接收者列表后台装载
 */
class LoadContactorsTask extends AsyncTask<Void, String, Void> {
	final MessageContactorActivity activity;

	LoadContactorsTask(MessageContactorActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(Void... params) {
		FileType ft = RecordRepository.findModel(activity.getApplicationContext(), AccountType.courseClassModel);
		if (ft != null && ft.id.equals(activity.modelId)) {
			// 课程班级通知：按课程分组显示各班级
			List courses = activity.loadContacts("0");
			List contacts = new ArrayList();
			for (Object obj : courses) {
				CourseInfo2 info = (CourseInfo2) obj;
				Contact contact = new Contact();
				contact.id = info.courseName;
				contact.name = "#" + info.className;
				contact.type = "1";
				contact.flag = "4";
				contact.no = "";
				contacts.add(contact);
			}
			activity.groupByName(contacts);
		} else {
			activity.refreshFromCache();
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		activity.progressDialog.dismiss();
		activity.bindAdapter();
	}
}
