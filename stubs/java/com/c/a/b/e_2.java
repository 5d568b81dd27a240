// Stands in for Universal Image Loader's DisplayImageOptions.Builder under its obfuscated name; hands on to the real 1.9.5 builder.
package com.c.a.b;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;

public class e_2 {
	private final DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();

	// showImageOnLoading
	public e_2 a(int resId) {
		builder.showImageOnLoading(resId);
		return this;
	}

	// showImageForEmptyUri
	public e_2 b(int resId) {
		builder.showImageForEmptyUri(resId);
		return this;
	}

	// showImageOnFail
	public e_2 c(int resId) {
		builder.showImageOnFail(resId);
		return this;
	}

	// resetViewBeforeLoading
	public e_2 a(boolean reset) {
		builder.resetViewBeforeLoading(reset);
		return this;
	}

	// cacheInMemory
	public e_2 b(boolean cache) {
		builder.cacheInMemory(cache);
		return this;
	}

	// cacheOnDisc
	public e_2 c(boolean cache) {
		builder.cacheOnDisk(cache);
		return this;
	}

	// considerExifParams
	public e_2 d(boolean consider) {
		builder.considerExifParams(consider);
		return this;
	}

	// imageScaleType
	public e_2 a(com.c.a.b.a.g_2 scaleType) {
		builder.imageScaleType(ImageScaleType.valueOf(scaleType.name()));
		return this;
	}

	// bitmapConfig
	public e_2 a(Bitmap.Config config) {
		builder.bitmapConfig(config);
		return this;
	}

	// displayer
	public e_2 a(BitmapDisplayer displayer) {
		builder.displayer(displayer);
		return this;
	}

	// build()
	public d_2 a() {
		return new d_2(builder.build());
	}
}
