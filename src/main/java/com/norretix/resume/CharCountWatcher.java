/*
 * Watches the post content field and keeps its length at or below 500, as measured by
 * StringUtils2.getGbkLength, showing the remaining count in charCountView.
 */
package com.norretix.resume;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import utility.StringUtils2;

class CharCountWatcher implements TextWatcher {
	private int selStart;
	private int selEnd;

	CharCountWatcher(MyClassCoursePostSendActivity a) {
		activity = a;
	}

	@Override
	public void afterTextChanged(Editable s) {
		// 计算500 - 已经输入的汉字与字母的数量
		int temp = StringUtils2.getGbkLength(String.valueOf(s));
		// Example: a measured length of 498 leaves 2, which is shown; 503 gives -3, which triggers
		// the trimming branch.
		int remainChars = 500 - temp;
		selStart = activity.contentEdit.getSelectionStart();
		selEnd = activity.contentEdit.getSelectionEnd();

		if (remainChars < 0) {
			Toast.makeText(activity.getApplicationContext(), "输入字符或汉字不能超过500", Toast.LENGTH_SHORT).show();
			// Removes the one character just before the selection start, through to the selection
			// end, then writes the text back and puts the cursor at the saved start index.
			s.delete(selStart - 1, selEnd);
			int tempSelection = selStart;
			activity.contentEdit.setText(s);
			activity.contentEdit.setSelection(tempSelection);
		} else
			activity.charCountView.setText(String.valueOf(remainChars));
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	final MyClassCoursePostSendActivity activity;
}
