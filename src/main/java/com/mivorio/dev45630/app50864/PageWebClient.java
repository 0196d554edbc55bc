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

final class PageWebClient extends WebViewClient
{
    final Custompage21713 page;

    /**
     * Last URL passed through shouldOverrideUrlLoading, recorded on every branch; starts empty.
     */
    String lastUrl = "";

    PageWebClient(Custompage21713 page)
    {
        this.page = page;
    }

    public final void onPageStarted(WebView webView, String url, Bitmap favIcon)
    {
        // pageLoadIndicator may be null, so every call on it is guarded.
        if (this.page.pageLoadIndicator != null) {
            this.page.pageLoadIndicator.setPageLoaded(false);
        }
        this.page.onPageLoadStarted();
    }

    public final void onPageFinished(WebView webView, String url)
    {
        this.page.onPageLoadFinished();
        // Persists the cookies from the finished load; the indicator is marked loaded only after
        // the page's own finish hook has run.
        CookieSyncManager.getInstance().sync();
        if (this.page.pageLoadIndicator != null) {
            this.page.pageLoadIndicator.setPageLoaded(true);
        }
    }

    public final void onLoadResource(WebView webView, String url)
    {
    }

    public final void onReceivedError(WebView webView, int errorCode, String description, String failingUrl)
    {
    }

    public final WebResourceResponse shouldInterceptRequest(WebView webView, String url)
    {
        // Defers to the default, which returns null and lets the WebView load the resource
        // normally.
        return super.shouldInterceptRequest(webView, url);
    }

    public final boolean shouldOverrideUrlLoading(WebView webView, final String url)
    {
        // The method always returns true, so the WebView never navigates by itself; links kept in
        // the app are loaded through loadUrl on each branch.
        if (url.startsWith("tel:")) {
            try {
                // ACTION_DIAL opens the dialer with the number filled in; a failure here loads the
                // URL in the WebView.
                Intent viewIntent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                this.page.startActivity(viewIntent);
                this.lastUrl = url;
            } catch (Exception e) {
                webView.loadUrl(url);
                this.lastUrl = url;
            }

        } else if(url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("market://")) {
            try {
                // Mail, map and store links open in the app registered for their scheme, or fall
                // back to the WebView if that throws.
                Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                this.page.startActivity(viewIntent);
                this.lastUrl = url;
            } catch (Exception e) {
                webView.loadUrl(url);
                this.lastUrl = url;
            }
        } else {
            if (this.page.openLinksExternally) {
                try {
                    // Links to files bundled with the app stay in the WebView; any other URL is
                    // passed to the browser.
                    if (!URLUtil.isAssetUrl(url)) {
                        try {
                            BrowserUtils.openInBrowser(webView.getContext(), url);
                            this.lastUrl = url;
                        } catch (ActivityNotFoundException e) {
                            webView.loadUrl(url);
                            this.lastUrl = url;
                        }
                    } else {
                        webView.loadUrl(url);
                        this.lastUrl = url;
                    }
                } catch (Exception e) {
                    // Catches anything else thrown while checking or opening the URL and loads it
                    // in place.
                    webView.loadUrl(url);
                    this.lastUrl = url;
                }
            } else {
                // Without external opening, ordinary links always load in the WebView.
                webView.loadUrl(url);
                this.lastUrl = url;
            }
        }
        return true;
    }
}
