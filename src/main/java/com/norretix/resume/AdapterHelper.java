/*
 * Handles the message that ends a notice-type load. It closes the progress dialog and copies every
 * FileType in activity.contacts into choiceData's parallel arrays. It then shows the choice dialog
 * for typeEdit and re-enables typeImageView. The message itself is ignored.
 */
package com.norretix.resume;

import android.os.Handler;
import android.os.Message;

import app.model.FileType;

class AdapterHelper extends Handler{
	
	final MsgNoticeSendActivity activity;
	
	AdapterHelper(MsgNoticeSendActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void handleMessage(Message m) {
		activity.progressDialog.dismiss();
		int total = activity.contacts.size();
		activity.choiceData.names = new String[total];
		activity.choiceData.values = new String[total];
		for (int i = 0; i < total; i++) {
			// Each contacts entry must be a FileType, or this cast throws. The names array gets
			// the id and the values array gets the name.
			FileType ft = (FileType) activity.contacts.get(i);
			activity.choiceData.names[i] = ft.id;
			activity.choiceData.values[i] = ft.name;
		}
		activity.showChoiceDialog(activity.choiceData, "通知类型",
				activity.typeEdit);
		activity.typeImageView.setEnabled(true);
	}
}
