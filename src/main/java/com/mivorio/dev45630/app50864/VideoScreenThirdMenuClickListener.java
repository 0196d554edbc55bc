/*
 * Menu listener for Youtube9361. It calls setRefreshing on the list view if present, then
 * refresh(true) in every case, and returns true to consume the click.
 */
package com.mivorio.dev45630.app50864;

import android.view.MenuItem;

final class VideoScreenThirdMenuClickListener implements MenuItem.OnMenuItemClickListener {
	
 final Youtube9361 screen;
 
 VideoScreenThirdMenuClickListener(Youtube9361 youtube) {
 
 	super();
 	
 	screen = youtube;
 
 }
 
 @Override
 public final boolean onMenuItemClick(MenuItem item) {
 
 	if (this.screen.listView != null) {
 	
 		this.screen.listView.setRefreshing();
 	
 	}
 	
 	this.screen.refresh(true);
 	
 	return true;
 
 }
 
}
