/*
 * Opens JYMainActivity when the view is clicked, building an explicit intent from the owning
 * AppMainActivity's application context.
 */
package com.norretix.resume;

import android.content.Intent;
import android.view.View;

// 建议
class AppMainJYClickListener implements View.OnClickListener
{
	final AppMainActivity activity;
	AppMainJYClickListener(AppMainActivity oma)
	{
			activity = oma;
	}
	
	public void onClick(View v) 
	{
		Intent ie = new Intent();//创建Intent对象
		ie.setClass(activity.getApplicationContext(), JYMainActivity.class);
		activity.startActivity(ie);//启动另一个Activity
	}
}
