/*
 * Keeps the content, time and title text views of one reply row together with the owning detail
 * activity.
 */
package com.norretix.resume;

import android.widget.TextView;

public final class ReplyViewHolder {

	final ProblemDetailActivity activity;
	public TextView contentView;
	public TextView timeView;
	public TextView titleView;

	public ReplyViewHolder(ProblemDetailActivity activity) {
		this.activity = activity;
	}
}
