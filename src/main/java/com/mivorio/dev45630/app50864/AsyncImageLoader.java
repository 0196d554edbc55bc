package com.mivorio.dev45630.app50864;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import java.util.ArrayList;

/**
 * Loads images in the background.  Use <code>AsyncImageLoader#create()</code> to 
 * obtain a new instance and <code>AsyncImageLoader#loadDrawable(String, DrawableCallback)</code>
 * to load new images. 
 */
public class AsyncImageLoader {

	private static final String TAG = AsyncImageLoader.class.getName();
	
	final BitmapCache cache;

	/**
	 * Pending LoadRequests, taken from the front by the worker thread.
	 */
	final ArrayList queue;

	private final LoadWorker worker = new LoadWorker(this);

	/**
	 * A thread can be started only once, so loadDrawable replaces a finished one.
	 */
	private Thread thread = new Thread(worker);

	/**
	 * The no-argument Handler binds to the constructing thread's looper, so create() needs a
	 * thread with one.
	 */
	final Handler handler = new Handler();

	private AsyncImageLoader(BitmapCache cache) {
		this.cache = cache;
		this.queue = new ArrayList();
	}

	public static AsyncImageLoader create() {
		return new AsyncImageLoader(new HashBitmapCache());
	}

	// Returns the cached drawable, or null while the image is loaded in the background.
	public Drawable loadDrawable(String url, DrawableCallback callback) {

		// A key whose soft reference was cleared falls through and is loaded again.
		if (cache.containsBitmap(url)) {
			Bitmap cached = cache.getBitmap(url);
			if (cached != null) {
				return new BitmapDrawable(cached);
			}
		}			
		LoadRequest request = new LoadRequest(this);
		request.url = url;
		request.callback = callback;
		this.queue.add(request);

		// Starts the worker if it never ran, or a new thread if the last one has finished.
		if (thread.getState() == Thread.State.NEW) {
			thread.start();
		} else if (thread.getState() == Thread.State.TERMINATED) {
			thread = new Thread(this.worker);
			thread.start();
		}
		return null;
	}
}
