/*
 * Posts a reply in the background from the text in the activity's reply box, then clears the box,
 * appends the reply to the list and raises the thread's reply count. Any exception while building
 * or sending the reply counts as a failure and shows a network-error toast.
 */
package com.norretix.resume;

import android.os.AsyncTask;
import android.widget.Toast;

import app.api.ForumApi;
import app.model.ForumPost;
import app.model.UserSession;

class ReplyTask extends AsyncTask<Object, String, Boolean> {
	final MyClassCoursePostActivity activity;
	ForumPost reply = new ForumPost();		/* 包含回复ID和uid等信息 */
	
	ReplyTask(MyClassCoursePostActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	protected Boolean doInBackground(Object... params) {
		try {
			reply.isFirstPost = "0";
			// Takes its id from the first list item and its thread id from the loaded thread info,
			// so both must be loaded before a reply is sent.
			reply.id = activity.postItems.get(0).id;
			reply.threadId = activity.postInfo.id;
			reply.parentId = "0";
			reply.content = activity.replyEdit.getText().toString().trim();
			reply.creatorId =UserSession.userId;
			reply.creatorName = UserSession.userName;
			
			return ForumApi.replyPost(reply, activity.postInfo.forumId);
		}
		catch (Exception e) {
			e.printStackTrace();			
		}
		
		return false;
	}
	
	@Override
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		
		if (result) {
			if (activity.refreshFlag.length() == 0) {
				activity.refreshFlag = "1";
			}
			
			activity.hideKeyboard();
			activity.replyEdit.setText("");
			
			/* 将回复数据添加到回复列表中 */
			try {
				// The reply is added only if the last loaded item's position is one below its own.
				// For example, last "5" and reply "6" appends it. Any other value, or a
				// non-numeric position, leaves it out; updatePosts(2) still runs.
				if (activity.postItems.get(activity.postItems.size() - 1).position.equals(String.valueOf(Integer.parseInt(reply.position) - 1))) {
					activity.postItems.add(reply);
				}
			}
			catch (Exception e) {
				e.printStackTrace();
			}			
			
			activity.updatePosts(2);
			
			/* 帖子回复数加1 */
			try {
				// A non-numeric count is left as it was.
				activity.postInfo.replies = String.valueOf(Integer.parseInt(activity.postInfo.replies) + 1);
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
		else {
			Toast.makeText(activity, "回复失败，请检查网络连接再试!", Toast.LENGTH_SHORT).show();  	
		}		
	}
	
	@Override
	protected void onProgressUpdate(String... values) {		
	}
}
