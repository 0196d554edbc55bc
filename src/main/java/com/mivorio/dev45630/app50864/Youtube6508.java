/*
 * Hands VideoScreen this screen's feed string and listeners, as the other video screens do, with
 * its own link mode.
 */
package com.mivorio.dev45630.app50864;

import android.os.Bundle;

/**
 * The videos of channel mivorio6508. A tap follows LINK_MODE.
 */
public final class Youtube6508 extends VideoScreen
{
	/**
	 * VideoScreen matches on the name, so a tap loads the entry's link in RSSContentActivity with
	 * its title.
	 */
	static final LinkOpenModeAlt LINK_MODE = LinkOpenModeAlt.OPEN_LINK_IN_APP;
	
	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showVideos(R.string.video_feed_6508, new VideoScreenAltRefreshCallback(this),
				new VideoScreenAltItemLongClickListener(this), new VideoScreenAltMenuClickListener(this));
	}
	
	@Override
	final Enum<LinkOpenModeAlt> linkMode() {
		return LINK_MODE;
	}
}
