/*
 * Lists the replies to a problem. Each row is read straight from the activity's replies list of
 * string maps. Rows are recycled through a ReplyViewHolder stored in the view's tag.
 */
package com.norretix.resume;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class ProblemDetailAdapter extends BaseAdapter {
	final ProblemDetailActivity activity;
	private LayoutInflater inflater;

	public ProblemDetailAdapter(ProblemDetailActivity activity, Context context) {
		super();
		this.activity = activity;
		inflater = LayoutInflater.from(context);
	}

	public int getCount() {
		return activity.replies.size();
	}

	/**
	 * No item objects are returned and every id is 0, so rows are told apart only by position.
	 */
	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}
	
	public View getView(int position, View convertView, ViewGroup parent) {
		ReplyViewHolder holder;
		if (convertView == null) {
			holder = new ReplyViewHolder(activity);
			convertView = inflater.inflate(
					R.layout.problem_detail_list, null);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.tvProDetLstContent);
			holder.contentView = (TextView) convertView
					.findViewById(R.id.tvProDetLstUser);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.tvProDetLstTime);
			convertView.setTag(holder);
		} else {
			holder = (ReplyViewHolder) convertView.getTag();
		}
		// titleView shows the "content" key, contentView shows "repliedUser", and timeView shows
		// "repliedDate". Each field is bound to the view found by that ID above.
		holder.titleView.setText(activity.replies.get(position)
				.get("content"));
		holder.contentView.setText(activity.replies.get(position)
				.get("repliedUser"));
		holder.timeView.setText(activity.replies.get(position)
				.get("repliedDate"));
		return convertView;
	}
}
