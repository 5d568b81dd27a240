/*
 * Opens a schedule item when it is clicked, but only if its sign-in window is open right now. The
 * window runs from the item's date and begin time to its date and end time, each checked with
 * DateUtils.isNotExpired.
 */
package com.norretix.resume;

import android.view.View;
import android.widget.AdapterView;

import app.model.ScheduleItem;
import utility.DateUtils;

class StudentItemClickListener implements AdapterView.OnItemClickListener {

	StudentItemClickListener(SignMainActivity activity){
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ScheduleItem item = (ScheduleItem) activity.items.get(position);

		boolean flag = DateUtils.isNotExpired(item.date + " " + item.beginTime);

		boolean flag1 = DateUtils.isNotExpired(item.date + " " + item.endTime);

		// The item is selected only when the check is false for the begin time and true for the
		// end time. Any other click leaves the current selection as it is.
		if (!flag && flag1) {
			activity.showSelectedSchedule(position);
		}
	}

	final SignMainActivity activity;
}
