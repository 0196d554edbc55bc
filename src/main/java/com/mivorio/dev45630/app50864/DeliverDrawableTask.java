/*
 * Runs on the loader's handler thread and gives the downloaded bitmap, held directly rather than
 * looked up in the cache, to the request's callback if one is set.
 */
package com.mivorio.dev45630.app50864;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

final class DeliverDrawableTask implements Runnable {

	final LoadRequest request;
	final LoadWorker worker;
	final Bitmap bitmap;

	DeliverDrawableTask(LoadWorker worker, LoadRequest request, Bitmap bitmap) {
		this.worker = worker;
		this.request = request;
		this.bitmap = bitmap;
	}
	
	public void run() {
		if (this.request.callback != null) {
			this.request.callback.onDrawableLoaded(new BitmapDrawable(this.bitmap));
		}
	}
}
