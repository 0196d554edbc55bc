/*
 * Stores the url attribute of an RSS item's media content element as the item's media_link, which
 * the writer resolves against xmlbase and strips of NUL characters.
 */
package com.mivorio.dev45630.app50864;

final class MediaContentUrlHandler extends com.feed.parser.handler.ElementHandler {
	final RssItemMapping owner;

	MediaContentUrlHandler(RssItemMapping dataMapping, com.feed.parser.handler.HandlerType type,
			String handlerPath, String... attributes) {
		super(type, handlerPath, attributes);
		owner = dataMapping;
	}

	@Override
	public final void invokeCallback( int attributeIndex,
                           String value, Object data) {
		((FeedItemWriter) data).setField("media_link", value);
	}
}
