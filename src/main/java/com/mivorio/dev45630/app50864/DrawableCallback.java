/*
 * Receives the drawable once a queued image load is delivered.
 */
package com.mivorio.dev45630.app50864;

import android.graphics.drawable.Drawable;

public interface DrawableCallback {

	public void onDrawableLoaded(Drawable drawable);
}
