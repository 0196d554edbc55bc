package com.mivorio.dev45630.app50864;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * A refreshable view between a header (hidden above it) and a footer (hidden below it). A pull
 * down at the view's start, released past the header, shows the refreshing state and calls the
 * RefreshCallback; with pull up too, a pull up at its end released past the footer calls the
 * RefreshCallback without the refreshing state.
 */
abstract class PullToRefreshBase<T extends View> extends LinearLayout
{
	static final int PULL_TO_REFRESH = 0;
	static final int RELEASE_TO_REFRESH = 1;
	static final int REFRESHING = 2;
	
	/**
	 * The header moves half as far as the finger.
	 */
	static final float FRICTION = 2.0f;
	
	final T refreshableView;
	final FrameLayout refreshableViewWrapper;
	
	private final PullToRefreshHeader header;
	private final PullToRefreshHeader footer;
	private final int headerHeight;
	private final int touchSlop;
	private final Handler handler = new Handler();
	
	private int state = PULL_TO_REFRESH;
	/**
	 * 1 while pulling down, 2 while pulling up, as PullToRefreshHeader's directions.
	 */
	private int pullDirection;
	private boolean pullUpToo;
	private boolean dragging;
	private float initialY;
	private float lastY;
	private float lastX;
	private RefreshCallback onRefreshListener;
	private SmoothScrollRunnable smoothScroll;
	
	PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		
		final String release = context.getString(R.string.pull_to_refresh_release_label);
		final String pull = context.getString(R.string.pull_to_refresh_pull_label);
		final String refreshing = context.getString(R.string.pull_to_refresh_refreshing_label);
		header = new PullToRefreshHeader(context, 1, release, pull, refreshing);
		footer = new PullToRefreshHeader(context, 2, release, pull, refreshing);
		header.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
		headerHeight = header.getMeasuredHeight();
		
		refreshableView = createRefreshableView(context, attrs);
		refreshableViewWrapper = new FrameLayout(context);
		refreshableViewWrapper.addView(refreshableView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		
		addView(header, LayoutParams.MATCH_PARENT, headerHeight);
		addView(refreshableViewWrapper, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
		addView(footer, LayoutParams.MATCH_PARENT, headerHeight);
		setPullUpToo(false);
	}
	
	abstract T createRefreshableView(Context context, AttributeSet attrs);
	
	abstract boolean isReadyForPullDown();
	
	abstract boolean isReadyForPullUp();
	
	public final T getRefreshableView() {
		return refreshableView;
	}
	
	public final void setOnRefreshListener(RefreshCallback listener) {
		onRefreshListener = listener;
	}
	
	/**
	 * Negative padding keeps the header above the view and the footer below it until a pull
	 * scrolls them in.
	 */
	public final void setPullUpToo(boolean pullUp) {
		pullUpToo = pullUp;
		footer.setVisibility(pullUp ? View.VISIBLE : View.GONE);
		setPadding(0, -headerHeight, 0, pullUp ? -headerHeight : 0);
	}
	
	public final boolean isRefreshing() {
		return state == REFRESHING;
	}
	
	/**
	 * Shows the refreshing state from code, without calling the RefreshCallback.
	 */
	public final void setRefreshing() {
		state = REFRESHING;
		header.setRefreshingState();
		smoothScrollTo(-headerHeight);
	}
	
	public final void onRefreshComplete() {
		state = PULL_TO_REFRESH;
		header.resetState();
		smoothScrollTo(0);
	}
	
	final void setHeaderScroll(int y) {
		scrollTo(0, y);
	}
	
	private void smoothScrollTo(int y) {
		if (smoothScroll != null) {
			smoothScroll.stop();
		}
		if (getScrollY() != y) {
			smoothScroll = new SmoothScrollRunnable(this, handler, getScrollY(), y);
			handler.post(smoothScroll);
		}
	}
	
	@Override
	public final boolean onInterceptTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				dragging = false;
				lastY = event.getY();
				lastX = event.getX();
				break;
			case MotionEvent.ACTION_MOVE:
				startDragging(event);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				dragging = false;
				break;
		}
		return dragging;
	}
	
	/**
	 * Reached when no child takes the touch (an empty list) or once a pull has been intercepted.
	 */
	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				lastY = event.getY();
				lastX = event.getX();
				return state != REFRESHING && (isReadyForPullDown() || pullUpToo && isReadyForPullUp());
			case MotionEvent.ACTION_MOVE:
				if (dragging || startDragging(event)) {
					lastY = event.getY();
					pull();
					return true;
				}
				return false;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (dragging) {
					dragging = false;
					release();
					return true;
				}
				return false;
			default:
				return false;
		}
	}
	
	/**
	 * A move past the touch slop, mostly vertical, starts a pull down at the view's start or a
	 * pull up at its end, taking over from a header still scrolling back.
	 */
	private boolean startDragging(MotionEvent event) {
		final float dy = event.getY() - lastY;
		if (!dragging && state != REFRESHING
				&& Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(event.getX() - lastX)) {
			if (dy > 0 && isReadyForPullDown()) {
				pullDirection = 1;
			}
			else if (dy < 0 && pullUpToo && isReadyForPullUp()) {
				pullDirection = 2;
			}
			else {
				return false;
			}
			if (smoothScroll != null) {
				smoothScroll.stop();
			}
			dragging = true;
			initialY = lastY = event.getY();
		}
		return dragging;
	}
	
	private void pull() {
		final PullToRefreshHeader pulled = pullDirection == 1 ? header : footer;
		final float distance = pullDirection == 1 ? Math.min(initialY - lastY, 0) : Math.max(initialY - lastY, 0);
		final int scroll = Math.round(distance / FRICTION);
		setHeaderScroll(scroll);
		if (state == PULL_TO_REFRESH && Math.abs(scroll) >= headerHeight) {
			state = RELEASE_TO_REFRESH;
			pulled.setReleaseState();
		}
		else if (state == RELEASE_TO_REFRESH && Math.abs(scroll) < headerHeight) {
			state = PULL_TO_REFRESH;
			pulled.setPullState();
		}
	}
	
	private void release() {
		if (state != RELEASE_TO_REFRESH) {
			smoothScrollTo(0);
			return;
		}
		if (pullDirection == 1) {
			setRefreshing();
		}
		else {
			state = PULL_TO_REFRESH;
			footer.setPullState();
			smoothScrollTo(0);
		}
		if (onRefreshListener != null) {
			onRefreshListener.onFinished();
		}
	}
}
