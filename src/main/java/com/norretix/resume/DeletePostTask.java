/*
 * Deletes a whole thread through ForumApi on a background thread, using the activity's forum id
 * and the thread id passed to execute. On success it flags the activity for refresh and closes it
 * with a result; on failure it only shows a toast.
 */
package com.norretix.resume;

import android.os.AsyncTask;
import android.widget.Toast;

import app.api.ForumApi;

class DeletePostTask extends AsyncTask<String, String, Boolean> {
	final MyClassCoursePostActivity activity;
	
	DeletePostTask(MyClassCoursePostActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	protected Boolean doInBackground(String... params) {
		return ForumApi.deleteThread(activity.postInfo.forumId, params[0]);
	}
	
	@Override
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		
		if (result) {
			Toast.makeText(activity, "删除成功", Toast.LENGTH_LONG).show();
			
			// Assigned unconditionally, so "2" replaces any "1" set earlier by a like, reply or
			// reply deletion.
			activity.refreshFlag = "2";
			activity.finishWithResult();
		}
		else {
			Toast.makeText(activity, "删除失败", Toast.LENGTH_LONG).show();
		}		
	}
	
	@Override
	protected void onProgressUpdate(String... values) {		
	}
}
