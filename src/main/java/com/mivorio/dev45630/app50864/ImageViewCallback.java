/*
 * Sets a loaded drawable on an ImageView that is held by soft reference, so a pending load does
 * not keep the view alive.
 */
package com.mivorio.dev45630.app50864;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

/**
 * An implementation of <code>DrawableCallback</code> 
 * for use with Android <code>android.widget.ImageView</code> instances.
 */
public final class ImageViewCallback implements DrawableCallback {
	
	private final SoftReference viewRef;
	
	private final String url;
	
	public ImageViewCallback(ImageView view, String url) {
		this.viewRef = new SoftReference(view);
		this.url = url;
		
	}

	public void onDrawableLoaded(Drawable drawable) {
		ImageView view = (ImageView) this.viewRef.get();
		if (view != null) {
			String match = (String) view.getTag();
			// The tag names the URL the view now expects, compared ignoring case; a view retagged
			// for another URL is left alone, and the tag is cleared once set.
			if (match == null || match.equalsIgnoreCase(this.url)) {
				view.setImageDrawable(drawable);
				view.setTag(null);				
			}
		}
	}
}
