/*
 * Reloads the Custompage22167 tab's webView when its menu item is clicked, and returns true so the
 * click counts as consumed.
 */
package com.mivorio.dev45630.app50864;

import android.view.MenuItem;

final class Custompage22167ReloadListener implements MenuItem.OnMenuItemClickListener {

    final Custompage22167 tab;

    Custompage22167ReloadListener(final Custompage22167 page) {
        this.tab = page;
    }

    @Override
    public final boolean onMenuItemClick(final MenuItem item) {
        this.tab.webView.reload(); 
        return true;
    }
}
