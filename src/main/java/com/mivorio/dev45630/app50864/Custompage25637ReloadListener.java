/*
 * Reloads the Custompage25637 tab's webView when its menu item is clicked, and returns true so the
 * click counts as consumed.
 */
package com.mivorio.dev45630.app50864;

import android.view.MenuItem;

final class Custompage25637ReloadListener implements MenuItem.OnMenuItemClickListener {

    final Custompage25637 tab;

    Custompage25637ReloadListener(final Custompage25637 page) {
        this.tab = page;
    }

    @Override
    public final boolean onMenuItemClick(final MenuItem item) {
        this.tab.webView.reload(); 
        return true;
    }
}
