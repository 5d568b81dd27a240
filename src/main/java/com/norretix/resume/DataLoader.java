/*
 * Handles the result message of a reply submission on the detail screen: arg1 0 means failure, and
 * otherwise obj carries the new ForumPost. On success it clears the input and raises the reply
 * counter, then either inserts the reply at the top of the list or tells the user to pull down to
 * refresh.
 */
package com.norretix.resume;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import app.model.ForumPost;

class DataLoader extends Handler {
	DataLoader(MyClassCoursePostDetailActivity a) {
		activity = a;
	}
	@Override
	public void handleMessage(Message msg) {
		if (msg.arg1 == 0) {
			activity.progressDialog.dismiss();
			Toast.makeText(activity.getApplicationContext(), "回复失败!", Toast.LENGTH_LONG).show();
		} else {
			activity.replyEdit.setText("");
			try {
				// The tag holds the bare count while the text shows it in brackets, so a tag of 4
				// becomes the text "(5)" and the tag 5.
				int currentReplyCount = Integer.parseInt(activity.replyCountView.getTag().toString().trim());
				currentReplyCount++;
				activity.replyCountView.setText("(" + currentReplyCount + ")");
				activity.replyCountView.setTag(currentReplyCount);
				// 回复成功，回复计数加1
				activity.post.replyCount = String.valueOf(currentReplyCount);
				if (activity.refreshFlag.length() > 0)// 回复成功则表示需要刷新列表
					activity.refreshFlag = "1";
				// 显示处理结果
				int pos = (activity.posts.size() == 0) ? 0 : Integer.parseInt(activity.posts.get(0).position);
				// 判断回复是否可以直接显示
				if (pos == Integer.parseInt(((ForumPost) msg.obj).position) - 1) {
					// 提示回复成功
					Toast.makeText(activity.getApplicationContext(), "回复成功", Toast.LENGTH_LONG).show();
					// 如果回复成功则直接显示在最前面
					activity.posts.add(0, (ForumPost) msg.obj);
					activity.refreshList();// 通知数据源已经更新
				} else
					Toast.makeText(activity.getApplicationContext(), "回复成功,下拉刷新获取数据!", Toast.LENGTH_LONG).show();
				activity.pullDownListView.stopRefresh();
			} catch (Exception e) {
			}
			// This runs even when a parse or cast above throws, so the keyboard is hidden and the
			// dialog closed after any non-zero result.
			activity.hideSoftInput();
			activity.progressDialog.dismiss();
		}
	}
	final MyClassCoursePostDetailActivity activity;
}
