/*
 * Hands VideoScreen this screen's feed string and listeners; showVideos lists the channel's
 * entries and refreshes when there are none.
 */
package com.mivorio.dev45630.app50864;

import android.os.Bundle;

/**
 * The videos of channel mivorio10978. A tap follows LINK_MODE.
 */
public final class Youtube10978 extends VideoScreen
{
	/**
	 * VideoScreen matches on the enum's name, so a tap shows the entry's title, content and link.
	 */
	static final LinkOpenMode LINK_MODE = LinkOpenMode.SHOW_RSS_CONTENT;
	
	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showVideos(R.string.video_feed_10978, new VideoScreenRefreshCallback(this),
				new VideoScreenItemLongClickListener(this), new VideoScreenMenuClickListener(this));
	}
	
	@Override
	final Enum<LinkOpenMode> linkMode() {
		return LINK_MODE;
	}
}
