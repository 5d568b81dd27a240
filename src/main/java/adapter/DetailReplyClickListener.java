/*
 * Click handler on a detail row's reply icon that passes the row position to the activity's
 * prepareReply.
 */
package adapter;

import android.view.View;

class DetailReplyClickListener implements View.OnClickListener {
	final PostDetailAdapter adapter;
	private final int position;

	DetailReplyClickListener(final PostDetailAdapter adapter, final int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(final View v) {
		adapter.activity.prepareReply(position);
	}
}
