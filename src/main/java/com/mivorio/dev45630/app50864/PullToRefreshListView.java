package com.mivorio.dev45630.app50864;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * A ListView pulled down at its first row to refresh, and, with pull up too, pulled up at its
 * last row.
 */
public final class PullToRefreshListView extends PullToRefreshBase<ListView>
{
	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	/**
	 * The list takes the layout's attributes; its own id keeps it apart from this view's.
	 */
	@Override
	final ListView createRefreshableView(Context context, AttributeSet attrs) {
		final ListView listView = new RefreshListView(this, context, attrs);
		listView.setId(android.R.id.list);
		return listView;
	}
	
	/**
	 * The empty view goes over the list, unless it already has a place in a layout.
	 */
	public final void setEmptyView(View emptyView) {
		if (emptyView.getParent() == null) {
			refreshableViewWrapper.addView(emptyView);
		}
		((RefreshListView) refreshableView).onView(emptyView);
	}
	
	@Override
	final boolean isReadyForPullDown() {
		if (refreshableView.getFirstVisiblePosition() > 0) {
			return false;
		}
		final View first = refreshableView.getChildAt(0);
		return first == null || first.getTop() >= 0;
	}
	
	@Override
	final boolean isReadyForPullUp() {
		final int last = refreshableView.getCount() - 1;
		if (refreshableView.getLastVisiblePosition() < last) {
			return false;
		}
		final View lastChild = refreshableView.getChildAt(last - refreshableView.getFirstVisiblePosition());
		return lastChild == null || lastChild.getBottom() <= refreshableView.getHeight();
	}
}
