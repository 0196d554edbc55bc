/*
 * Reloads the webView of the Website37765 host when the menu item is clicked, and returns true so
 * the click counts as handled.
 */
package com.mivorio.dev45630.app50864;

import android.view.MenuItem;

final class ReloadMenuListenerD2
    implements android.view.MenuItem.OnMenuItemClickListener
{
    final Website37765 host;

    ReloadMenuListenerD2(Website37765 website)
    {
        super();
        host = website;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuitem)
    {
        host.webView.reload();
        return true;
    }
}
