/*
 * Click handler that opens SetAboutActivity from the More screen with a plain startActivity, so no
 * result comes back.
 */
package com.norretix.resume;

import android.content.Intent;
import android.view.View;

// 5)关于
class MoreAboutClickListener implements View.OnClickListener
{
	final MoreMainActivity activity;
	MoreAboutClickListener(MoreMainActivity oma)
	{
		activity = oma;
	}
	
	public void onClick(View v)
	{
		Intent i1 = new Intent();
		i1.setClass(activity, SetAboutActivity.class);
		activity.startActivity(i1);
	}
}
