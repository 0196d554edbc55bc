/*
 * Hands VideoScreen this screen's feed string and listeners, as the other video screens do, with
 * its own link mode.
 */
package com.mivorio.dev45630.app50864;

import android.os.Bundle;

/**
 * The videos of channel mivorio9361. A tap follows LINK_MODE.
 */
public final class Youtube9361 extends VideoScreen
{
	/**
	 * VideoScreen checks for neither of its two named modes here, so its last branch applies and a
	 * tap opens the link in the browser.
	 */
	static final LinkOpenModeThird LINK_MODE = LinkOpenModeThird.OPEN_LINK_IN_BROWSER;
	
	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showVideos(R.string.video_feed_9361, new VideoScreenThirdRefreshCallback(this),
				new VideoScreenThirdItemLongClickListener(this), new VideoScreenThirdMenuClickListener(this));
	}
	
	@Override
	final Enum<LinkOpenModeThird> linkMode() {
		return LINK_MODE;
	}
}
