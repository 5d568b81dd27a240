/*
 * Holds five TextView references and one ImageView that callers assign and read directly.
 */
package app.holder;

import android.widget.ImageView;
import android.widget.TextView;

public class ImageFiveTextHolder {

	public TextView title, summary, author, date, views;
	public ImageView icon;
	
}
