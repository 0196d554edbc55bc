/*
 * Refresh callback whose onFinished calls refresh(true) on its Youtube6508 screen each time it
 * fires.
 */
package com.mivorio.dev45630.app50864;

final class VideoScreenAltRefreshCallback implements RefreshCallback {
	
 final Youtube6508 screen;
 
 VideoScreenAltRefreshCallback(Youtube6508 youtube) {
 
 	super();
 	
 	screen = youtube;
 
 }
 
 @Override
 public final void onFinished() {
 
 	this.screen.refresh(true);
 
 }
 
}
