package com.mivorio.dev45630.app50864;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class ContentWebViewClient extends WebViewClient
{
	final RSSContentActivity activity;
	
	ContentWebViewClient(final RSSContentActivity contentActivity) {
		activity = contentActivity;
	}
	
	@Override
	public final void onPageStarted(WebView view, String url,Bitmap favicon) {
		activity.onPageLoadStarted();		
	}
	
	@Override
	public final void onPageFinished(WebView view, String url) {
		activity.onPageLoadFinished();	
	}
	
	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		
		if (url.startsWith("tel:")) {
			try {				
				// ACTION_DIAL only fills in the number in the dialer, so no call is placed without
				// the user.
				final Intent intent = new Intent(Intent.ACTION_DIAL,Uri.parse(url));
				activity.startActivity(intent);	
			} 
			catch (Exception e) {
				// If no app handles the intent, the WebView keeps the URL instead of dropping the
				// tap.
				view.loadUrl(url);
			}
		}
		else if (url.startsWith("mailto:") || 
				 url.startsWith("geo:") ||
				 url.startsWith("market://")) {
			try {				
				final Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(url));
				activity.startActivity(intent);	
			} 
			catch (Exception e) {
				view.loadUrl(url);
			}
		}
		else {
			
			final WebView.HitTestResult result = view.getHitTestResult();
			
			// UNKNOWN_TYPE means the hit test found no tapped element, so the URL stays in this
			// WebView instead of going to a browser.
			boolean resultIsNonEmpty = result.getType() != WebView.HitTestResult.UNKNOWN_TYPE;
							
        	if (resultIsNonEmpty) {
        		
        		try {
					// Asset URLs point into the app's own packaged files, so they are loaded in
					// place.
					if (URLUtil.isAssetUrl(url)) {
						view.loadUrl(url);
					}	
					else {			
						try {
							BrowserUtils.openInBrowser(view.getContext(), url);
						}
						catch (ActivityNotFoundException e) {
							view.loadUrl(url);
						}
					}  
				} 
	         	catch (Exception e) {
	         		view.loadUrl(url);
				}
			}	
	        else {
	        	view.loadUrl(url);
	        }
		}
		
		// Always true: every branch has already loaded the URL itself or handed it to another app,
		// so the WebView must not load it again.
		return true;
	}
}
