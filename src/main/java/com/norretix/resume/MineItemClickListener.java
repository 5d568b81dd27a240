/*
 * Handles taps on attendance rows. It maps the row to a record and looks up the student's contact
 * locally. It then either opens CommonCallActivity with that contact's details, or shows a wait
 * message and starts a background ContactFetchTask for the student.
 */
package com.norretix.resume;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import app.db.ContactDao;
import app.model.AttendanceRecord;
import app.model.Contact;

/**
 * 成员职责：点击考勤项时查找联系人信息，有则跳转呼叫页面，无则后台拉取。
 */
class MineItemClickListener implements
		AdapterView.OnItemClickListener {
	/**
	 * 绑定外部Activity，用于访问页面字段与方法。
	 */
	final ClassAttendanceMineActivity activity;

	/**
	 * 构造函数，保存外部Activity实例。
	 */
	MineItemClickListener(final ClassAttendanceMineActivity outerActivity) {
		this.activity = outerActivity;
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view,
			final int position, final long id) {
		// Position 0 is skipped and row n reads records entry n-1, so tapping position 3 opens the
		// third record; nothing happens when records is null or empty.
		if (activity.records != null && activity.records.size() != 0 && position > 0) {
			AttendanceRecord attendance = (AttendanceRecord) activity.records.get(position - 1);
			Contact query = new Contact();
			query.id = attendance.studentId;
			query.name = attendance.studentName;
			query.type = "2";
			Contact contact = ContactDao.findContact(query, activity
					.getApplicationContext());
			if (contact == null) {
				Toast.makeText(activity,
						"正在加载联系人信息，请稍候再试", Toast.LENGTH_SHORT).show();
				// No call page opens on this tap; a later tap repeats the lookup.
				new ContactFetchTask(activity).execute(attendance.studentId);
			} else {
				Intent intent = new Intent();
				intent.setClass(
						activity.getApplicationContext(),
						CommonCallActivity.class);
				intent.putExtra("userName", contact.name);
				intent.putExtra("phone", contact.phone);
				intent.putExtra("signDate", "2013");
				intent.putExtra("isSign", "0");
				intent.putExtra("userID", contact.id);
				intent.putExtra("userType", "0");
				activity.startActivity(intent);
			}
		}
	}
}
