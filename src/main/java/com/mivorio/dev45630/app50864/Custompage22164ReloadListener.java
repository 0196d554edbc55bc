/*
 * Reloads the Custompage22164 tab's webView when its menu item is clicked, and returns true so the
 * click counts as consumed.
 */
package com.mivorio.dev45630.app50864;

import android.view.MenuItem;

final class Custompage22164ReloadListener implements MenuItem.OnMenuItemClickListener {

    final Custompage22164 tab;

    Custompage22164ReloadListener(final Custompage22164 page) {
        this.tab = page;
    }

    @Override
    public final boolean onMenuItemClick(final MenuItem item) {
        this.tab.webView.reload(); 
        return true;
    }
}
