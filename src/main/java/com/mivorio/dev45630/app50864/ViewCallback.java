package com.mivorio.dev45630.app50864;

import android.view.View;

/**
 * Callback that receives a View.
 */
public interface ViewCallback {

	public void onView(View view);
}
