/*
 * Applies a notice type picked from a list dialog to a text view. It shows items[which] and stores
 * names[which] as the view's tag, which the submit listener later reads as the type id.
 */
package com.norretix.resume;

import android.content.DialogInterface;
import android.widget.TextView;

import app.model.RecipientTable;

import java.util.Hashtable;

class MsgNoticeTypeChoiceListener implements DialogInterface.OnClickListener {

	final MsgNoticeSendActivity activity;
	private final String[] items;
	private final TextView textView;
	private final ChoiceData options;

	MsgNoticeTypeChoiceListener(MsgNoticeSendActivity activity, TextView textView,
			ChoiceData choiceData, String[] items) {
		this.activity=activity;
		this.textView = textView;
		options = choiceData;
		this.items = items;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Choosing a different type invalidates the recipients picked for the old one, so the
		// shared selection maps, the contact label and every recipient field are reset. The first
		// choice, when there is no tag yet, and re-picking the same type both keep them.
		if (textView.getTag() != null
				&& !textView.getTag().toString()
						.equals(options.names[which])) {
			RecipientTable.selected = new Hashtable();
			RecipientTable.pending = new Hashtable();
			activity.linkerView.setText("");
			activity.otherRecipientIds = "";
			activity.modelRecipients.clear();
			activity.groupIds = "";
			activity.recipientNames = "";
		}
		textView.setText(items[which]);
		textView.setTag(options.names[which]);
	}

}
