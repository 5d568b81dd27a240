package com.norretix.resume;

import android.os.AsyncTask;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.api.ForumApi;

class SubPostDeleteTask extends AsyncTask<Object, String, Boolean> {
	SubPostDeleteTask(MyClassCoursePostDetailActivity a) {
		activity = a;
	}
	@Override
	protected Boolean doInBackground(Object... objects) {
		Boolean deleteSuccess = false;
		if (objects.length == 4)// 获取参数值
		{
			try {
				statusView = (TextView) objects[1];
				position = (String) objects[2];
				actionLayout = (LinearLayout) objects[3];
			} catch (Exception e) {
				e.printStackTrace();
				statusView = null;
			}
			// 执行删除操作
			deleteSuccess = ForumApi.deletePost(activity.forumId, (String) objects[0]);
		}
		return deleteSuccess;
	}
	@Override
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		if (result) {
			Toast.makeText(activity, "删除帖子成功", Toast.LENGTH_LONG).show();
			/*
			 * 如果删除成功 1、回复数减1 2、更新显示 3、设置刷新标志 4、更新图标
			 */
			if (activity.refreshFlag.length() == 0)
				activity.refreshFlag = "1";
			try {
				int currentReplyCount = Integer.parseInt(activity.replyCountView.getTag().toString().trim());
				currentReplyCount--;
				if (currentReplyCount <= -1)
					currentReplyCount = 0;
				activity.replyCountView.setText("(" + currentReplyCount + ")");
				activity.replyCountView.setTag(currentReplyCount);
				// 删除成功，回复计数减1
				activity.post.replyCount = String.valueOf(currentReplyCount);
				if (activity.refreshFlag.length() > 0)
					activity.refreshFlag = "1";
				// 如果删除的时回复帖子则更新列表
				if (position.length() > 0) {
					activity.posts.get(Integer.parseInt(position)).state = "0";
				}
			} catch (Exception e) {
			}
			// 执行更新操作
			if (statusView != null) {
				statusView.setText("帖子内容已被删除");
				statusView.setTextColor(activity.getResources().getColor(R.color.common_red_title));
			}
			if (actionLayout != null) {
				actionLayout.setVisibility(View.GONE);
			}
		} else
			Toast.makeText(activity, "删除帖子失败", Toast.LENGTH_LONG).show();
	}
	@Override
	protected void onProgressUpdate(String... values) {
	}

	TextView statusView = null;
	String position = "";
	LinearLayout actionLayout = null;
	final MyClassCoursePostDetailActivity activity;
}
