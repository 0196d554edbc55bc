/*
 * Item mapping for plain RSS items: it gives the field paths under /rss/channel/item, including
 * content:encoded, and serves as the item path from which the base class builds thumbnail and
 * group paths.
 */
package com.mivorio.dev45630.app50864;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class RssItemMapping extends FeedItemSpec {
	private boolean includeContent = false;

	public RssItemMapping(boolean withContent) {
		includeContent = withContent;
	}

	@Override
	public final Map getFieldPaths() {
		Map map = new HashMap();
		map.put("title", "/rss/channel/item/title");
		map.put("link", "/rss/channel/item/link");
		map.put("description", "/rss/channel/item/description");
		map.put("pubdate", "/rss/channel/item/pubDate");
		map.put("encoded", "/rss/channel/item/[http://purl.org/rss/1.0/modules/content/]encoded");
		// "ITEM" maps to the item element itself rather than to a field.
		map.put("ITEM", "/rss/channel/item");
		return map;
	}

	@Override
	public final String getItemPath() {
		return "/rss/channel/item";
	}

	@Override
	public final void addItemHandlers( ArrayList handlers ) {
		// Without includeContent, no media content handler is added, so this mapping leaves
		// media_link for other handlers to fill.
		if ( includeContent ) {
			handlers.add ( new MediaContentUrlHandler (this, com.feed.parser.handler.HandlerType.ATTRIBUTE,
					"/rss/channel/item/[http://search.yahoo.com/mrss/]content",
					"url") );
		}
	}
}
