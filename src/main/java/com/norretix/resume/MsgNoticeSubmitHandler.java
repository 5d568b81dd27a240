/*
 * Runs on the handler's thread once MsgNoticeSubmitTask posts its message, completing the submit
 * flow that MsgNoticeSubmitListener starts. It reads the two result stores the task filled in and
 * reports failure when both are null. Otherwise it saves the results locally, clears the recipient
 * state, records success in preferences and closes the screen.
 */
package com.norretix.resume;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import app.db.NoticeFacade;
import app.model.RecipientTable;

import utility.DialogUtils;

import java.util.Hashtable;

class MsgNoticeSubmitHandler extends Handler {

	final MsgNoticeSendActivity activity;

	MsgNoticeSubmitHandler(MsgNoticeSendActivity activity) {
		this.activity=activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// The submit listener opened the progress dialog and disabled the send button, so both are
		// released before either branch runs.
		activity.progressDialog.dismiss();
		activity.sendButton.setClickable(true);
		// One non-null store is enough to count as success; a null store means that send was
		// skipped or returned nothing.
		if (activity.recipientStoreB == null && activity.recipientStoreA == null) {
			DialogUtils.showAlertDialog(activity, "提示信息", "提交数据失败！",
					R.drawable.logo);
		} else {
			Toast.makeText(activity, "提交成功!", Toast.LENGTH_SHORT).show();
			SharedPreferences sp = activity.getSharedPreferences(
					"MsgNoticeSend", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sp.edit();
			if (activity.recipientStoreB != null) {
				NoticeFacade.saveNotice(activity, activity.recipientStoreB);
			}
			if (activity.recipientStoreA != null) {
				NoticeFacade.saveNotice(activity, activity.recipientStoreA);
			}
			InputMethodManager imm = (InputMethodManager) activity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(
					activity.contentEdit.getWindowToken(), 0);
			imm.hideSoftInputFromWindow(activity.titleEdit.getWindowToken(),
					0);
			RecipientTable.selected = new Hashtable();
			RecipientTable.pending = new Hashtable();
			// The isSuccess flag goes into the MsgNoticeSend preferences. RESULT_OK is set only if
			// the commit succeeds, but the activity finishes either way.
			editor.putString("isSuccess", "1");
			if (editor.commit()) {
				activity.setResult(Activity.RESULT_OK);
			}
			activity.finish();
		}
	}
}
