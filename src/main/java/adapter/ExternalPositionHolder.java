/*
 * Holds one row's text views and detail image view, together with the adapter it belongs to.
 */
package adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class ExternalPositionHolder {
	public TextView nameView;
	public TextView companyView;
	public TextView createTimeView;
	public ImageView detailButton;
	/**
	 * Set once by the constructor and never reassigned.
	 */
	final ExternalPositionAdapter owner;

	public ExternalPositionHolder(ExternalPositionAdapter owner) {
		this.owner = owner;
	}
}
