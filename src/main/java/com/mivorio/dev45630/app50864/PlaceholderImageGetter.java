/*
 * Html.fromHtml image getter that returns the adapter's shared transparent drawable for every
 * source, so nothing is fetched.
 */
package com.mivorio.dev45630.app50864;

import android.graphics.drawable.Drawable;
import android.text.Html;

final class PlaceholderImageGetter implements Html.ImageGetter
{
	@Override
	public final Drawable getDrawable(String source) {
		return RssEntryAdapter.placeholderDrawable;
	}		
}
