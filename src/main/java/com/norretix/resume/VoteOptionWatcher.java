package com.norretix.resume;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

// 投票选项输入框内容变化时保存到选项列表
class VoteOptionWatcher implements TextWatcher {
	final VoterAdapter adapter;
	private final int position;
	private final EditText input;

	VoteOptionWatcher(VoterAdapter adapter, int position, EditText input) {
		this.adapter = adapter;
		this.position = position;
		this.input = input;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (position < adapter.activity.voters.size())
			adapter.activity.voters.set(position, input.getText().toString());
	}
}
