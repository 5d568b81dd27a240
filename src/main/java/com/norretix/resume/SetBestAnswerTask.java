/*
 * Marks one loaded post as the best answer. execute takes the value passed first to
 * ForumApi.setBestAnswer and the post's list index as a string. On "0" it stores a BestAnswer for
 * the current user on that item, refreshes the adapter's selectable state and redraws the list.
 */
package com.norretix.resume;

import android.os.AsyncTask;
import android.widget.Toast;

import app.api.ForumApi;
import app.model.BestAnswer;
import app.model.UserSession;

class SetBestAnswerTask extends AsyncTask<Object, String, String> {
	final MyClassCoursePostActivity activity;
	int selectedIndex = -1;	/* 选中的消息索引 */
	
	SetBestAnswerTask(MyClassCoursePostActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	protected String doInBackground(Object... params) {		
		try {
			if (params.length == 2) {
				// If parsing fails, the index stays -1, but the failure string is returned, so
				// onPostExecute never reads it.
				selectedIndex = Integer.parseInt((String)params[1]);
				
				return ForumApi.setBestAnswer((String)params[0], activity.postItems.get(selectedIndex).id);				
			}			
		}
		catch (Exception e) {
			e.printStackTrace();			
		}
		
		// Also returned for a wrong argument count or an out-of-range index.
		return "设置最佳答案失败!";
	}
	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		
		// "-1" means a network failure; any other string is shown as is.
		if (result.equals("0")) {
			activity.postItems.get(selectedIndex).isBestAnswer = "1";
			BestAnswer item = new BestAnswer();
			item.postId = activity.postItems.get(selectedIndex).id;
			item.userId = UserSession.userId;
			item.userName = UserSession.userName;					
			activity.postItems.get(selectedIndex).bestAnswer = item;			
			activity.postAdapter.updateBestSelectable();
			activity.updatePosts(0);
			
			Toast.makeText(activity, "设置最佳答案成功", Toast.LENGTH_SHORT).show();
		}
		else if (result.equals("-1")) {
			Toast.makeText(activity, "设置最佳答案失败，请检查网络状态后再试!", Toast.LENGTH_SHORT).show();
		}
		else {
			Toast.makeText(activity, result, Toast.LENGTH_SHORT).show();
		}		
	}
	@Override
	protected void onProgressUpdate(String... values) {		
	}
}
