/*
 * Asks the server to pin a thread in the activity's forum, passing on the task's two parameters. A
 * result of "0" means the thread was pinned and sets refreshFlag to "2"; "-1" means failure, and
 * any other reply text is shown as is.
 */
package com.norretix.resume;

import android.os.AsyncTask;
import android.widget.Toast;

import app.api.ForumApi;

class TopThreadTask extends AsyncTask<String, String, String> {
	TopThreadTask(MyClassCoursePostActivity a) {
		activity = a;
	}
	@Override
	protected String doInBackground(String... params) {
		return ForumApi.topThread(activity.postInfo.forumId, params[0],params[1]);
	}	
	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		if (result.equals("0"))
		{
			Toast.makeText(activity, "主题置顶成功", Toast.LENGTH_LONG).show();
			activity.refreshFlag="2";
		}
		else if (result.equals("-1"))
		{
			Toast.makeText(activity, "主题置顶失败", Toast.LENGTH_LONG).show();
		}
		else
		{
			Toast.makeText(activity, result, Toast.LENGTH_LONG).show();
		}
	}
	
	@Override
	protected void onProgressUpdate(String... values) {
	}
	final MyClassCoursePostActivity activity;
}
