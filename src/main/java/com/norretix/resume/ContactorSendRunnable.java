/*
 * For each unsynced course-table option, fetches its users from CourseApi2 and posts one message
 * to syncTask with the table id, the option value as index, the user list when not null, and a
 * Flag. Flag is 0 only on the last item, marking the end of the batch.
 */
package com.norretix.resume;

import android.os.Bundle;
import android.os.Message;

import app.api.CourseApi2;
import app.model.OptionItem;

import java.io.Serializable;
import java.util.List;

/**
 * 成员职责：后台拉取待同步课表的联系人并回传处理。
 */
class ContactorSendRunnable implements Runnable {
	/**
	 * 绑定外部Activity，用于访问页面字段与方法。
	 */
	final ClassAttendanceActivity activity;

	/**
	 * 构造函数，保存外部Activity实例。
	 */
	ContactorSendRunnable(final ClassAttendanceActivity outerActivity) {
	    this.activity = outerActivity;
	}

	@Override
	public void run() {
	    for (int i = 0; i < activity.unsyncedRecords.size(); i++) {
	        List contactors = CourseApi2
	                .getUsersByCourseTable(((OptionItem) activity.unsyncedRecords.get(i)).id);
	        android.os.Message message = activity.syncTask.obtainMessage();
	        Bundle bundle = new Bundle();
	        bundle.putString("courseTableID", ((OptionItem) activity.unsyncedRecords.get(i)).id);
	        bundle.putString("index", ((OptionItem) activity.unsyncedRecords.get(i)).value);
	        // With three items, i = 0 and 1 send Flag 1 and i = 2 sends Flag 0; an empty list
	        // sends nothing.
	        if (i == activity.unsyncedRecords.size() - 1) {
	            bundle.putInt("Flag", 0);
	        } else {
	            bundle.putInt("Flag", 1);
	        }
	        if (contactors != null) {
	            bundle.putSerializable("contactor", (Serializable) contactors);
	        }
	        message.setData(bundle);
	        message.sendToTarget();
	    }
	}
}
