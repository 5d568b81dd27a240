/*
 * Caches the title, count text and expand icon of one group header row so
 * SignPlanExpandableAdapter can rebind a recycled header.
 */
package adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class ExpandableGroupHolder {
	public TextView titleView;
	public TextView textView;
	public ImageView iconView;
	final SignPlanExpandableAdapter owner;
	
	public ExpandableGroupHolder(SignPlanExpandableAdapter owner){
		this.owner = owner;
	}
}
