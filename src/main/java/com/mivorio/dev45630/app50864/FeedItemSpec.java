/*
 * Base of an item mapping: subclasses supply the item path and field paths, and the helpers here
 * register element handlers for media thumbnails, media content and group fields, all built on
 * that item path. Paths name namespaced elements in the form "[namespace]name".
 */
package com.mivorio.dev45630.app50864;

import java.util.ArrayList;
import java.util.Map;

abstract class FeedItemSpec {

	public abstract Map getFieldPaths();

	public abstract String getItemPath();

	public void addItemHandlers(ArrayList handlers) {}

	public String getGroupPath() {
		// The group path is the item path plus a media group child element.
		return (getItemPath() + "/[http://search.yahoo.com/mrss/]group");
	}

	public void addThumbnailHandlers(ArrayList handlers, boolean bigThumbs) {
		handlers.add ( new ItemThumbnailHandler(this, com.feed.parser.handler.HandlerType.ATTRIBUTE,
                getItemPath() + "/[http://search.yahoo.com/mrss/]thumbnail",
				"url") );
		// With bigThumbs, both the item-level and group-level handlers set thumb, so the value
		// from whichever element the parser meets last is kept.
		if ( bigThumbs ) {
			handlers.add ( new GroupThumbnailHandler(this, com.feed.parser.handler.HandlerType.ATTRIBUTE,
					getGroupPath () + "/[http://search.yahoo.com/mrss/]thumbnail",
					"url") );
		}
	}

	public void addMediaHandlers(ArrayList handlers) {
		handlers.add ( new AltGroupThumbnailHandler(this,
				com.feed.parser.handler.HandlerType.ATTRIBUTE,
                getGroupPath() + "/[http://search.yahoo.com/mrss/]thumbnail",
				"url") );
		// The attributes are listed as url, then format, matching the index order that
		// MediaTypeHandler switches on.
		handlers.add ( new MediaTypeHandler(this, com.feed.parser.handler.HandlerType.ATTRIBUTE,
                getGroupPath() + "/[http://search.yahoo.com/mrss/]content",
				"url",
				"[http://gdata.youtube.com/schemas/2007]format") );
        RssItemBuilder.addCharacterField( handlers, "updated",
                getGroupPath() + "/[http://gdata.youtube.com/schemas/2007]uploaded");
        RssItemBuilder.addCharacterField( handlers, "description",
                getGroupPath() + "/[http://search.yahoo.com/mrss/]description");
    }
}
