/*
 * Feeds the vote-option list from activity.voters and binds each row's text field and remove
 * button to that row's position. Rows are reused through VoterViewHolder. Each field keeps its
 * current text watcher in its tag, so the watcher can be swapped when the row is reused.
 */
package com.norretix.resume;

import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;

// 投票贴投票选项输入框列表适配器
class VoterAdapter extends BaseAdapter {
	LayoutInflater inflater;

	public VoterAdapter(MyClassCoursePostSendActivity a) {
		super();
		activity = a;
		inflater = LayoutInflater.from(activity);
	}

	@Override
	public int getCount() {
		return activity.voters.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		VoterViewHolder holder;
		if (convertView == null) {
			// 如果视图为空，则创建视图
			holder = new VoterViewHolder(this);
			convertView = inflater.inflate(R.layout.my_class_course_post_voter_list, null);
			// 取得控件对象
			holder.input = (EditText) convertView.findViewById(R.id.edtMCCPostSendVote);
			holder.removeButton = (ImageView) convertView.findViewById(R.id.ivMCCPostSendVoteDel);
			convertView.setTag(holder);
		} else
			holder = (VoterViewHolder) convertView.getTag();
		// 绑定数据
		Object oldWatcher = holder.input.getTag();
		// The old watcher is removed before setText, so filling a reused field does not fire the
		// previous row's watcher with the new text.
		if (oldWatcher instanceof TextWatcher)
			holder.input.removeTextChangedListener((TextWatcher) oldWatcher);
		holder.input.setText((String) activity.voters.get(position));
		final EditText temp = holder.input;
		// 监听输入法输入事件
		VoteOptionWatcher watcher = new VoteOptionWatcher(this, position, temp);
		holder.input.addTextChangedListener(watcher);
		holder.input.setTag(watcher);
		// 绑定控件以处理输入事件
		holder.removeButton.setOnClickListener(new VoterRemoveListener(this, position));
		return convertView;
	}
	final MyClassCoursePostSendActivity activity;
}
