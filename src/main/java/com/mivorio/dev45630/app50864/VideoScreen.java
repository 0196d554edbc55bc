package com.mivorio.dev45630.app50864;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * A video screen: the entries of its channel's feed, newest first, in a pull-to-refresh list
 * that RssService refreshes.
 */
abstract class VideoScreen extends ScreenActivity
{
	PullToRefreshListView listView;
	
	private String feedUrl;
	private RssEntryAdapter adapter;
	
	/**
	 * Call once from onCreate with the screen's feed address and its own listeners. Refreshes
	 * when the channel has no entries yet.
	 */
	final void showVideos(int feedUrlId, RefreshCallback refreshCallback,
			AdapterView.OnItemLongClickListener longClickListener, MenuItem.OnMenuItemClickListener refreshListener) {
		
		setScreenContent(R.layout.video_screen);
		feedUrl = getString(feedUrlId);
		final long channelId = RssService.findOrAddChannel(getContentResolver(), feedUrl);
		final Cursor cursor = getContentResolver().query(EntriesColumns.ENTRIES_URI, null,
				"channel_id=?", new String[] {String.valueOf(channelId)}, "pubdate DESC");
		
		listView = (PullToRefreshListView) findViewById(R.id.video_list);
		final ListView list = listView.getRefreshableView();
		adapter = new RssEntryAdapter(this, cursor, list, false, (byte) 0);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new VideoItemClickListener(this));
		list.setOnItemLongClickListener(longClickListener);
		listView.setOnRefreshListener(refreshCallback);
		addBarItem(R.string.refresh, refreshListener);
		
		refresh(false);
	}
	
	@Override
	protected void onDestroy() {
		if (adapter != null) {
			adapter.changeCursor(null);
		}
		super.onDestroy();
	}
	
	/**
	 * Fetches the feed through RssService, always when forced, else only while the list is empty;
	 * the list shows the refreshing state until the service is done.
	 */
	final void refresh(boolean force) {
		if (!force && adapter.getCount() > 0) {
			return;
		}
		if (!listView.isRefreshing()) {
			listView.setRefreshing();
		}
		final Intent intent = new Intent(this, RssService.class)
				.putExtra(RssService.EXTRA_FEED_URL, feedUrl)
				.putExtra(RssService.EXTRA_THUMBNAILS, true)
				.putExtra(RssService.EXTRA_MEDIA, true)
				.putExtra(RssService.EXTRA_RECEIVER, new RefreshDoneReceiver(this));
		startService(intent);
	}
	
	/**
	 * The screen's own link mode, one of the LinkOpenMode enums: they name the same three ways.
	 */
	abstract Enum<?> linkMode();
	
	/**
	 * A tap opens the entry as the screen's link mode says.
	 */
	final void onListItemClick(int position) {
		final String mode = linkMode().name();
		if (mode.equals("SHOW_RSS_CONTENT")) {
			showContent(position);
		}
		else if (mode.equals("OPEN_LINK_IN_APP")) {
			openLinkInApp(position);
		}
		else {
			openLinkInBrowser(position);
		}
	}
	
	/**
	 * A long press opens the entry's media link, or its link where it has none.
	 */
	final void onListItemLongClick(int position) {
		final String mediaLink = entryValue(position, "media_link");
		final String link = mediaLink == null || mediaLink.length() == 0 ? entryValue(position, "link") : mediaLink;
		if (link != null) {
			BrowserUtils.openLink(this, link);
		}
	}
	
	/**
	 * Shows the entry's title and content in RSSContentActivity.
	 */
	final void showContent(int position) {
		startActivity(new Intent(this, RSSContentActivity.class)
				.putExtra(RSSContentActivity.EXTRA_TITLE, entryValue(position, "title"))
				.putExtra(RSSContentActivity.EXTRA_CONTENT, entryValue(position, "content"))
				.putExtra(RSSContentActivity.EXTRA_LINK, entryValue(position, "link")));
	}
	
	/**
	 * Loads the entry's link in RSSContentActivity's WebView.
	 */
	final void openLinkInApp(int position) {
		startActivity(new Intent(this, RSSContentActivity.class)
				.putExtra(RSSContentActivity.EXTRA_TITLE, entryValue(position, "title"))
				.putExtra(RSSContentActivity.EXTRA_LINK, entryValue(position, "link")));
	}
	
	final void openLinkInBrowser(int position) {
		final String link = entryValue(position, "link");
		if (link != null) {
			BrowserUtils.openLink(this, link);
		}
	}
	
	private String entryValue(int position, String column) {
		final Cursor cursor = (Cursor) adapter.getItem(position);
		return cursor.getString(cursor.getColumnIndexOrThrow(column));
	}
	
	static final class VideoItemClickListener implements AdapterView.OnItemClickListener
	{
		final VideoScreen screen;
		
		VideoItemClickListener(VideoScreen videoScreen) {
			screen = videoScreen;
		}
		
		@Override
		public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			screen.onListItemClick(position);
		}
	}
	
	/**
	 * Ends the refreshing state when RssService is done, whether it fetched the feed or failed
	 * (it tells the user itself). The result may come on any thread; the list is ended on the
	 * UI thread.
	 */
	static final class RefreshDoneReceiver extends ResultReceiver implements Runnable
	{
		final VideoScreen screen;
		
		RefreshDoneReceiver(VideoScreen videoScreen) {
			super(null);
			screen = videoScreen;
		}
		
		@Override
		protected final void onReceiveResult(int resultCode, Bundle resultData) {
			screen.runOnUiThread(this);
		}
		
		@Override
		public final void run() {
			screen.listView.onRefreshComplete();
		}
	}
}
