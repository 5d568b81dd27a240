package com.norretix.resume;

import android.os.AsyncTask;
import android.widget.TextView;
import android.widget.Toast;

import app.api.CourseApi;

// 课程文件点评：点赞，参数为点评ID和显示点赞数的控件
class MyClassCourseFileCommentPraiseTask extends AsyncTask<Object, String, Boolean> {

	final MyClassCourseFileCommentActivity activity;
	private TextView countView;

	MyClassCourseFileCommentPraiseTask(MyClassCourseFileCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Boolean doInBackground(Object... params) {
		countView = (TextView) params[1];
		return CourseApi.supportFileComment((String) params[0]);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		if (result) {
			int count = 1;
			try {
				count = Integer.parseInt(countView.getTag().toString().trim()) + 1;
			} catch (Exception e) {
			}
			countView.setText("(" + count + ")");
			countView.setTag(count);
			Toast.makeText(activity, "点赞成功", Toast.LENGTH_SHORT).show();
		} else
			Toast.makeText(activity, "点赞失败，请检查网络状态后再试!", Toast.LENGTH_SHORT).show();
	}
}
