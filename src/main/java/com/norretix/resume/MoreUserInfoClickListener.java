/*
 * Click handler that opens SetUserinfoActivity from the More screen with a plain startActivity, so
 * no result is returned to it.
 */
package com.norretix.resume;

import android.content.Intent;
import android.view.View;

// 1)点击用户信息
class MoreUserInfoClickListener implements View.OnClickListener
{
	final MoreMainActivity activity;
	MoreUserInfoClickListener(MoreMainActivity oma)  
	{
		activity = oma;
	}
	
	public void onClick(View v) 
	{
		Intent i1 = new Intent();
		i1.setClass(activity, SetUserinfoActivity.class);
		activity.startActivity(i1);
	}
}
