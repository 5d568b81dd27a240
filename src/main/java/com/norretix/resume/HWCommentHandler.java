/*
 * Handles the result of submitting a homework review, given in Message.arg1. On 1 it copies the
 * reviewer from UserSession and the trimmed comment and score fields into activity.submission,
 * then flags isSuccess in preferences, sets OK and closes. Any other value shows a failure dialog,
 * and the submit view is re-enabled in both cases.
 */
package com.norretix.resume;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import app.model.UserSession;
import utility.DialogUtils;

class HWCommentHandler extends Handler
{
	final TCCHWCommentActivity activity;
	HWCommentHandler(TCCHWCommentActivity tcchwcommentactivity) { 
		activity = tcchwcommentactivity;
	}

	public void handleMessage(Message message)
    {
        if(message.arg1 == 1)
        {
        	// The submission object changes only after a success, so a failed review leaves its
        	// commenter, comments and score as they were.
        	activity.submission.commenterId = UserSession.userId;
        	activity.submission.commenterName = UserSession.userName;
        	activity.submission.comments = activity.commentEdit.getText().toString().trim();
        	activity.submission.score = activity.scoreEdit.getText().toString().trim();
            activity.progressDialog.dismiss();
            Toast.makeText(activity, "评阅成功!", Toast.LENGTH_SHORT).show();
            SharedPreferences.Editor editor = activity.getSharedPreferences("TCCHWComment", Context.MODE_PRIVATE).edit();
            editor.putString("isSuccess", "1");
            if(editor.commit())
                activity.setResult(-1);
            activity.hideKeyboard();
            activity.finish();
        } else
        {
            activity.progressDialog.dismiss();
            DialogUtils.showAlertDialog(activity, "提示信息", "评阅失败！", R.drawable.logo);
        }
        activity.submitView.setClickable(true);
    }
}
