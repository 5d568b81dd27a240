/*
 * Back button handler for the file comment screen; it only finishes the activity and changes no
 * other state.
 */
package com.norretix.resume;

import android.view.View;

class MyClassCourseFileCommentBackListener implements View.OnClickListener {

	final MyClassCourseFileCommentActivity activity;
	
	MyClassCourseFileCommentBackListener(MyClassCourseFileCommentActivity activity){
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
