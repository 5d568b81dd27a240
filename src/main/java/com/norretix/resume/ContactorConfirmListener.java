package com.norretix.resume;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;

import app.model.RecipientTable;

/**
 * 确认选择的通知接收者
 */
class ContactorConfirmListener implements View.OnClickListener {
	final MessageContactorActivity activity;

	ContactorConfirmListener(MessageContactorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		RecipientTable.pending.remove("-2");
		if (activity.cachedItems.size() > 0)
			RecipientTable.pending.put("-2", activity.cachedItems);
		RecipientTable.selected.remove("-2");
		if (activity.cachedSelections.size() > 0)
			RecipientTable.selected.put("-2", activity.cachedSelections);
		SharedPreferences sp = activity.getSharedPreferences("MsgSend", Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("modelID", activity.modelId);
		if (editor.commit())
			activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}
}
