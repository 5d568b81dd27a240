/*
 * Opens the position-detail screen for a tapped row. It puts the row's list index in the
 * "position" extra and starts the activity from the adapter's context; that index is the only
 * extra the intent carries.
 */
package adapter;

import android.content.Intent;
import android.view.View;

import com.norretix.resume.JYExPositionDetailActivity;

class ExternalDetailClickListener implements View.OnClickListener {
	final ExternalPositionAdapter adapter;
	private final int position;

	ExternalDetailClickListener(ExternalPositionAdapter adapter,
			int attachmentItem) {
		this.adapter = adapter;
		this.position = attachmentItem;
	}

	@Override
	public void onClick(View v) {		
		Intent intent = new Intent();
		intent.setClass(adapter.context, JYExPositionDetailActivity.class);
		intent.putExtra("position", position);
		adapter.context.startActivity(intent);
	}
}
