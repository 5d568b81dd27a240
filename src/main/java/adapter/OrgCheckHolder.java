/*
 * Keeps the checkbox and name view of one class row so SignPlanOrgCheckAdapter can reuse them on
 * recycled rows.
 */
package adapter;

import android.widget.CheckBox;
import android.widget.TextView;

public class OrgCheckHolder{
	public CheckBox checkBox;
	public TextView nameView;
	final SignPlanOrgCheckAdapter owner;
	public OrgCheckHolder(SignPlanOrgCheckAdapter owner){
		this.owner = owner;
	}
}
