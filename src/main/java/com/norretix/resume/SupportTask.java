/*
 * Sends a like for a thread in the background and updates the count on the UI thread. Its three
 * arguments are the forum id, the thread id and the view that shows the count. A result of "0"
 * means success and "-1" failure; any other text is shown to the user as is.
 */
package com.norretix.resume;

import android.os.AsyncTask;
import android.widget.TextView;
import android.widget.Toast;

import app.api.ForumApi;
import app.model.GroupMember;
import app.model.UserSession;

// 支持功能任务
class SupportTask extends AsyncTask<Object, String, String> {
	SupportTask(MyClassCoursePostDetailActivity a) {
		activity = a;
	}
	// 参数分别为：ForumID ThreadID 显示支持数
	@Override
	protected String doInBackground(Object... objects) {
		String supportSuccess = "-1";
		try {
			// Any other argument count skips the request and reports "-1".
			if (objects.length == 3) {
				countView = (TextView) objects[2];
				threadId = (String) objects[1];
				// 提交点赞请求
				supportSuccess = ForumApi.supportPost((String) objects[0], threadId);
			}
		} catch (Exception e) {
			supportSuccess = "-1";
			e.printStackTrace();
		}
		return supportSuccess;
	}
	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		if (result.equals("0")) {
			if (countView != null) {
				// The view's tag holds the bare count, so a tag of "3" gives 4. If parsing fails,
				// the count shown is 1.
				int currentSupportCount = 1;
				try {
					currentSupportCount = Integer.parseInt(countView.getTag().toString().trim());
					currentSupportCount++;
				} catch (Exception e) {
				}
				countView.setText("(" + currentSupportCount + ")");
				countView.setTag(currentSupportCount);
				// Only a like on this screen's own post updates its supporter list, its stored
				// count and the refresh flag.
				if (threadId.equals(activity.post.id)) {
					// 设置用户支持列表
					activity.supports.add(new GroupMember(UserSession.userId, UserSession.userName));
					activity.post.supports = String.valueOf(currentSupportCount); // 支持计数加1
					activity.refreshFlag = "1";
				}
			}
			Toast.makeText(activity, "点赞成功", Toast.LENGTH_SHORT).show();
		} else if (result.equals("-1"))
			Toast.makeText(activity, "点赞失败，请检查网络状态后再试!", Toast.LENGTH_SHORT).show();
		else
			Toast.makeText(activity, result, Toast.LENGTH_SHORT).show();
	}
	@Override
	protected void onProgressUpdate(String... values) {
	}

	TextView countView = null;
	String threadId = "";
	final MyClassCoursePostDetailActivity activity;
}
