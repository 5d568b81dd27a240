package com.norretix.resume;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import utility.StringUtils2;

class LeaveCreateReasonWatcher implements TextWatcher {
	final LeaveStudentCreateActivity activity;
	private int selectionStart = 0;
	private int selectionEnd = 0;
	
	LeaveCreateReasonWatcher(LeaveStudentCreateActivity activity) {
		this.activity = activity;
	}
	
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	public void afterTextChanged(Editable s) {
		int num = 500
				- StringUtils2.getGbkLength(String
						.valueOf(s));
		
		selectionStart = activity.reasonEdit.getSelectionStart();
		selectionEnd = activity.reasonEdit.getSelectionEnd();
		
		if (num < 0) {
			Toast.makeText(activity.getApplicationContext(),
					"输入字符或汉字不能超过500", Toast.LENGTH_SHORT)
					.show();

			s.delete(selectionStart - 1, selectionEnd);
			
			// setText calls back into this watcher, so keep the cursor position first
			int start = selectionStart;

			activity.reasonEdit.setText(s);
			activity.reasonEdit.setSelection(start);
		} else {
			activity.charCountView.setText(String.valueOf(num));
		}
	}
}
