/*
 * TextWatcher that caps the remark at 200 units as measured by StringUtils2.getGbkLength. After
 * each edit it either shows the remaining count or, when the text is over the limit, trims it at
 * the cursor.
 */
package com.norretix.resume;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import utility.StringUtils2;

/** 
* @describe：限制备注输入长度并显示剩余字数
*/
class RemarkTextWatcher implements TextWatcher {
	private int selectionStart;
	private int selectionEnd;
	final SignManageRemarkActivity activity;
	
	RemarkTextWatcher(SignManageRemarkActivity sta) {
		activity = sta;
	}
	
	@Override
	public void afterTextChanged(Editable arg0) {
		// length is the remaining allowance. For example, a measured length of 205 gives -5, which
		// triggers the trimming branch.
		int length = 200 - StringUtils2.getGbkLength(String
				.valueOf(arg0));
		selectionStart = activity.remarkEdit.getSelectionStart();
		selectionEnd = activity.remarkEdit.getSelectionEnd();
		if (length < 0) {
			Toast.makeText(activity, "输入字符或汉字不能超过200",Toast.LENGTH_SHORT).show();
			// This deletes the character before the cursor together with any selection, writes the
			// text back, and puts the cursor at the start position captured before the deletion.
			arg0.delete(selectionStart - 1, selectionEnd);
			int tempSelection = selectionStart;
			activity.remarkEdit.setText(arg0);
			activity.remarkEdit.setSelection(tempSelection);
		} else {
			activity.charCountView.setText(length+"");
		}
	}

	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
			int arg3) {
		
	}

	@Override
	public void onTextChanged(CharSequence arg0, int arg1, int arg2,
			int arg3) {
		
	}

}
