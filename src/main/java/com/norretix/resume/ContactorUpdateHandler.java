/*
 * Handles one message per course table. When a user list is present it saves it under the table
 * id, sorts it, installs it in the course's class entry and as the children of the group at index,
 * refreshes the list and recounts people. Flag 0 clears the unsynced list.
 */
package com.norretix.resume;

import android.os.Handler;
import android.os.Message;

import app.db.ContactDao;
import app.model.Contact;
import app.sort.LongFieldComparator;

import java.util.Collections;
import java.util.List;

/**
 * 成员职责：写入联系人缓存并刷新成员列表与人数统计。
 */
class ContactorUpdateHandler extends Handler {
	/**
	 * 绑定外部Activity，用于访问页面字段与方法。
	 */
	final ClassAttendanceActivity activity;

	/**
	 * 构造函数，保存外部Activity实例。
	 */
	ContactorUpdateHandler(final ClassAttendanceActivity outerActivity) {
	    this.activity = outerActivity;
	}

	@Override
	public void handleMessage(final android.os.Message message) {
	    if (message.getData().containsKey("contactor")) {
	        java.util.List<Contact> contactors = (java.util.List<Contact>) message
	                .getData().getSerializable("contactor");
	        String courseTableID = message.getData().getString("courseTableID");
	        ContactDao.saveContacts(
	                activity.getApplicationContext(), contactors, courseTableID);
	        // A non-numeric index throws here, after the contacts are saved but before the list
	        // changes.
	        int selectedIndex = Integer.parseInt(message.getData().getString(
	                "index"));
	        Collections.sort(contactors, new LongFieldComparator());
	        ((Contact) activity.course.classes.get(selectedIndex)).parentContacts = contactors;
	        activity.groupChildren.set(selectedIndex, contactors);
	        activity.refreshList(0);
	        // Total sums every group's child count; groups of 12 and 8 give 人数：20.
	        int total = 0;
	        for (java.util.List<Contact> contactorList : (List<List<Contact>>) activity.groupChildren) {
	            total += contactorList.size();
	        }
	        activity.peopleCountText.setText("人数：" + total);
	    }
	    if (message.getData().getInt("Flag") == 0) {
	        activity.unsyncedRecords.clear();
	    }
	}
}
