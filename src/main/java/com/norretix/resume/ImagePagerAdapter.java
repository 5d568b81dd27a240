/*
 * Supplies the pages of an image viewer, one page per local file path in the list. Each page
 * inflates its own layout and shows a position caption. It asks the activity's image loader to
 * fill the page, with an ImageLoadListener driving that page's progress bar.
 */
package com.norretix.resume;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;

class ImagePagerAdapter extends PagerAdapter {
	
	final ImagePagerActivity activity;
	
	private ArrayList items = null;
	private LayoutInflater inflater;

	ImagePagerAdapter(ImagePagerActivity activity, ArrayList images) {
		this.activity = activity;
		items = images;
		inflater = activity.getLayoutInflater();
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object instantiateItem(ViewGroup view, int position) {
		// The layout is not attached at inflation, because addView attaches it below.
		View imageLayout = inflater.inflate(R.layout.item_pager_image, view, false);
		assert imageLayout != null;
		ImageView imageView = (ImageView) imageLayout.findViewById(R.id.image);
		final ProgressBar progressBar = (ProgressBar) imageLayout.findViewById(R.id.loading);
		
		TextView tvDesc = (TextView) imageLayout.findViewById(R.id.tvMultiImagePagerDesc);
		// Position is zero-based, so the first of five images shows "(1/5)".
		tvDesc.setText("("+(position+1)+"/"+items.size()+")");

		activity.imageLoader.displayImage("file://" + (String)items.get(position), imageView, activity.displayOptions, new ImageLoadListener(this, progressBar));

		// The inflated layout itself is returned as the page key, which is what lets destroyItem
		// remove it and isViewFromObject compare by equality.
		view.addView(imageLayout, 0);
		return imageLayout;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view.equals(object);
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public Parcelable saveState() {
		// Returning null saves no pager state, matching the empty restoreState.
		return null;
	}
}
