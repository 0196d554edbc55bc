package com.mivorio.dev45630.app50864;

import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A dropdown screen showing one page, bundled or on the web, in a WebView. The screen's own client
 * routes its links and reports each load: the loading indicator shows and the page is dimmed until
 * the load ends.
 */
abstract class WebScreen extends ScreenActivity {

    private static final float LOADING_ALPHA = 0.4f;

    WebView webView;

    /** Whether web links open in the browser rather than in this screen's view. */
    boolean openLinksExternally;

    PageLoadIndicator pageLoadIndicator;

    /**
     * Shows the screen's layout and loads the URL through the screen's own client. Call once from
     * onCreate.
     */
    final void showPage(String url, WebViewClient client, boolean openLinksExternally) {
        setScreenContent(R.layout.web_screen);
        webView = (WebView) findViewById(R.id.web_view);
        pageLoadIndicator = new PageLoadIndicator(findViewById(R.id.web_loading));
        this.openLinksExternally = openLinksExternally;
        // The clients sync cookies when a page finishes, which needs the manager made first.
        CookieSyncManager.createInstance(this);
        webView.setWebViewClient(client);
        webView.loadUrl(url);
    }

    /**
     * Dims the page while it loads.
     */
    final void onPageLoadStarted() {
        webView.setAlpha(LOADING_ALPHA);
    }

    /**
     * Shows the loaded page at full strength.
     */
    final void onPageLoadFinished() {
        webView.setAlpha(1f);
    }
}
