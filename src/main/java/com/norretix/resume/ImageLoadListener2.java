package com.norretix.resume;

import android.widget.ImageView;

class ImageLoadListener2 extends com.c.a.b.a.m {

	private final ImageView imageView;
	final PhotoImageAdapter adapter;
	ImageLoadListener2(PhotoImageAdapter adapter, ImageView imageView) {
		super();
		this.adapter = adapter;
		this.imageView = imageView;
	}
}
