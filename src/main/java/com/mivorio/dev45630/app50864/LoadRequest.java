package com.mivorio.dev45630.app50864;

final class LoadRequest {

	final AsyncImageLoader loader;
	public DrawableCallback callback;
	public String url;

	private LoadRequest(AsyncImageLoader loader) {
		this.loader = loader;
	}

	/**
	 * The marker argument is ignored; this only delegates to the private constructor.
	 */
	LoadRequest(AsyncImageLoader loader, byte marker) {
		this(loader);
	}
	
}
