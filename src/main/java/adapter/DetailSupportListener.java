/*
 * Click handler on a detail row's support icon. It passes the row position and that row's
 * support-count label to the activity's supportPost.
 */
package adapter;

import android.view.View;
import android.widget.TextView;

class DetailSupportListener implements View.OnClickListener {
	final PostDetailAdapter adapter;
	private final int position;
	private final TextView label;

	DetailSupportListener(final PostDetailAdapter adapter, final int position, TextView t) {
		this.adapter = adapter;
		this.position = position;
		this.label = t;
	}

	@Override
	public void onClick(final View v) {
		adapter.activity.supportPost(position, label);
	}
}
