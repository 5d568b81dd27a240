/*
 * Handler run after ReplySendRunnable stores the server's reply id on the activity. A replyId of
 * "0" means failure, and only the dialog is closed and an error toast shown. Otherwise it hides
 * the keyboard, clears the input and prepends a NoticeReply built from the session user and the
 * sent text. It then updates the shown reply count.
 */
package com.norretix.resume;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import app.model.GroupMember;
import app.model.NoticeReply;
import app.model.UserSession;

import utility.DateUtil;

// 发送请求处理
class ReplyResultHandler extends Handler
{
	final MessageNoticeDetailActivity activity;
	ReplyResultHandler(MessageNoticeDetailActivity ona)
	{
		activity = ona;
	}
	
	public void handleMessage(Message msg)
	{
		// replyId must be set before this runs; ReplySendRunnable assigns it just before posting.
		if (activity.replyId.equals("0")) 
		{
			// 回复失败
			activity.progressDialog.dismiss();
			
			Toast.makeText(activity.getApplicationContext(), "回复失败!", Toast.LENGTH_LONG).show(); 
		}
		else
		{
			// 回复成功，更新用户界面内容：1隐藏软键盘；2清空回复内容；3更新数据模型和用户界面
			InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			// The input's window token is used, so the keyboard attached to the reply box is the
			// one closed.
			imm.hideSoftInputFromWindow(activity.contentInput.getWindowToken(), 0); 
			
			// 更新用户界面
			Toast.makeText(activity.getApplicationContext(), "回复成功", Toast.LENGTH_LONG).show();
			
			activity.contentInput.setText("");
			
			// 更新数据模型
			NoticeReply nr = new NoticeReply();
			try 
			{
				nr.replier = new GroupMember();
				nr.replier.id = UserSession.userId;
				nr.replier.name = UserSession.userName;
				nr.replier.imageUrl = UserSession.imageUrl;
				
				nr.id = activity.replyId;
				nr.replyTime = DateUtil.formatCurrent("yyyy-MM-dd hh:mm:ss");
				nr.content = activity.replyContent;
				
				// Inserting at index 0 shows the newest reply first. readListAdapter wraps this
				// same replies list, so notifyDataSetChanged makes the row appear.
				activity.replies.add(0,nr);
				activity.readListAdapter.notifyDataSetChanged();
				
				// 更新回复数量
				activity.notice.replyCount = activity.replies.size() + "";
				activity.replyCountView.setText("回复:" + activity.notice.replyCount);
				
				// 设置变量
				activity.replyContent = "";
			} catch (Exception e) 
			{
				e.printStackTrace();
			}
			
			// The dialog is closed even if building the reply threw, because that exception is
			// caught above.
			activity.progressDialog.dismiss();
		}
	}
}
