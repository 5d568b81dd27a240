/*
 * Click handler that opens SetQRCodeActivity from the More screen with a plain startActivity, so
 * no result is returned.
 */
package com.norretix.resume;

import android.content.Intent;
import android.view.View;

// 6)点击二维码
class MoreQRCodeClickListener implements View.OnClickListener
{
	final MoreMainActivity activity;
	MoreQRCodeClickListener(MoreMainActivity oma)
	{
		activity = oma;
	}
	
	public void onClick(View v) 
	{
		Intent i1 = new Intent();
		i1.setClass(activity, SetQRCodeActivity.class);
		activity.startActivity(i1);
	}

}
