/*
 * Handles page-load and link callbacks for the WebView of a Custompage22164. A load start clears
 * the tab's optional load indicator and then notifies the tab. A finish notifies the tab, syncs
 * cookies and sets the indicator again. Tapped links go to the dialer, another app, an external
 * browser or back into the same WebView, and lastUrl records each one.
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

final class Custompage22164WebClient extends WebViewClient {

    final Custompage22164 tab;
    /**
     * Most recent URL handled by shouldOverrideUrlLoading. Every branch writes it, whether the
     * link left the app or loaded in place, and it stays empty until the first link.
     */
    String lastUrl = "";

    Custompage22164WebClient(final Custompage22164 page) {
        super();
        this.tab = page;
    }

    @Override
    public final void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
        if (this.tab.pageLoadIndicator != null) {
            this.tab.pageLoadIndicator.setPageLoaded(false);
        }
        this.tab.onPageLoadStarted();
    }

    @Override
    public final void onPageFinished(final WebView view, final String url) {
        this.tab.onPageLoadFinished();
        // CookieSyncManager.getInstance throws IllegalStateException unless createInstance ran
        // before the first page finished.
        CookieSyncManager.getInstance().sync();
        if (this.tab.pageLoadIndicator != null) {
            this.tab.pageLoadIndicator.setPageLoaded(true);
        }
    }

	@Override
    public final void onLoadResource(final WebView view, final String url) {
    }

	@Override
    public final void onReceivedError(final WebView view, final int errorCode, final String description, final String failingUrl) {
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(final WebView view, final String url) {
        return super.shouldInterceptRequest(view, url);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(final WebView view, final String url) {
        // Prefix tests are case-sensitive: tel:555 opens the dialer with the number filled in but
        // not called, while TEL:555 falls through to the last branch.
        if (url.startsWith("tel:")) {
            try {
                Intent phoneIntent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                this.tab.startActivity(phoneIntent);
                lastUrl = url;
            } catch (Exception ex) {
                // something went wrong -- load it in the WebView instead
                view.loadUrl(url);
                lastUrl = url;
            }
        }
        else if (url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("market://")) {
            try {
                Intent emailIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                this.tab.startActivity(emailIntent);
                lastUrl = url;
            } catch (Exception ex) {
            	// something went wrong -- load it in the WebView instead
                view.loadUrl(url);
                lastUrl = url;
            }
        }
        else {
            if (this.tab.openLinksExternally) {
            	try {
            		// Asset URLs stay in the WebView even when links open externally, so pages
            		// shipped with the app keep loading in place.
            		if (URLUtil.isAssetUrl(url)) {
                		// Within app so load normally
                    	view.loadUrl(url);
                    	lastUrl = url;
            		}
            		else {
	            		try {
	            			// Only ActivityNotFoundException is caught here; any other exception
	            			// from this call reaches the outer catch, which also falls back to
	            			// loadUrl.
	            			BrowserUtils.openInBrowser(view.getContext(), url);
	            			lastUrl = url;
	            		}
	            		catch (ActivityNotFoundException e) {
	                       // something went wrong -- load it in the WebView instead
	                        view.loadUrl(url);
	                        lastUrl = url;
	            		}
            		}
            	}
            	catch (Exception e) {
                    // something went wrong -- load it in the WebView instead
                    view.loadUrl(url);
                    lastUrl = url;
            	}
            }
            else {
                // load in the WebView
                view.loadUrl(url);
                lastUrl = url;
            }
        }
		// Returning true stops the WebView from loading the URL itself, so every in-place load
		// above depends on its explicit view.loadUrl call.
		return true;
    }
}
