/*
 * Receives the result of MyClassCourseFileCommentTask. An arg1 of 0 means the reply failed; any
 * other value clears the input, hides the keyboard and reloads comments.
 */
package com.norretix.resume;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class MyClassCourseFileCommentHandler extends Handler {

	final MyClassCourseFileCommentActivity activity;
	
	MyClassCourseFileCommentHandler(MyClassCourseFileCommentActivity activity){
		this.activity=activity;
	}

	@Override
	public void handleMessage(Message m) {
		if (m.arg1 == 0) {
			activity.progressDialog.dismiss();
			Toast.makeText(activity.getApplicationContext(),
					"回复失败!", Toast.LENGTH_LONG).show();
		} else {
			activity.contentEdit.setText("");
			activity.hideKeyboard();
			activity.reloadComments();
			// The progress dialog is dismissed in both branches.
			activity.progressDialog.dismiss();
		}
	}
}
