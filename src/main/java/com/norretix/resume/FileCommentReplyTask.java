package com.norretix.resume;

import android.os.AsyncTask;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.api.ForumApi;
import app.model.ForumPost;

// 课程文件点评：删除点评，参数为点评ID、内容控件、列表位置、操作栏
class FileCommentReplyTask extends AsyncTask<Object, String, Boolean> {

	final MyClassCourseFileCommentActivity activity;
	private TextView contentView;
	private String position = "";
	private LinearLayout operationLayout;

	FileCommentReplyTask(MyClassCourseFileCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Boolean doInBackground(Object... params) {
		contentView = (TextView) params[1];
		position = (String) params[2];
		operationLayout = (LinearLayout) params[3];
		ForumPost comment = (ForumPost) activity.comments.get(Integer.parseInt(position));
		return ForumApi.deletePost(comment.forumId, (String) params[0]);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		if (result) {
			((ForumPost) activity.comments.get(Integer.parseInt(position))).state = "0";
			contentView.setText("帖子内容已被删除");
			contentView.setTextColor(activity.getResources().getColor(R.color.common_red_title));
			operationLayout.setVisibility(View.GONE);
			Toast.makeText(activity, "删除评论成功", Toast.LENGTH_LONG).show();
		} else
			Toast.makeText(activity, "删除评论失败", Toast.LENGTH_LONG).show();
	}
}
