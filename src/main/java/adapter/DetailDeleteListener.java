/*
 * Click handler on a detail row's delete control. It passes the row's post id, the position as
 * text, and the row's views to the activity's delete confirmation.
 */
package adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.model.ForumPost;

class DetailDeleteListener implements View.OnClickListener {
	final PostDetailAdapter adapter;
	private final int position;
	private final TextView label;
	private final LinearLayout layout;

	/**
	 * The label and layout are the row's content text and operation bar, captured when
	 * PostDetailAdapter.getView bound the row.
	 */
	DetailDeleteListener(final PostDetailAdapter adapter, final int position,TextView tv, LinearLayout lt) {
		this.adapter = adapter;
		this.position = position;
		this.label = tv;
		this.layout = lt;
	}

	@Override
	public void onClick(final View v) {
		adapter.activity.confirmDeletePost(((ForumPost) adapter.posts.get(position)).id, label, String.valueOf(position), layout);
	}
}
