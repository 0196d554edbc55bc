package com.mivorio.dev45630.app50864;

import android.view.View;

/**
 * Click listener that sends its fixed url and Contact14 activity to BrowserUtils.openLink. No
 * exception is caught here.
 */
final class ContactWebClickListener implements View.OnClickListener {
	
 final Contact14 contact;
 
 final String url;
 
 ContactWebClickListener(Contact14 activity, String value) {
 
 	super();
 	
 	contact = activity;
 	
 	url = value;
 	
 	return;
 
 }
 
 @Override
 public final void onClick(View view) {
 
 	BrowserUtils.openLink(this.contact, this.url);
 	
 	return;
 
 }
 
}
