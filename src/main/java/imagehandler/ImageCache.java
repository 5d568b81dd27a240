/*
 * Two-level bitmap cache kept in static fields, so every instance shares it. An LruCache holds
 * strong references, and entries evicted from it pass to a soft-reference map through
 * MemoryLruCache.
 */
package imagehandler;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;

public class ImageCache {
	private static LruCache memoryCache;
	static LinkedHashMap softCache;

	public ImageCache(Context context) {
		// 缓存是静态的，只在第一次创建
		if (memoryCache != null)
			return;

		int memClass = ((ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass();
		// Uses a quarter of the memory class, in bytes; a class of 64 gives 16,777,216.
		int maxSize = 1024 * 1024 *memClass/4;
		memoryCache = new MemoryLruCache(this, maxSize);

		softCache = new SoftLinkedMap(this, 6, 0.75f, true);
	}

	public Bitmap getCached(String url) {
		Bitmap bitmap;

		synchronized (memoryCache) {
			// get lru cache first
			bitmap = (Bitmap) memoryCache.get(url);
			if (bitmap != null) {
				memoryCache.remove(url);
				memoryCache.put(url, bitmap);
				return bitmap;
			}
		}

		synchronized (softCache) {
			SoftReference softReference = (SoftReference) softCache.get(url);
			if (softReference != null) {
				bitmap = (Bitmap) softReference.get();
				if (bitmap != null) {
					memoryCache.put(url, bitmap);
					softCache.remove(url);
					return bitmap;
				} else {
					softCache.remove(url);
				}
			}
		}

		return null;
	}

	public void putCached(String url, Bitmap bitmap) {
		if (bitmap != null) {
			synchronized (memoryCache) {
				memoryCache.put(url, bitmap);
			}
		}
	}
}
