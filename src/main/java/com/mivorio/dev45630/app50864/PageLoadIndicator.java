package com.mivorio.dev45630.app50864;

import android.view.View;

/**
 * A web screen's loading indicator: the view of its layout that shows while a page loads.
 */
final class PageLoadIndicator {

    private final View loadingView;

    PageLoadIndicator(View loadingView) {
        this.loadingView = loadingView;
    }

    /**
     * Shows the indicator while the page loads and hides it once the page has loaded.
     */
    void setPageLoaded(boolean loaded) {
        loadingView.setVisibility(loaded ? View.GONE : View.VISIBLE);
    }
}
