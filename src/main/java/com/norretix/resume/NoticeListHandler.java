/*
 * Handler that runs once replies are loaded. It builds a fresh NoticeReplyAdapter over the
 * activity's replies for the session's user type, attaches it to the list view and closes the
 * progress dialog.
 */
package com.norretix.resume;

import android.os.Handler;
import android.os.Message;

import adapter.NoticeReplyAdapter;
import app.model.UserSession;

// 列表加载完成后进行数据显示与更新
class NoticeListHandler extends Handler
{
	final MessageNoticeDetailActivity activity;
	NoticeListHandler(MessageNoticeDetailActivity ona)
	{
		activity = ona;
	}
	
	public void handleMessage(Message msg)
	{
		// 更新用户界面
		// 设置列表适配器
		activity.readListAdapter = new NoticeReplyAdapter(activity.getApplicationContext(),activity.replies,UserSession.userType);
		activity.replyListView.setAdapter(activity.readListAdapter);
		
		activity.progressDialog.dismiss();
	}
}
