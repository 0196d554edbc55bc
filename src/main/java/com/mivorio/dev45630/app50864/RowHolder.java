/*
 * View holder that caches a row's child views and the database id of the entry the row currently
 * shows.
 */
package com.mivorio.dev45630.app50864;

import android.widget.ImageView;
import android.widget.TextView;

final class RowHolder 
{
	TextView titleView = null;
	TextView summaryView = null;
	TextView dateView = null;
	ImageView thumbnailView = null;
	int entryId = 0;
}
