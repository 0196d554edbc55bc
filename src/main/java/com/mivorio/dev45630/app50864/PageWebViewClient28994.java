/*
 * Drives the WebView of Custompage28994: start and finish events toggle the load indicator and
 * notify the page, and every link the WebView would follow is sent either to another activity by
 * intent or back into this WebView by loadUrl; lastUrl keeps the last URL routed.
 */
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

final class PageWebViewClient28994 extends WebViewClient {

	final Custompage28994 page;
	String lastUrl = "";
	
	PageWebViewClient28994(Custompage28994 page) {
		this.page = page;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		if (page.pageLoadIndicator!= null) {
			page.pageLoadIndicator.setPageLoaded(false);
		}
		page.onPageLoadStarted();
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		page.onPageLoadFinished();
		// Flushes the WebView's cookies from memory to storage so they outlast the process.
		CookieSyncManager.getInstance().sync();
		if (page.pageLoadIndicator!= null) {
			page.pageLoadIndicator.setPageLoaded(true);
		}
	}


	@Override 
	public void onLoadResource(WebView view, String url) {
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
	}

	@Override
	public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
		return super.shouldInterceptRequest(view,url);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Prefix tests are case-sensitive; "tel:" opens the dialer, and if starting the activity
		// throws, the URL is loaded in the WebView instead.
		if (url.startsWith("tel:")) {
			try {
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
				page.startActivity(intent);
				lastUrl = url;
			}
			catch (Exception e) {
				view.loadUrl(url);
				lastUrl = url; 
			}

		} else if (url.startsWith("mailto:") || url.startsWith("geo:") || 
				url.startsWith("market://")) {
			try {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				page.startActivity(intent);
				lastUrl = url;
			}
			catch (Exception e) {
				view.loadUrl(url);
				lastUrl = url; 
			}
		} else {

			if (page.openLinksExternally) {
				try {
					if (URLUtil.isAssetUrl(url)) {
						view.loadUrl(url);
						lastUrl = url;
					} else {
						try {
							BrowserUtils.openInBrowser(view.getContext(), url);
							lastUrl = url;
						}
						catch (ActivityNotFoundException e) {
							view.loadUrl(url);
							lastUrl = url; 
						}
					}
				}
				catch (Exception e) {
					view.loadUrl(url);
					lastUrl = url;
				}

			} else {
				view.loadUrl(url);
				lastUrl = url;
			}
		}
		// True tells the WebView not to load the URL itself, since each branch above has already
		// handled it.
		return true;
	}
}
