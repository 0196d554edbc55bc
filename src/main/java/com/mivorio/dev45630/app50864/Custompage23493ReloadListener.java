/*
 * Reloads the Custompage23493 tab's webView when its menu item is clicked, and returns true so the
 * click counts as consumed.
 */
package com.mivorio.dev45630.app50864;

import android.view.MenuItem;

final class Custompage23493ReloadListener implements MenuItem.OnMenuItemClickListener {

    final Custompage23493 tab;

    Custompage23493ReloadListener(final Custompage23493 page) {
        this.tab = page;
    }

    @Override
    public final boolean onMenuItemClick(final MenuItem item) {
        this.tab.webView.reload(); 
        return true;
    }
}
