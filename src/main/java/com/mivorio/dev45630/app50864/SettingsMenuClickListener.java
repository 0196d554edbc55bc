/*
 * Menu listener that calls showSettings on its activity. Returning true marks the click as
 * consumed.
 */
package com.mivorio.dev45630.app50864;

import android.view.MenuItem;

final class SettingsMenuClickListener implements MenuItem.OnMenuItemClickListener {
	
 final Contact14 contact;
 
 SettingsMenuClickListener(Contact14 activity) {
 
 	super();
 	
 	contact = activity;
 
 }
 
 @Override
 public final boolean onMenuItemClick(MenuItem item) {
 
 	this.contact.showSettings();
 	
 	return true;
 
 }
 
}
