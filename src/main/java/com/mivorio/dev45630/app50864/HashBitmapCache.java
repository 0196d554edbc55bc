package com.mivorio.dev45630.app50864;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.HashMap;

/**
 * A simple implementation of a Bitmap cache using a HashMap of soft references.
 */
public final class HashBitmapCache implements BitmapCache {

	/**
	 * Values are soft references, so bitmaps can be reclaimed while their keys remain.
	 */
	private final HashMap cache = new HashMap();

	public Bitmap getBitmap(String key) {
		SoftReference ref = (SoftReference) this.cache.get(key);
		// Returns null once the reference is cleared. The key must be present, so check
		// containsBitmap first.
		return (Bitmap) ref.get();
	}

	public boolean containsBitmap(String key) {
		return this.cache.containsKey(key);
	}

	public void putBitmap(String key, Bitmap bmp) {
		this.cache.put(key, new SoftReference(bmp));
	}
}
