/*
 * Loads the next page of posts in the background through the activity's fetchPostList, then
 * appends the results to postItems and redraws the list. A null result shows a network-error toast
 * and leaves the list unchanged.
 */
package com.norretix.resume;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import app.model.ForumPost;

import java.util.List;

class LoadPostsTask extends AsyncTask<Void, String, List> {
	final MyClassCoursePostActivity activity;

	LoadPostsTask(MyClassCoursePostActivity activity) {
		super();
		this.activity = activity;
	}
	
	@SuppressWarnings("rawtypes")
	@Override
	protected List doInBackground(Void... params) {
		return activity.fetchPostList();	
	}
	
	@SuppressWarnings("rawtypes")
	@Override
	protected void onPostExecute(List result) {
		super.onPostExecute(result);
		
		// Hidden before the null check, so the spinner also goes away after a failed load.
		activity.footerProgress.setVisibility(View.GONE);	/* 隐藏滚动加载更多进度条 */
 
		if (result != null) {
			// Set from the page just fetched, before the items are appended.
			activity.newCount = result.size();
			
			/* 加载列表项 */
			for (Object item : result) {
				activity.postItems.add((ForumPost)item);								
			}
			
			activity.updatePosts(1);
		}
		else {
			Toast.makeText(activity, "获取数据错误，请检查网络状态后再试!", Toast.LENGTH_SHORT).show();
		}			
	}
	@Override
	protected void onProgressUpdate(String... values) {		
	}

}
