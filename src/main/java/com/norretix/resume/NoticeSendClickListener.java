/*
 * Click handler that opens MsgNoticeSendActivity with request code 0, so the notice list activity
 * gets the send screen's result in onActivityResult.
 */
package com.norretix.resume;

import android.content.Intent;
import android.view.View;

/*发送短消息*/
class NoticeSendClickListener implements View.OnClickListener
{
	final MsgNoticeActivity activity;
	NoticeSendClickListener(MsgNoticeActivity ona)
	{
		activity = ona;
	}
	
	public void onClick(View v) 
	{
		//调转到新消息发送页面
		Intent intent = new Intent();
		intent.setClass(activity.getApplicationContext(), MsgNoticeSendActivity.class);
		activity.startActivityForResult(intent, 0);
	}
}
