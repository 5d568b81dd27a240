/*
 * Holds one image view and four TextView references that callers assign and read directly.
 */
package app.holder;

import android.widget.TextView;

import imagehandler.CommonImageView;

public class ItemHolder {

	public CommonImageView image;
	public TextView title, subtitle, date, count;
	
}
