/*
 * Receives each poll message on the UI thread. When the bundle carries a sign-in list, the handler
 * saves it for today under the message's organization id. It then reloads that organization's
 * sign-ins from the store and refreshes the list. A message without the list is skipped, and the
 * Flag value is never read.
 */
package com.norretix.resume;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import app.db.ScheduleStore;
import app.model.OrgItem;

import java.util.ArrayList;
import java.util.List;

class SignTaskHandler extends Handler {
	
	SignTaskHandler(SignManageActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		Bundle data = msg.getData();

		if (data.containsKey("signManTask")) {
			List signList = (List) data
					.getSerializable("signManTask");
			String orgID = data.getString("orgID");

			// The list is saved first, so the reload below returns the stored version.
			ScheduleStore.saveScheduleDetails(activity.getApplicationContext(), signList, activity.today, orgID);

			// Only the first organization whose id matches is updated, and then the loop stops.
			for (OrgItem item : (List<OrgItem>) activity.orgs) {
				if (item.id.equals(orgID)) {
					item.signIns = new ArrayList<>();
					item.signIns = ScheduleStore.getScheduleDetails(activity.getApplicationContext(), orgID, activity.today);
					break;

				}
			}

			activity.adapter.notifyDataSetChanged();
		}
	}
	
	final SignManageActivity activity;

}
