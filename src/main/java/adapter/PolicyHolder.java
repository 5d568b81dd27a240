/*
 * Caches one policy row's title, date and file-icon views for PolicyAdapter's recycled rows.
 */
package adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class PolicyHolder {
	public TextView titleView;
	public TextView createTimeView;
	public ImageView iconView;
	final PolicyAdapter owner;

	public PolicyHolder(PolicyAdapter owner) {
		this.owner = owner;
	}
}
