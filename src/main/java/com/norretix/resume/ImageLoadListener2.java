/*
 * Image-loading callback made for each grid cell, holding its adapter and target view; it
 * overrides no callbacks, so the library's empty defaults apply.
 */
package com.norretix.resume;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class ImageLoadListener2 extends SimpleImageLoadingListener {

	private final ImageView imageView;
	final PhotoImageAdapter adapter;
	ImageLoadListener2(PhotoImageAdapter adapter, ImageView imageView) {
		super();
		this.adapter = adapter;
		this.imageView = imageView;
	}
}
