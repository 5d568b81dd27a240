/*
 * Keeps the text in ProblemSendActivity's content field within 500 units, as counted by
 * StringUtils2.getGbkLength. After each edit it either shows the remaining allowance in
 * charCountView or, once over the cap, shows a warning, deletes the character before the cursor,
 * writes the text back and puts the cursor back where it was.
 */
package com.norretix.resume;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import utility.StringUtils2;

class ProblemContentWatcher implements TextWatcher {
    final ProblemSendActivity activity;

    private int selectionEnd = 0;
    private int selectionStart = 0;

    ProblemContentWatcher(ProblemSendActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The remaining allowance goes negative once the measured length passes 500, for example
        // 502 units gives -2.
        int length = 500 - StringUtils2.getGbkLength(String.valueOf(editable));

        selectionStart = activity.contentEdit.getSelectionStart();
        selectionEnd = activity.contentEdit.getSelectionEnd();

        if (length < 0) {
            Toast.makeText(activity.getApplicationContext(), "输入字符或汉字不能超过500", Toast.LENGTH_SHORT).show();
            editable.delete(selectionStart - 1, selectionEnd);

            // 自动取消selection状态
            int temp = selectionStart;
            activity.contentEdit.setText(editable);
            activity.contentEdit.setSelection(temp);
        } else {
            activity.charCountView.setText(String.valueOf(length));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

}
