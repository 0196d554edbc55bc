/*
 * Runs on the loader's handler thread and reads the bitmap from the cache again.
 */
package com.mivorio.dev45630.app50864;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

final class DeliverCachedDrawableTask implements Runnable {

	final LoadRequest request;
	final LoadWorker worker;

	DeliverCachedDrawableTask(LoadWorker worker, LoadRequest request) {
		this.worker = worker;
		this.request = request;
	}
	
	public void run() {
		if (this.request.callback != null) {
			Bitmap bmp = this.worker.loader.cache.getBitmap(this.request.url);
			// If the soft reference was cleared after the worker's check, no callback fires for
			// this request.
			if (bmp != null) {
				this.request.callback.onDrawableLoaded(new BitmapDrawable(bmp));
			}
		}
	}
}
