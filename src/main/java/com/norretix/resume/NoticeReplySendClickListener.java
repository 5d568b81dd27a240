/*
 * Click handler that validates a reply and, if it passes, shows a progress dialog and submits
 * ReplySendRunnable to the activity's executor.
 */
package com.norretix.resume;

import android.view.View;
import android.widget.Toast;

import utility.DialogUtils;

// 发送回复
class NoticeReplySendClickListener implements View.OnClickListener
{
	final MessageNoticeDetailActivity activity;
	NoticeReplySendClickListener(MessageNoticeDetailActivity ona)
	{
		activity = ona;
	}
	
	public void onClick(View v) 
	{
		// 读取回复内容
		activity.replyContent = activity.contentInput.getText().toString().trim();
		// Sending is refused when both replyFlag and the static replyTarget are "0". Content is
		// trimmed, so input of only spaces counts as empty.
		if (activity.replyFlag.equals("0") && MessageNoticeDetailActivity.replyTarget.equals("0"))
		{
			Toast.makeText(activity.getApplicationContext(), "请选择要回复的人", Toast.LENGTH_SHORT).show();
		} 
		else if (activity.replyContent.isEmpty())
		{
			Toast.makeText(activity.getApplicationContext(), "请输入回复的内容!", Toast.LENGTH_SHORT).show();
		}
		else
		{
			// 创建进度对话框
			activity.progressDialog = DialogUtils.showProgressDialog(activity, "请稍后", "正在发送回复数据......");
			
			// 开启线程池发送请求
			activity.replyHandler = new ReplyResultHandler(activity);
			// replyHandler is created just before submit because ReplySendRunnable posts to it
			// once the request ends.
			activity.executor.submit(new ReplySendRunnable(activity));
		}
	}

}
