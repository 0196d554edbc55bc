/*
 * On a menu click, shows the refresh indicator when the activity's refreshList exists, then calls
 * refreshTweets; returning true tells Android the click was handled.
 */
package com.mivorio.dev45630.app50864;

import android.view.MenuItem;

final class MenuItemClickListener implements MenuItem.OnMenuItemClickListener {

    final Twitter1284 activity;

    MenuItemClickListener(final Twitter1284 activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(final MenuItem menuItem) {
        if (this.activity.refreshList != null) {
            this.activity.refreshList.setRefreshing ();
        }
        this.activity.refreshTweets ();
        return true;
    }
}
