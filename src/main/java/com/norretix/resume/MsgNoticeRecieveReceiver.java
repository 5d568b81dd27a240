/*
 * Handles each broadcast by reloading the stored notices through the activity. Those with an id
 * above the first shown notice's id are inserted at the front of the activity's list, and the
 * adapter is refreshed.
 */
package com.norretix.resume;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.model.Notice;

import java.util.List;

public class MsgNoticeRecieveReceiver extends BroadcastReceiver {
	final MsgNoticeActivity activity;

	public MsgNoticeRecieveReceiver(final MsgNoticeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		List list = activity.loadLocalNotices();
		int maxId = 0;
		// With an empty list, maxId is 0, so every stored notice with a positive id is inserted.
		if (activity.notices.size() == 0) {
			maxId = 0;
		} else {
			maxId = Integer
					.parseInt(((Notice) activity.notices.get(0)).id);
		}

		// Insert stored notices that are newer than the first one shown
		for (int i = 0; i < list.size(); i++) {
			// Ids are parsed as ints, so a non-numeric id throws NumberFormatException.
			int id = Integer.parseInt(((Notice) list.get(i)).id);
			if (id > maxId) {
				// Each notice goes to index i, its position in the stored list, keeping the stored
				// order at the top.
				activity.notices.add(i, (Notice) list.get(i));
			}
		}
		activity.notifyDataChanged();

	}
}
