/*
 * Holds four TextView references that callers assign and read directly.
 */
package app.holder;

import android.widget.TextView;

public class QuadTextHolder {

	public TextView title, subtitle, date, footer;
	
}
