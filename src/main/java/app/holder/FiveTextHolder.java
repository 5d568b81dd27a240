/*
 * Holds five public TextView references that callers assign and read directly.
 */
package app.holder;

import android.widget.TextView;

public class FiveTextHolder {

	public TextView primary, secondary, tertiary, quaternary, quinary;
	
}
