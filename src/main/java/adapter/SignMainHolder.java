/*
 * Caches the text, icon and button views of one list row, together with the SignMainAdapter passed
 * in at construction.
 */
package adapter;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

final class SignMainHolder {
	public TextView titleView;
	public TextView dateView;
	public TextView timeView;
	public TextView resultView;
	public ImageView signedIcon;
	ImageButton statusButton;
	final SignMainAdapter owner;
	SignMainHolder(SignMainAdapter owner){
		this.owner = owner;
	}
}
