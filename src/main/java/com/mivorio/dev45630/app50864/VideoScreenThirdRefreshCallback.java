/*
 * Refresh callback that calls refresh(true) on its Youtube9361 screen each time onFinished fires.
 */
package com.mivorio.dev45630.app50864;

final class VideoScreenThirdRefreshCallback implements RefreshCallback {
	
 final Youtube9361 screen;
 
 VideoScreenThirdRefreshCallback(Youtube9361 youtube) {
 
 	super();
 	
 	screen = youtube;
 
 }
 
 @Override
 public final void onFinished() {
 
 	this.screen.refresh(true);
 
 }
 
}
