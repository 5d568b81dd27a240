/*
 * Caches the four text views of one course leave-detail row for LeaveStuDetailAdapter.
 */
package adapter;

import android.widget.TextView;

final class LeaveStuDetailHolder {
	public TextView courseName;
	public TextView time;
	public TextView approve;
	public TextView remark;
	final LeaveStuDetailAdapter adapter;

	LeaveStuDetailHolder(LeaveStuDetailAdapter adapter) {
		this.adapter = adapter;
	}
}
