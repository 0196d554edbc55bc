/*
 * Creates ad banner views and the animation that moves them. createAdView inflates an ad layout,
 * attaches a listener to the ad view and the house ad, and starts a request. The two static flags
 * choose which branch runs. isSmallScreen and getAdRefreshDelay supply fixed rules, and
 * animateAdIn posts a delayed AdSlideInRunnable with HideOnAnimationEnd as the animation listener.
 */
package com.mivorio.dev45630.app50864;

import android.app.Activity;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.google.ads.AdView;

import java.util.Random;

public final class AdHelper {
	
 /**
  * Private and never reassigned in this class. While it is false, createAdView always takes the
  * second branch.
  */
 private static boolean ENABLE_MOBCLIX = false;
 
 private static boolean USE_ADMOB_IN_USER_LAYOUT = false;
 
 public static View createAdView(LayoutInflater inflater) {
 
 	View adContainer;
 	int layoutId = R.layout.ad_mob_user;
 	
 	if (ENABLE_MOBCLIX) {
 	
 		adContainer = inflater.inflate(R.layout.mobclix_user, null);
 	
 		if (adContainer != null) {
 		
 			com.mobclix.android.sdk.r mobclixView = ((com.mobclix.android.sdk.r) adContainer.findViewById(R.id.adView));
 		
 			if (mobclixView != null) {
 			
 				mobclixView.a(new MobclixListener(adContainer));
 			
 			}
 		
 		}
 	
 	} else {
 	
 		// the user layout is only picked when enabled and the random draw falls below the share
 		if ((!USE_ADMOB_IN_USER_LAYOUT) || (new Random().nextInt(100) >= 0)) {
 		
 			layoutId = R.layout.ad_mob_mivorio;
 		
 		}
 		
 		// A null root leaves the inflated view unattached. It is returned, and it only shows once
 		// added to a parent.
 		adContainer = inflater.inflate(layoutId, null);
 		
 		if (adContainer != null) {
 		
 			AdView adView = ((AdView) adContainer.findViewById(R.id.adView));
 		
 			if (adView != null) {
 			
 				// One listener instance serves both the ad view's callbacks and taps on the house
 				// ad.
 				AdMobListener listener = new AdMobListener(adContainer);
 			
 				adView.a(listener);
 			
 				// The house ad lies under the ad view and shows when no ad comes; a tap on it opens the site.
 				adContainer.findViewById(R.id.mivorio_ad).setOnClickListener(listener);
 			
 				adView.setVisibility(View.VISIBLE);
 			
 				com.google.ads.c request = new com.google.ads.c();
 			
 				request.b(com.google.ads.c.a);
 			
 				request.b("C39203941AC786B976B85F06ACEB89BE");
 			
 				request.b("5444FE11789FF7333B9F56DB9EC0C446");
 			
 				request.b("390628E1FDFD79E35567637E2603A8EB");
 			
 				adView.a(request);
 				
 			}
 		
 		}
 	
 	}
 	
 	return adContainer;
 
 }
 
 /**
  * Reads the default display's metrics. A height of 500 raw pixels or less, not dp, counts as
  * small, so 480 is small and 800 is not.
  */
 static final boolean isSmallScreen(Activity activity) {
 
 	DisplayMetrics metrics = new DisplayMetrics();
 	
 	activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
 	
 	boolean isSmall;
 	
 	if (metrics.heightPixels <= 500) {
 	
 		isSmall = true;
 	
 	} else {
 	
 		isSmall = false;
 	
 	}
 	
 	return isSmall;
 
 }
 
 static final int getAdRefreshDelay() {
 
 	return 20000;
 
 }
 
 /**
  * delay is in milliseconds, as Handler.postDelayed takes it. The Handler binds to the calling
  * thread's Looper, so this must run on a thread that has one, such as the UI thread.
  */
 static final void animateAdIn(View adView, int delay) {
 
 	Handler handler = new Handler();
 	
 	// Y goes from 0 to 1.0 of the view's own height, moving it down by its full height over 500 ms
 	// with acceleration.
 	TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
 	
 	animation.setDuration(500);
 	
 	animation.setInterpolator(new AccelerateInterpolator(1.0f));
 	
 	animation.setAnimationListener(new HideOnAnimationEnd(adView));
 	
 	// AdSlideInRunnable holds the view weakly, so a view freed before the delay ends is skipped.
 	Runnable slideRunnable = new AdSlideInRunnable(adView, animation);
 	
 	handler.postDelayed(slideRunnable, delay);
 	
 	return;
 
 }
 
}
