/*
 * Holds the content URI of the RSS feed provider's channels collection, plus inherited BaseColumns
 * names such as _ID.
 */
package com.mivorio.dev45630.app50864;

import android.net.Uri;
import android.provider.BaseColumns;

final public class ChannelsColumns implements BaseColumns
{
	public static final Uri CHANNELS_URI = Uri.parse("content://com.mivorio.dev45630.app50864.provider.RSSFeed/channels");
}
