/*
 * Reloads the Custompage25675 tab's webView when its menu item is clicked, and returns true so the
 * click counts as consumed.
 */
package com.mivorio.dev45630.app50864;

import android.view.MenuItem;

final class Custompage25675ReloadListener implements MenuItem.OnMenuItemClickListener {

    final Custompage25675 tab;

    Custompage25675ReloadListener(final Custompage25675 page) {
        this.tab = page;
    }

    @Override
    public final boolean onMenuItemClick(final MenuItem item) {
        this.tab.webView.reload(); 
        return true;
    }
}
