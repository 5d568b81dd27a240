/*
 * Holds the views of one activity list row, found once in ActivityListAdapter.getView and kept as
 * the row's tag, together with the adapter that made it.
 */
package adapter;

import android.widget.TextView;

import imagehandler.CommonImageView;

final class ActivityViewHolder {
	public TextView titleView;
	public TextView senderView;
	public TextView orgView;
	public TextView sendTimeView;
	public TextView summaryView;
	public CommonImageView photoView;
	public TextView clickCountView;
	public TextView commentCountView;
	final ActivityListAdapter owner;
	
	ActivityViewHolder(ActivityListAdapter owner){
		this.owner = owner;
	}
}
