/*
 * Text watcher that caps the notice content at 500 GBK length units, either updating the
 * remaining-count label or undoing the latest edit.
 */
package com.norretix.resume;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import utility.StringUtils2;

class MsgNoticeLengthWatcher implements TextWatcher {

	final MsgNoticeSendActivity activity;

	MsgNoticeLengthWatcher(MsgNoticeSendActivity activity) {
		this.activity = activity;
	}

	private int startSelection;
	private int endSelection;

	@Override
	public void afterTextChanged(Editable s) {

		// num is the remaining budget: text measuring 498 units gives 2, while 503 gives -3 and
		// triggers the undo.
		int num = 500 - StringUtils2.getGbkLength(String.valueOf(s));
		startSelection = activity.contentEdit.getSelectionStart();
		endSelection = activity.contentEdit.getSelectionEnd();
		if (num < 0) {
			Toast.makeText(activity, "输入字符或汉字不能超过500", Toast.LENGTH_SHORT)
					.show();
			// Deletes from one before the selection start to the selection end, which drops the
			// character just typed, then writes the text back and puts the cursor at the saved
			// start position.
			s.delete(startSelection - 1, endSelection);
			int tempSelection = startSelection;
			activity.contentEdit.setText(s);
			activity.contentEdit.setSelection(tempSelection);
		} else {
			activity.charCountView.setText(num + "");
		}

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

}
