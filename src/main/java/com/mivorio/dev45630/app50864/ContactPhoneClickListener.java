/*
 * Tap handler that forwards the stored number string and its Contact14 activity to
 * BrowserUtils.openLink each time the view is clicked.
 */
package com.mivorio.dev45630.app50864;

import android.view.View;

final class ContactPhoneClickListener implements View.OnClickListener {
	
 final Contact14 contact;
 
 final String number;
 
 ContactPhoneClickListener(Contact14 activity, String value) {
 
 	super();
 	
 	contact = activity;
 	
 	number = value;
 	
 	return;
 
 }
 
 @Override
 public final void onClick(View view) {
 
 	BrowserUtils.openLink(this.contact, this.number);
 	
 	return;
 
 }
 
}
