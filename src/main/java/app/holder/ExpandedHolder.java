/*
 * Plain container of public view references that callers assign and read directly.
 */
package app.holder;

import android.widget.ImageView;
import android.widget.TextView;

import imagehandler.CommonImageView;

public class ExpandedHolder {

	public CommonImageView image;
	public TextView title, summary, author, date, views;
	public ImageView icon;
	
}
