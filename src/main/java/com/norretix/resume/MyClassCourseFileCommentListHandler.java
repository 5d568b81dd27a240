/*
 * Applies a page of loaded comments to the file comment screen. A nonzero arg1 means obj holds an
 * ArrayList of ForumPost, which is appended to the activity's comments before the adapter
 * refreshes.
 */
package com.norretix.resume;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import app.model.ForumPost;

import java.util.ArrayList;
import java.util.List;

class MyClassCourseFileCommentListHandler extends Handler {
	
	final MyClassCourseFileCommentActivity activity;
	
	MyClassCourseFileCommentListHandler(MyClassCourseFileCommentActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		if (msg.arg1 != 0) {
			List<ForumPost> list = (ArrayList<ForumPost>) msg.obj;
			for (ForumPost comment : list) {
				activity.comments.add(comment);
			}
			activity.updateAdapter();
			// A short page, such as 4 when pageSize is 10, means no more comments remain, so
			// load-more is turned off.
			if (list.size() < activity.pageSize)
				activity.pullDownList.setLoadMoreEnabled(false);
			else
				activity.pullDownList.setLoadMoreEnabled(true);
		} else {
			Toast.makeText(activity,
					"获取回复失败,请检查网络连接后再试!", Toast.LENGTH_LONG)
					.show();
		}
		// The refresh and progress indicators are cleared whatever the outcome.
		activity.pullDownList.stopRefresh();
		activity.progressDialog.dismiss();
	}
	
}
