/*
 * Click handler that opens SetResetSQActivity from the More screen with a plain startActivity, so
 * no result comes back to the caller.
 */
package com.norretix.resume;

import android.content.Intent;
import android.view.View;

// 4)打开重设SQ页面
class MoreResetSQClickListener implements View.OnClickListener
{
	final MoreMainActivity activity;
	MoreResetSQClickListener(MoreMainActivity oma)
	{
		activity = oma;
	}
	
	public void onClick(View v)
	{
		Intent i1 = new Intent();
		i1.setClass(activity, SetResetSQActivity.class);
		activity.startActivity(i1);
	}
}
