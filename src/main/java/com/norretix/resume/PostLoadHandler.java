/*
 * Receives the result of the first post load on the thread that created it and fills the post
 * list. arg1 of 1 means obj holds the fetched posts; any other value shows a network-error toast.
 * The progress dialog is dismissed in either case.
 */
package com.norretix.resume;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import app.model.ForumPost;

import java.util.ArrayList;

class PostLoadHandler extends Handler {
	final MyClassCoursePostActivity activity;
	
	PostLoadHandler(MyClassCoursePostActivity activity) {
		// The no-argument Handler constructor binds to the looper of the creating thread, so
		// messages must arrive on a thread that has one.
		super();
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		if (activity.postInfo != null) {
			activity.restartApp();
		}
		
		activity.progressDialog.dismiss();
		
		if (msg.arg1 == 1) {
			// 加载列表项
			@SuppressWarnings("unchecked")
			ArrayList<ForumPost> items = (ArrayList<ForumPost>)msg.obj;
			
			for (ForumPost item : items) {				
				activity.postItems.add(item);
			}
			
			activity.updatePosts(0);
			// Unlike paged loads, this first load scrolls the list back to its top.
			activity.postList.setSelection(0);	/* 消息列表滚动到顶部 */
		}
		else {
			Toast.makeText(activity, "获取数据错误，请检查网络状态后再试!", Toast.LENGTH_SHORT).show();
		}
	}
}
