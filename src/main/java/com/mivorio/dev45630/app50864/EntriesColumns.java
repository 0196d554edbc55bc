/*
 * Content URIs for the RSS feed provider's entries collection and its entrieslist variant,
 * alongside the inherited BaseColumns names.
 */
package com.mivorio.dev45630.app50864;

import android.net.Uri;
import android.provider.BaseColumns;

final public class EntriesColumns implements BaseColumns
{
	public static final Uri ENTRIES_URI = Uri.parse("content://com.mivorio.dev45630.app50864.provider.RSSFeed/entries");
	public static final Uri ENTRIES_LIST_URI = Uri.parse("content://com.mivorio.dev45630.app50864.provider.RSSFeed/entrieslist");
}
