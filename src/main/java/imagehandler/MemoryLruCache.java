/*
 * LruCache that measures Bitmap values in bytes and moves every removed or replaced value into the
 * shared soft-reference map as a SoftReference.
 */
package imagehandler;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import java.lang.ref.SoftReference;

class MemoryLruCache extends LruCache {
	final ImageCache owner;

	/**
	 * Byte count is row bytes times height; a 100×100 bitmap with 400 row bytes counts as 40,000.
	 */
	protected int sizeOfBitmap(String k, Bitmap bitmap) {
		if (bitmap != null)
			return bitmap.getRowBytes() * bitmap.getHeight();
		return 0;
	}

	protected void moveToSoftCache(boolean pushType, String k,
			Bitmap oldBitmap, Bitmap newBitmap) {
		if (oldBitmap != null) {
			ImageCache.softCache.put(k, new SoftReference(oldBitmap));
		}
	}

	MemoryLruCache(ImageCache cache, int maxSize) {
		super(maxSize);
		owner = cache;
	}

	protected void entryRemoved(boolean pushType, Object key, Object oldValue,
			Object newValue) {
		this.moveToSoftCache(pushType, (String) key, (Bitmap) oldValue,
				(Bitmap) newValue);
	}

	protected int sizeOf(Object key, Object value) {
		return this.sizeOfBitmap((String) key, (Bitmap) value);
	}

}
