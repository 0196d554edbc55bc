package com.mivorio.dev45630.app50864;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.CookieSyncManager;
import android.webkit.URLUtil;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class WebClient extends WebViewClient {
	
 String lastUrl;
 
 final Website40822 site;
 
 WebClient(Website40822 website) {
 
 	super();
 	
 	lastUrl = "";
 	
 	site = website;
 
 }
 
 @Override
 public final void onPageStarted(WebView view, String url, Bitmap favicon) {
 
 	// The indicator is optional. When present, it is marked not loaded before the site is told a
 	// load began.
 	if (site.pageLoadIndicator != null) {
 	
 		site.pageLoadIndicator.setPageLoaded(false);
 		
 	}
 	
 	site.onPageLoadStarted();
 
 }
 
 @Override
 public final void onPageFinished(WebView view, String url) {
 
 	site.onPageLoadFinished();
 	
 	// CookieSyncManager.getInstance throws unless createInstance ran earlier, so the screen must
 	// create it before any page finishes.
 	CookieSyncManager.getInstance().sync();
 	
 	if (site.pageLoadIndicator != null) {
 	
 		site.pageLoadIndicator.setPageLoaded(true);
 		
 	}
 
 }
 
 @Override
 public final void onLoadResource(WebView view, String url) {
 
 }
 
 @Override
 public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
 
 }
 
 @Override
 public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
 
 	return super.shouldInterceptRequest(view, url);
 
 }
 
 @Override
 public final boolean shouldOverrideUrlLoading(WebView view, String url) {
 
 	if (!url.startsWith("tel:")) {
 	
 		if (!url.startsWith("mailto:")) {
 		
 			if (!url.startsWith("geo:")) {
 			
 				if (!url.startsWith("market://")) {
 				
 					if (this.site.openLinksExternally) {
 					
 						// The outer catch takes any exception, so every failure on this path ends
 						// with the URL loaded in the WebView.
 						try {
 						
 							// Asset URLs always load in the WebView, even when links open
 							// externally.
 							if (!URLUtil.isAssetUrl(url)) {
 							
 								try {
 								
 									BrowserUtils.openInBrowser(view.getContext(), url);
 								
 									this.lastUrl = url;
 								
 								} catch(ActivityNotFoundException e) {
 								
 									view.loadUrl(url);
 								
 									this.lastUrl = url;
 								
 								}
 							
 							} else {
 							
 								view.loadUrl(url);
 							
 								this.lastUrl = url;
 							
 							}
 						
 						} catch(Exception e) {
 						
 							view.loadUrl(url);
 						
 							this.lastUrl = url;
 						
 						}
 					
 					} else {
 					
 						view.loadUrl(url);
 					
 						this.lastUrl = url;
 					
 					}
 				
 				} else {
 				
 					try {
 					
 						Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
 					
 						this.site.startActivity(intent);
 					
 						this.lastUrl = url;
 					
 					} catch(Exception e) {
 					
 						view.loadUrl(url);
 					
 						this.lastUrl = url;
 					
 					}
 				
 				}
 			
 			} else {
 			
 				try {
 				
 					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
 				
 					this.site.startActivity(intent);
 				
 					this.lastUrl = url;
 				
 				} catch(Exception e) {
 				
 					view.loadUrl(url);
 				
 					this.lastUrl = url;
 				
 				}
 			
 			}
 		
 		} else {
 		
 			try {
 			
 				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
 			
 				this.site.startActivity(intent);
 			
 				this.lastUrl = url;
 			
 			} catch(Exception e) {
 			
 				view.loadUrl(url);
 			
 				this.lastUrl = url;
 			
 			}
 		
 		}
 	
 	} else {
 	
 		try {
 		
 			// tel: uses ACTION_DIAL, which opens the dialer with the number filled in but does not
 			// place the call.
 			Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
 		
 			this.site.startActivity(intent);
 		
 			this.lastUrl = url;
 		
 		} catch(Exception e) {
 		
 			view.loadUrl(url);
 		
 			this.lastUrl = url;
 		
 		}
 	
 	}
 	
 	// Returning true tells the WebView it must not load the URL itself. Every path above has
 	// already loaded or handed off the URL and stored it in lastUrl.
 	return true;
 
 }
 
}
