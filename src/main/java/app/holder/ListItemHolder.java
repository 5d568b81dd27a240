/*
 * Holds one image view, four TextView references and a badge ImageView, all assigned and read
 * directly by callers.
 */
package app.holder;

import android.widget.ImageView;
import android.widget.TextView;

import imagehandler.CommonImageView;

public class ListItemHolder {

	public CommonImageView image;
	public TextView title, name, count, time;
	public ImageView badge;
	
}
