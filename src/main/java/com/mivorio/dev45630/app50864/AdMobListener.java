/*
 * Handles callbacks from the ad view and taps on the house ad. The container is held only through
 * a weak reference, so this listener does not keep a discarded layout alive. b hides the ad view
 * inside the container. A click opens the site in a browser, or shows a toast if no app can open
 * it.
 */
package com.mivorio.dev45630.app50864;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import java.lang.ref.WeakReference;

public final class AdMobListener implements com.google.ads.b, View.OnClickListener {
	
 final WeakReference adContainer;
 
 final int mivorioAdId;
 
 final int adViewId;
 
 public AdMobListener(View view) {
 
 	super();
 	
 	adContainer = new WeakReference(view);
 	
 	mivorioAdId = R.id.mivorio_ad;
 	
 	adViewId = R.id.adView;
 	
 	return;
 
 }
 
 @Override
 public final void a() {
 
 	return;
 
 }
 
 @Override
 public final void b() {
 
 	if (this.adContainer != null) {
 	
 		// get() returns null once the container has been collected, and then nothing is hidden.
 		View container = ((View) this.adContainer.get());
 	
 		if (container != null) {
 		
 			View adView = container.findViewById(this.adViewId);
 		
 			if (adView != null) {
 			
 				adView.setVisibility(View.GONE);
 			
 			}
 		
 		}
 	
 	}
 	
 	return;
 
 }
 
 @Override
 public final void c() {
 
 	return;
 
 }
 
 @Override
 public final void d() {
 
 	return;
 
 }
 
 @Override
 public final void e() {
 
 	return;
 
 }
 
 @Override
 public final void onClick(View view) {
 
 	Context context = view.getContext();
 	
 	if (context != null) {
 	
 		// ActivityNotFoundException means no installed app handles the URL. The toast replaces a
 		// crash.
 		try {
 		
 			BrowserUtils.openInBrowser(context, "http://www.mivorio.com");
 		
 		} catch(ActivityNotFoundException e) {
 		
 		Toast.makeText(context, "Error loading URL", Toast.LENGTH_SHORT).show();
 		
 		}
 	
 	}
 	
 	return;
 
 }
 
}
