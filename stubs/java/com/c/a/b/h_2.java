// Stands in for Universal Image Loader's ImageLoaderConfiguration.Builder under its obfuscated name; hands on to the real 1.9.5 builder.
package com.c.a.b;

import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class h_2 {
	private final ImageLoaderConfiguration.Builder builder;

	public h_2(Context context) {
		builder = new ImageLoaderConfiguration.Builder(context);
	}

	// threadPoolSize
	public h_2 a(int size) {
		builder.threadPoolSize(size);
		return this;
	}

	// threadPriority
	public h_2 b(int priority) {
		builder.threadPriority(priority);
		return this;
	}

	// memoryCacheSize
	public h_2 c(int size) {
		builder.memoryCacheSize(size);
		return this;
	}

	// denyCacheImageMultipleSizesInMemory
	public h_2 a() {
		builder.denyCacheImageMultipleSizesInMemory();
		return this;
	}

	// discCacheFileNameGenerator
	public h_2 a(FileNameGenerator generator) {
		builder.diskCacheFileNameGenerator(generator);
		return this;
	}

	// build()
	public g_2 b() {
		return new g_2(builder.build());
	}
}
