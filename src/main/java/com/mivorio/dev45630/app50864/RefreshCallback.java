/*
 * Callback interface with one method, onFinished, which takes no arguments.
 */
package com.mivorio.dev45630.app50864;

public interface RefreshCallback {
	public void onFinished();
}
