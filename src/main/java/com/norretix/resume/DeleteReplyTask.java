/*
 * Deletes one reply through ForumApi in the background, then updates the post screen in place.
 * execute takes four arguments: reply id, content TextView, list position string and the reply's
 * row layout. On success it lowers the thread's reply count, marks the list item's state "0",
 * shows a deleted notice in red and hides the row.
 */
package com.norretix.resume;

import android.os.AsyncTask;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.api.ForumApi;

class DeleteReplyTask extends AsyncTask<Object, String, Boolean> {
	final MyClassCoursePostActivity activity;
	TextView contentView = null;	/* 要替换显示的文本内容 */
	LinearLayout replyLayout = null;	/* 要替换显示内容的回复列表条目 */
	String position = "";	/* 回复列表条目在回复列表中的位置 */
	
	DeleteReplyTask(MyClassCoursePostActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	protected Boolean doInBackground(Object... params) {
		// Any other argument count skips the network call and reports failure.
		if (params.length == 4) {
			try {
				contentView = (TextView)params[1];
				position = (String)params[2];
				replyLayout = (LinearLayout)params[3];
			}
			catch (Exception e) {
				e.printStackTrace();
				// A bad cast keeps the deletion going but leaves no text view to update; fields
				// assigned before the failing cast keep their values.
				contentView = null;
			}
			
			return ForumApi.deletePost(activity.postInfo.forumId, (String)params[0]);
		}
		
		return false;
	}
	@Override
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		
		if (result) {
			Toast.makeText(activity, "删除帖子成功", Toast.LENGTH_LONG).show();
			
			if (activity.refreshFlag.length() == 0) {
				activity.refreshFlag = "1";
			}
			
			/* 帖子回复数大于0时才减1 */
			try {
				// Clamps at zero: "3" becomes "2", "0" stays "0". A non-numeric count throws here,
				// which also skips the state update below.
				activity.postInfo.replies = Integer.parseInt(activity.postInfo.replies) > 0 ? 
					String.valueOf(Integer.parseInt(activity.postInfo.replies) - 1) : "0";
				
				// An empty position leaves the list items unchanged.
				if (position.length() > 0) {
					activity.postItems.get(Integer.parseInt(position)).state =  "0"; 
				}
			}
			catch (Exception e) {
				e.printStackTrace();
			}			
			
			if (contentView != null) {
				contentView.setText("帖子内容已被删除");
				contentView.setTextColor(activity.getResources().getColor(R.color.common_red_title));		
			}
			
			if (replyLayout != null) {
				replyLayout.setVisibility(View.GONE);
			}
		}
		else {
			Toast.makeText(activity, "删除帖子失败", Toast.LENGTH_LONG).show();
		}		
	}
	
	@Override
	protected void onProgressUpdate(String... values) {		
	}
}
