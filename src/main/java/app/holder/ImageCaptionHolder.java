/*
 * Holds one image view and one caption TextView that callers assign and read directly.
 */
package app.holder;

import android.widget.TextView;

import imagehandler.CommonImageView;

public class ImageCaptionHolder {

	public CommonImageView image;
	public TextView caption;
	
}
