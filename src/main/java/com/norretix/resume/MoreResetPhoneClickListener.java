/*
 * Click handler that opens SetResetPhoneActivity with request code 1. This lets the More
 * activity's onActivityResult tell its reply apart from the logout screen's code 0.
 */
package com.norretix.resume;

import android.content.Intent;
import android.view.View;

// 3)重设设备
class MoreResetPhoneClickListener implements View.OnClickListener
{
	final MoreMainActivity activity;
	MoreResetPhoneClickListener(MoreMainActivity oma)
	{
		activity = oma;
	}
	
	public void onClick(View v) 
	{
		Intent i1 = new Intent();
		i1.setClass(activity, SetResetPhoneActivity.class);
		activity.startActivityForResult(i1,1);
	}
}
