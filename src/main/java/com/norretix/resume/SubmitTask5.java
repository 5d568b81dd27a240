/*
 * Submits a new thread in the background and handles the result on the UI thread. params[0] is the
 * post type, and it goes with params[1], params[2], the forum id and the joined selection to
 * ForumApi.newThread. A result of "1" means success, "-1" an error, and anything else a failed
 * submit.
 */
package com.norretix.resume;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.widget.Toast;

import app.api.ForumApi;

class SubmitTask5 extends AsyncTask<String, String, String>// 第三个参数表示返回一个字符串
{
	SubmitTask5(MyClassCoursePostSendActivity a) {
		activity = a;
	}
	@Override
	protected String doInBackground(String... params) {
		String submitFlag = "-1";
		String messageReceiver="";
		messageReceiver = activity.joinSelection(0);
		// Type "3" returns success without any network call, though joinSelection has already been
		// called above.
		if (params[0].equals("3"))
			// 投票贴
			return "1";
		else
			// 提交帖子
			submitFlag = ForumApi.newThread(activity.forumId, params[1], params[2], params[0], messageReceiver);
		return submitFlag;
	}
	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		// 调用Dialog的dismiss方法,就是关闭进度对话框
		activity.progressDialog.dismiss();
		if (result.equals("1")) {
			// 如果提交成功，则直接关闭当前Activity
			Toast.makeText(activity, "发帖成功", Toast.LENGTH_LONG).show();
			// 设置列表刷新标志
			SharedPreferences settings = activity.getSharedPreferences("MyClassCoursePost",
					Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = settings.edit();
			editor.putString("IsRefresh", "2");
			// RESULT_OK is set only if the refresh flag was saved, but the activity finishes
			// either way.
			if (editor.commit())
				activity.setResult(Activity.RESULT_OK);
			activity.finish();
		} else if (result.equals("-1")) {
			// 出现异常，提示用户检查网络设置重试
			activity.sendButton.setClickable(true);
			activity.returnButton.setClickable(true);
			Toast.makeText(activity, "发帖失败，请检查网络设置重试", Toast.LENGTH_LONG).show();
		} else {
			// 提交失败则让用户重试，并重置按钮为可用状态
			activity.sendButton.setClickable(true);
			activity.returnButton.setClickable(true);
			Toast.makeText(activity, "发帖失败，请重试", Toast.LENGTH_LONG).show();
		}
	}
	@Override
	protected void onProgressUpdate(String... values) {
	}

	final MyClassCoursePostSendActivity activity;
}
