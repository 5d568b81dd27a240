/*
 * Marks a thread as a digest through ForumApi in the background, with the thread id as the first
 * execute argument. On success it updates the thread info and the adapter, redraws the list and
 * flags the activity for refresh.
 */
package com.norretix.resume;

import android.os.AsyncTask;
import android.widget.Toast;

import app.api.ForumApi;

/* 主题加精任务 */
class EssenceTask extends AsyncTask<Object, String, String> {
	final MyClassCoursePostActivity activity;
	
	EssenceTask(MyClassCoursePostActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	protected String doInBackground(Object... params) {
		return ForumApi.digestThreads(activity.postInfo.forumId, (String)params[0]);
	}
	
	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		
		// "0" means success, "-1" failure; any other string is shown as the server's message.
		if (result.equals("0")) {
			Toast.makeText(activity, "主题加精成功", Toast.LENGTH_LONG).show();
			
			activity.postInfo.isDigest = "1";
			activity.postAdapter.isOwner = "1";
			activity.updatePosts(0);
			activity.refreshFlag = "2";
		}
		else if (result.equals("-1")){
			Toast.makeText(activity, "主题加精失败", Toast.LENGTH_LONG).show();
		}
		else {
			Toast.makeText(activity, result, Toast.LENGTH_LONG).show();
		}
	}
	
	@Override
	protected void onProgressUpdate(String... values) {		
	}
}
