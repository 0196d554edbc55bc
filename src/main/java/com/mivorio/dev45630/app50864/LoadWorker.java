/*
 * Empties the loader's request queue on the background thread, taking requests in the order they
 * were added; each URL is served from the cache or downloaded and cached, then a task posted to
 * the loader's handler delivers it.
 */
package com.mivorio.dev45630.app50864;

import android.graphics.Bitmap;

final class LoadWorker implements Runnable {

	final AsyncImageLoader loader;

	LoadWorker(AsyncImageLoader loader) {
		this.loader = loader;
	}
	
	public void run() {
		synchronized (this) {
			while (this.loader.queue.size() > 0) {
				LoadRequest next = (LoadRequest) this.loader.queue.remove(0);

				
				// A key can remain after its soft reference is cleared, so both checks are needed;
				// a failed download returns null and posts nothing.
				if (this.loader.cache.containsBitmap(next.url) && this.loader.cache.getBitmap(next.url) != null) {
					this.loader.handler.post(new DeliverCachedDrawableTask(this, next));	
				} else {
					Bitmap bmp = BitmapDownloader.fetchBitmap(next.url);
					
					if (bmp != null) {
						this.loader.cache.putBitmap(next.url, bmp);
						this.loader.handler.post(new DeliverDrawableTask(this, next, bmp));
					}
				}
			}
		}
	}
}
