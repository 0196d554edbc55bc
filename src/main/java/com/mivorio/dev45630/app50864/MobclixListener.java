/*
 * Handles callbacks from the ad view that AdHelper builds in its first branch, and taps on the
 * house ad. The container is held only through a weak reference, so a discarded layout is not kept
 * alive. Each step after get() is skipped once the container has been collected.
 */
package com.mivorio.dev45630.app50864;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import java.lang.ref.WeakReference;

public final class MobclixListener implements com.mobclix.android.sdk.y, View.OnClickListener {
	
 final WeakReference adContainer;
 
 /**
  * Both resource ids are stored at construction and looked up in the container on each event.
  */
 final int mivorioAdId;
 
 final int adViewId;
 
 public MobclixListener(View view) {
 
 	super();
 	
 	adContainer = new WeakReference(view);
 	
 	mivorioAdId = R.id.mivorio_ad;
 	
 	adViewId = R.id.adView;
 	
 	return;
 
 }
 
 /**
  * Replaces the ad view with the mivorio_ad view. That view gets this object as its click
  * listener, so taps reach onClick.
  */
 @Override
 public final void a() {
 
 	if (this.adContainer != null) {
 	
 		// A null here means the container was collected, so neither view changes and no listener
 		// is set.
 		View container = ((View) this.adContainer.get());
 	
 		if (container != null) {
 		
 			View adView = container.findViewById(this.adViewId);
 		
 			if (adView != null) {
 			
 				adView.setVisibility(View.GONE);
 			
 			}
 			
 			View mivorioAd = container.findViewById(this.mivorioAdId);
 			
 			if (mivorioAd != null) {
 			
 				mivorioAd.setVisibility(View.VISIBLE);
 			
 				mivorioAd.setOnClickListener(this);
 			
 			}
 		
 		}
 	
 	}
 	
 	return;
 
 }
 
 @Override
 public final void onClick(View view) {
 
 	Context context = view.getContext();
 	
 	if (context != null) {
 	
 		// If no installed app can open the URL, a short toast is shown instead of a crash.
 		try {
 		
 			BrowserUtils.openInBrowser(context, "http://www.mivorio.com");
 		
 		} catch(ActivityNotFoundException e) {
 		
 		Toast.makeText(context, "Error loading URL", Toast.LENGTH_SHORT).show();
 		
 		}
 	
 	}
 	
 	return;
 
 }
 
}
