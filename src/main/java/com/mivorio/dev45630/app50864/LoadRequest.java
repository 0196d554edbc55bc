/*
 * Carries one queued image URL and its callback to the worker.
 */
package com.mivorio.dev45630.app50864;

final class LoadRequest {

	final AsyncImageLoader loader;
	public DrawableCallback callback;
	public String url;

	LoadRequest(AsyncImageLoader loader) {
		this.loader = loader;
	}
	
}
