/*
 * Holds a single TextView reference that callers assign and read directly.
 */
package app.holder;

import android.widget.TextView;

public class TitleHolder {

	public TextView title;
	
}
