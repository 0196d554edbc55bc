/*
 * ListView that forwards setEmptyView to its PullToRefreshListView owner, and offers onView so the
 * owner can apply an empty view to this list directly.
 */
package com.mivorio.dev45630.app50864;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;
import android.widget.ListView;

final class RefreshListView extends ListView implements ViewCallback
{
	final PullToRefreshListView owner;
	
	public RefreshListView(PullToRefreshListView listView,Context context, AttributeSet attrs) {
		super(context, attrs);
		owner = listView;
	}

	@Override
	public final void setEmptyView(View emptyView) {
		// Not passed to super; the owner decides, and reaches the ListView's own setting through
		// onView.
		owner.setEmptyView(emptyView);
	}

	@Override
	public final void onView(View emptyView) {
		super.setEmptyView(emptyView);
	}
	
	@Override
	public final ContextMenu.ContextMenuInfo getContextMenuInfo() {
		// Widens the inherited protected method to public so other classes can read the context
		// menu info.
		return super.getContextMenuInfo();
	}
}
