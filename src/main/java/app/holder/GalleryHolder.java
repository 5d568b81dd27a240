/*
 * Plain container of public view references, covering two image views, four texts, an overlay, a
 * badge and a progress bar; callers assign and read them directly.
 */
package app.holder;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import imagehandler.CommonImageView;

public class GalleryHolder {

	public CommonImageView image, thumb;
	public TextView title, subtitle, text, footer;
	public FrameLayout overlay;
	public ImageView badge;
	public ProgressBar progress;
	
}
