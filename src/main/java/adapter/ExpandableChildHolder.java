/*
 * Caches the five text views of one sign-plan child row so SignPlanExpandableAdapter can rebind a
 * recycled row without looking them up again.
 */
package adapter;

import android.widget.TextView;

public class ExpandableChildHolder {
	public TextView titleView;
	public TextView beginDateView;
	public TextView endDateView;
	public TextView weekView;
	public TextView timeView;
	final SignPlanExpandableAdapter owner;
	
	public ExpandableChildHolder(SignPlanExpandableAdapter owner){
		this.owner = owner;
	}
}
