/*
 * Callback that runs refresh(true) on its Youtube10978 screen whenever onFinished is called.
 */
package com.mivorio.dev45630.app50864;

final class VideoScreenRefreshCallback implements RefreshCallback {
	
 final Youtube10978 screen;
 
 VideoScreenRefreshCallback(Youtube10978 youtube) {
 
 	super();
 	
 	screen = youtube;
 
 }
 
 @Override
 public final void onFinished() {
 
 	this.screen.refresh(true);
 
 }
 
}
