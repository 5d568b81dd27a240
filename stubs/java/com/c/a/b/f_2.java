// Stands in for Universal Image Loader's ImageLoader under its obfuscated name; hands on to the real 1.9.5 ImageLoader.
package com.c.a.b;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

public class f_2 {
	private static f_2 instance;
	private final ImageLoader loader = ImageLoader.getInstance();

	// getInstance()
	public static synchronized f_2 a() {
		if (instance == null) {
			instance = new f_2();
		}
		return instance;
	}

	// init(configuration)
	public void a(g_2 config) {
		loader.init(config.config);
	}

	// displayImage(uri, imageView, options, listener)
	public void a(String uri, ImageView imageView, d_2 options, com.c.a.b.a.m listener) {
		loader.displayImage(uri, imageView, options.options, listener);
	}

	// displayImage(uri, imageView, options, listener, progressListener)
	public void a(String uri, ImageView imageView, d_2 options, com.c.a.b.a.m listener,
			final com.c.a.b.a.f_2 progressListener) {
		loader.displayImage(uri, imageView, options.options, listener, new ImageLoadingProgressListener() {
			public void onProgressUpdate(String imageUri, View view, int current, int total) {
				progressListener.a(imageUri, view, current, total);
			}
		});
	}

	// stop()
	public void b() {
		loader.stop();
	}

	// loadImageSync(uri)
	public Bitmap loadBitmap(String uri) {
		return loader.loadImageSync(uri);
	}
}
