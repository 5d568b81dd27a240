/*
 * Applies a score submission's outcome, carried in arg1 with 1 meaning success; it always closes
 * the progress dialog and re-enables the send button.
 */
package com.norretix.resume;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import utility.DialogUtils;

class ScoreSubmitHandler extends Handler {

	final TCCScoreSubmitActivity activity;

	public void handleMessage(Message message) {
		activity.progressDialog.dismiss();
		if (message.arg1 == 1) {
			Toast.makeText(activity,"评分成功!",Toast.LENGTH_SHORT).show();
			// Stores the flag and group position in preferences; the result is set to RESULT_OK
			// (-1) only if the commit succeeds, but the screen finishes either way.
			SharedPreferences sharedpreferences = activity.getSharedPreferences("TCCHWScore", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sharedpreferences.edit();
			editor.putString("isSuccess", "1");
			editor.putInt("groupposition", activity.groupPosition);
			if (editor.commit()){
				activity.setResult(-1);
			}
			activity.finish();
		} else {
			DialogUtils.showAlertDialog(activity, "提示信息", "评分失败！",R.drawable.logo);
		}
		activity.sendButton.setClickable(true);
		
	}

	ScoreSubmitHandler(TCCScoreSubmitActivity activity) {
		 this.activity = activity;
	}
}
