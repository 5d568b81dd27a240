/*
 * Save button handler for the member-selection screen: it writes isSuccess=1 to the
 * TCCGroupSelMember preferences. It sets the OK result (-1) only if that write commits, and it
 * closes the activity either way.
 */
package com.norretix.resume;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

class GroupSelMemberSaveListener
      implements android.view.View.OnClickListener
{
	final TCCGroupSelMemberActivity activity;
	GroupSelMemberSaveListener(
			TCCGroupSelMemberActivity tccgroupselmemberactivity) {
		activity = tccgroupselmemberactivity;
	}

	public void onClick(View view) {
		SharedPreferences.Editor editor = activity.getSharedPreferences(
				"TCCGroupSelMember", Context.MODE_PRIVATE).edit();
		editor.putString("isSuccess", "1");
		if (editor.commit())
			activity.setResult(-1);
		activity.finish();
	}
}
