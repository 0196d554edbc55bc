/*
 * When a refresh finishes, reloads tweets if refreshList is still refreshing and otherwise loads
 * more.
 */
package com.mivorio.dev45630.app50864;

final class RefreshCallback2 implements RefreshCallback {

    final Twitter1284 activity;

    RefreshCallback2(final Twitter1284 activity) {
        this.activity = activity;
    }

    @Override
    public final void onFinished() {
        // refreshList must be non-null here; unlike MenuItemClickListener, this code does not
        // check it.
        if (this.activity.refreshList.isRefreshing()) {
            this.activity.refreshTweets ();
        } else {
            this.activity.loadMore();
        }
    }
}
