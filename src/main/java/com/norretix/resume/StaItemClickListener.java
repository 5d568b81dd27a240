/*
 * Opens the call screen for a user tapped in the statistics list. The activity's loadCount chooses
 * the list: 0 reads signedUsers, and any other value reads unsignUsers.
 */
package com.norretix.resume;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.model.ScheduleFull;

class StaItemClickListener implements AdapterView.OnItemClickListener {

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		if (activity.loadCount == 0) {
			// Rejects position 0 and any row past the end of the list. With three users, position
			// 4 gives index 3, which equals the size, so the method returns.
			if (position < 1 || activity.signedUsers == null
					|| activity.signedUsers.size() == 0
					|| activity.signedUsers.size() <= (position - 1)) {
				return;
			}
			ScheduleFull user = (ScheduleFull) activity.signedUsers.get(position - 1);

			Intent intent = new Intent();
			intent.setClass(activity, CommonCallActivity.class);
			intent.putExtra("userName", user.userName);
			intent.putExtra("phone", user.phone);
			// Rows from signedUsers carry an empty sign date and isSign "0", while the other
			// branch sends the user's signinDate and "1".
			intent.putExtra("signDate", "");
			intent.putExtra("userID", user.userId);
			intent.putExtra("isSign", "0");
			intent.putExtra("userType", "1");
			activity.startActivity(intent);

		} else {
			// The same bounds rule as above applies to unsignUsers.
			if (position < 1 || activity.unsignUsers == null
					|| activity.unsignUsers.size() == 0
					|| activity.unsignUsers.size() <= (position - 1)) {
				return;
			}
			ScheduleFull user = (ScheduleFull) activity.unsignUsers.get(position - 1);
			Intent intent = new Intent();
			intent.setClass(activity, CommonCallActivity.class);
			intent.putExtra("userName", user.userName);
			intent.putExtra("phone", user.phone);
			intent.putExtra("signDate", user.signinDate);
			intent.putExtra("userID", user.userId);
			intent.putExtra("isSign", "1");
			intent.putExtra("userType", "1");
			activity.startActivity(intent);
		}

	}

	StaItemClickListener(SignManageDetailStaActivity activity){
		this.activity = activity;
	}
	final SignManageDetailStaActivity activity;
}
