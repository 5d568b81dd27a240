/*
 * Access-ordered LinkedHashMap that keeps at most six entries. Adding a seventh drops the least
 * recently accessed one.
 */
package imagehandler;

import java.util.LinkedHashMap;
import java.util.Map;

class SoftLinkedMap extends LinkedHashMap {
	final ImageCache owner;

	protected boolean removeEldestEntry(Map.Entry entry) {
		return this.size() > 6;
	}

	SoftLinkedMap(ImageCache cache, int initialCapacity, float loadFactor, boolean accessOrder) {
		super(initialCapacity, loadFactor, accessOrder);
		owner = cache;
	}
}
