/*
 * Caches one application row's views for DynamicPositionAdapter, including the layout around the
 * interview time, which the adapter shows or hides for each row.
 */
package adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

public class DynamicPositionHolder {
	public TextView positionView;
	public TextView contextView;
	public TextView interviewTimeView;
	public LinearLayout interviewLayout;
	public TextView createTimeView;
	public TextView updateTimeView;

	final DynamicPositionAdapter owner;

	public DynamicPositionHolder(DynamicPositionAdapter owner) {
		this.owner = owner;
	}
}
