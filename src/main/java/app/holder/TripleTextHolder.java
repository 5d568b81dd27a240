/*
 * Holds three TextView references that callers assign and read directly.
 */
package app.holder;

import android.widget.TextView;

public class TripleTextHolder {

	public TextView title, subtitle, footer;
	
}
