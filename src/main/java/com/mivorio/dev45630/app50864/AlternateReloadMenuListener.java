/*
 * Menu item handler that reloads the WebView of a Custompage21715 page.
 */
package com.mivorio.dev45630.app50864;

import android.view.MenuItem;

final class AlternateReloadMenuListener implements MenuItem.OnMenuItemClickListener
{
    final Custompage21715 page;

    AlternateReloadMenuListener(Custompage21715 page)
    {
        this.page = page;
    }

    public final boolean onMenuItemClick(MenuItem item)
    {
        this.page.webView.reload();
        // True marks the click as consumed.
        return true;
    }
}
