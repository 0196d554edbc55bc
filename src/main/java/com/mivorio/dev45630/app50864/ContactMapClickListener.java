/*
 * On each tap, passes the stored location string and its Contact14 activity to
 * BrowserUtils.openLink, with no checks of its own.
 */
package com.mivorio.dev45630.app50864;

import android.view.View;

final class ContactMapClickListener implements View.OnClickListener {
	
 final Contact14 contact;
 
 final String location;
 
 ContactMapClickListener(Contact14 activity, String value) {
 
 	super();
 	
 	contact = activity;
 	
 	location = value;
 	
 	return;
 
 }
 
 @Override
 public final void onClick(View view) {
 
 	BrowserUtils.openLink(this.contact, this.location);
 	
 	return;
 
 }
 
}
