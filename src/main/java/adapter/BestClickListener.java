/*
 * Click handler that asks the list adapter's activity to set digest status, passing the adapter's
 * forum id and this row's position as a string.
 */
package adapter;

import android.view.View;

class BestClickListener implements View.OnClickListener {
	final PostListAdapter2 adapter;
	private final int position;

	BestClickListener(final PostListAdapter2 adapter, final int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(final View v) {
		adapter.activity.setDigestStatus(adapter.forumId, String.valueOf(position));
	}
}
