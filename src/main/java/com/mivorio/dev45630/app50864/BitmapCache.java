package com.mivorio.dev45630.app50864;

import android.graphics.Bitmap;

/**
 * A simple interface for a bitmap cache used by AsyncImageLoader
 */
public interface BitmapCache {

	public Bitmap getBitmap(String key);

	/**
	 * Callers check both this and a non-null getBitmap result.
	 */
	public boolean containsBitmap(String key);

	public void putBitmap(String key, Bitmap bmp);
}
