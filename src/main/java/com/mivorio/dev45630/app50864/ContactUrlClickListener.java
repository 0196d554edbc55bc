package com.mivorio.dev45630.app50864;

import android.content.ActivityNotFoundException;
import android.view.View;
import android.widget.Toast;

final class ContactUrlClickListener implements View.OnClickListener {
	
 final Contact14 contact;
 
 final String url;
 
 ContactUrlClickListener(Contact14 activity, String value) {
 
 	super();
 	
 	contact = activity;
 	
 	url = value;
 	
 	return;
 
 }
 
 /**
  * Uses openInBrowser rather than openLink. If no app can handle the url, shows a toast instead of
  * crashing.
  */
 @Override
 public final void onClick(View view) {
 
 	try {
 	
 		BrowserUtils.openInBrowser(this.contact, this.url);
 	
 	} catch(ActivityNotFoundException e) {
 	
 	Toast.makeText(this.contact, "No application could be found to open the url.", Toast.LENGTH_SHORT).show();
 	
 	}
 	
 	return;
 
 }
 
}
