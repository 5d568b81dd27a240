// Stands in for Universal Image Loader's SimpleImageLoadingListener under its obfuscated name; extends the real 1.9.5 one.
package com.c.a.b.a;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class m extends SimpleImageLoadingListener {
	// onLoadingStarted
	public void a(String imageUri, View view) {
	}

	// onLoadingComplete
	public void a(String imageUri, View view, Bitmap loadedImage) {
	}

	// onLoadingFailed
	public void a(String imageUri, View view, b_2 failReason) {
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		a(imageUri, view);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		a(imageUri, view, loadedImage);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		a(imageUri, view, new b_2(failReason));
	}
}
