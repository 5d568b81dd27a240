/*
 * Keeps the checkbox and name view of one row so SignPlanOrgAdapter can rebind a recycled row.
 */
package adapter;

import android.widget.CheckBox;
import android.widget.TextView;

final class OrgViewHolder {
	public CheckBox checkBox;
	public TextView nameView;
	final SignPlanOrgAdapter owner;
	OrgViewHolder(SignPlanOrgAdapter owner){
		this.owner = owner;
	}
}
