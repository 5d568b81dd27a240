/*
 * Caches one company row's four text views so CompanyAdapter can refill recycled rows without
 * looking them up again.
 */
package adapter;

import android.widget.TextView;

public class CompanyHolder {
	public TextView nameView;
	public TextView industryView;
	public TextView propertyView;
	public TextView scaleView;

	final CompanyAdapter owner;

	public CompanyHolder(CompanyAdapter owner) {
		this.owner = owner;
	}
}
