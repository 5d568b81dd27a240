/*
 * Holds the content, time, commenter name and commenter image views of one comment row, plus the
 * ActivityCommentAdapter that created it.
 */
package adapter;

import android.widget.TextView;

import imagehandler.CommonImageView;

final class CommentViewHolder {
	public TextView contentView;
	public TextView sendTimeView;
	public TextView titleView;
	public CommonImageView userImageView;
	final ActivityCommentAdapter owner;
	CommentViewHolder(ActivityCommentAdapter owner){
		this.owner = owner;
	}
}
