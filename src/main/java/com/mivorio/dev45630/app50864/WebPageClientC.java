/*
 * Handles navigation and load events for a Website37598 WebView. shouldOverrideUrlLoading returns
 * true on every path, so the WebView never follows a link by itself. Each URL is either handed to
 * another app or loaded through an explicit loadUrl call, and loadUrl is also the fallback for
 * each failed hand-off. Load start and finish are passed to the host and its pageLoadIndicator.
 */
package com.mivorio.dev45630.app50864;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.CookieSyncManager;
import android.webkit.URLUtil;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Routes links for a Website37598 page: tel opens the dialer, mailto, geo and market open a
 * viewing app, other links follow host.openLinksExternally.
 */
final class WebPageClientC extends WebViewClient
{
    final Website37598 host;
    /**
     * Starts empty; each branch of shouldOverrideUrlLoading sets it to the URL it handled, whether
     * that URL went to another app or was loaded here.
     */
    String lastUrl;

    WebPageClientC(Website37598 website)
    {
        super();
        lastUrl = "";
        host = website;
    }

    @Override
    public final void onLoadResource(WebView webview, String s)
    {
    }

    @Override
    public final void onPageFinished(WebView webview, String s)
    {
        // Loading ends on the host before cookies are synced; pageLoadIndicator gets true here and
        // false in onPageStarted.
        host.onPageLoadFinished();
        // getInstance throws IllegalStateException unless CookieSyncManager.createInstance ran
        // earlier; sync then flushes the page's cookies to storage.
        CookieSyncManager cookiesyncmanager = CookieSyncManager.getInstance();
        cookiesyncmanager.sync();
        if(host.pageLoadIndicator != null)
            host.pageLoadIndicator.setPageLoaded(true);
    }

    /**
     * The order is the reverse of onPageFinished: the indicator is cleared before the host hears
     * that loading began.
     */
    @Override
    public final void onPageStarted(WebView webview, String s, Bitmap bitmap)
    {
        if(host.pageLoadIndicator != null)
            host.pageLoadIndicator.setPageLoaded(false);
        host.onPageLoadStarted();
    }

    @Override
    public final void onReceivedError(WebView webview, int i, String s, String s1)
    {
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView webview, String s)
    {
        return super.shouldInterceptRequest(webview, s);
    }

    /**
     * Prefix tests are case-sensitive and run in order, so "TEL:123" misses the dialer branch and
     * is handled as an ordinary link.
     */
    @Override
    public final boolean shouldOverrideUrlLoading(WebView webview, String s)
    {
        if(s.startsWith("tel:"))
        {
            try
            {
                // ACTION_DIAL only shows the number and places no call; if no app handles it,
                // startActivity throws and the catch loads the URL in the WebView.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(s));
                host.startActivity(intent);
                lastUrl = s;
            }
            catch(Exception exception)
            {
                webview.loadUrl(s);
                lastUrl = s;
            }
        } else
        if(s.startsWith("mailto:") || s.startsWith("geo:") || s.startsWith("market://"))
            try
            {
                Intent intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse(s));
                host.startActivity(intent1);
                lastUrl = s;
            }
            catch(Exception exception)
            {
                webview.loadUrl(s);
                lastUrl = s;
            }
        else
        if(host.openLinksExternally)
        {
            // Web links go to an external browser; asset URLs stay in the WebView
            try
            {
                if(URLUtil.isAssetUrl(s))
                {
                    webview.loadUrl(s);
                    lastUrl = s;
                } else
                {
                    try
                    {
                        // An ActivityNotFoundException from openInBrowser is caught here and any
                        // other exception by the outer catch; both load the URL in the WebView.
                        Context context = webview.getContext();
                        BrowserUtils.openInBrowser(context, s);
                        lastUrl = s;
                    }
                    catch(ActivityNotFoundException activitynotfoundexception)
                    {
                        webview.loadUrl(s);
                        lastUrl = s;
                    }
                }
            }
            catch(Exception exception2)
            {
                webview.loadUrl(s);
                lastUrl = s;
            }
        } else
        {
            webview.loadUrl(s);
            lastUrl = s;
        }
        return true;
    }
}
