/*
 * Click handler on a list row's support icon. It passes the adapter's forum id, the row's post id
 * and the row's support-count label to the activity's loadMorePosts.
 */
package adapter;

import android.view.View;
import android.widget.TextView;

import app.model.ForumPost;

class SupportClickListener2 implements View.OnClickListener {
	final PostListAdapter2 adapter;
	private final int position;
	private final TextView label;

	SupportClickListener2(final PostListAdapter2 adapter, final int position, TextView t) {
		this.adapter = adapter;
		this.position = position;
		this.label = t;
	}

	@Override
	public void onClick(final View v) {
		adapter.activity.loadMorePosts(adapter.forumId, ((ForumPost) adapter.posts.get(position)).id, label);
	}
}
