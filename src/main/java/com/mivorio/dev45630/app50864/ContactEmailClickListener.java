/*
 * Click listener that hands its Contact14 activity and a fixed address string to
 * BrowserUtils.openLink on every tap.
 */
package com.mivorio.dev45630.app50864;

import android.view.View;

final class ContactEmailClickListener implements View.OnClickListener {
	
 final Contact14 contact;
 
 final String address;
 
 ContactEmailClickListener(Contact14 activity, String value) {
 
 	super();
 	
 	contact = activity;
 	
 	address = value;
 	
 	return;
 
 }
 
 @Override
 public final void onClick(View view) {
 
 	BrowserUtils.openLink(this.contact, this.address);
 	
 	return;
 
 }
 
}
