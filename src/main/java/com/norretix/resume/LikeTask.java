/*
 * Sends a like for one post in the background and then bumps the visible count. execute takes
 * three arguments: the first value ForumApi.supportPost needs, the post id and the count TextView.
 * The running count is kept in that view's tag.
 */
package com.norretix.resume;

import android.os.AsyncTask;
import android.widget.TextView;
import android.widget.Toast;

import app.api.ForumApi;

class LikeTask extends AsyncTask<Object, String, String> {
	final MyClassCoursePostActivity activity;
	TextView countView = null;	/* 赞的数量TextView */
	String postId = "";	/* 被赞的帖子ID */
	
	LikeTask(MyClassCoursePostActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	protected String doInBackground(Object... params) {
		try {
			// Any other argument count, or a failed cast, yields "-1" and the network-error toast.
			if (params.length == 3) {
				countView = (TextView)params[2];
				postId = (String)params[1];
				return ForumApi.supportPost((String)params[0], postId);
			}
		}
		catch (Exception e) {
			e.printStackTrace();			
		}
		
		return "-1";
	}
	
	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		
		if (result.equals("0")) {
			// Only an empty flag is set, so a pending "2" is kept.
			if (activity.refreshFlag.length() == 0) {
				activity.refreshFlag = "1";
			}
			
			if (countView != null) {
				int count = 1;
				
				try {
					// A tag of "4" gives 5, shown as "(5)". A missing or non-numeric tag throws
					// and leaves the count at 1.
					count = Integer.parseInt(countView.getTag().toString().trim()) + 1;
				}
				catch (Exception e) { }
 				
				countView.setText("(" + count + ")");
				countView.setTag(count);
				
				// The thread's own like count changes only when the liked post is the first item
				// in the list.
				if (postId.equals(activity.postItems.get(0).id)) {
					activity.postInfo.likeCount = String.valueOf(count);
				}
			}
				
			Toast.makeText(activity, "点赞成功", Toast.LENGTH_SHORT).show();
		}
		else if (result.equals("-1")) {
			Toast.makeText(activity, "点赞失败，请检查网络状态后再试!", Toast.LENGTH_SHORT).show();
		}
		else {
			Toast.makeText(activity, result, Toast.LENGTH_SHORT).show();
		}		
	}
	
	@Override
	protected void onProgressUpdate(String... values) {		
	}
}
