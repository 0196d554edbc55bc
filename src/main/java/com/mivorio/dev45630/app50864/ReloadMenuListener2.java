/*
 * Menu item handler that reloads the WebView of a Custompage21713 page.
 */
package com.mivorio.dev45630.app50864;

import android.view.MenuItem;

final class ReloadMenuListener2 implements MenuItem.OnMenuItemClickListener
{
    final Custompage21713 page;

    ReloadMenuListener2(Custompage21713 page)
    {
        this.page = page;
    }

    public final boolean onMenuItemClick(MenuItem item)
    {
        page.webView.reload();
        // Returning true consumes the click.
        return true;
    }
}
