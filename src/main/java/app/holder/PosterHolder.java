/*
 * Holds an ImageView, a LinearLayout and six TextView references that callers assign and read
 * directly.
 */
package app.holder;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PosterHolder {

	public ImageView image;
	public LinearLayout container;
	public TextView title, summary, author, date, views, tag;
	
}
