package com.mivorio.dev45630.app50864;

final class MediaContentUrlHandler extends com.a.a.a.a {
	final RssItemMapping owner;

	MediaContentUrlHandler(RssItemMapping dataMapping, com.a.a.a.c type,
			String handlerPath, String... attributes) {
		super(type, handlerPath, attributes);
		owner = dataMapping;
	}

	/**
	 * Every attribute value received is written as media_link, whatever its index.
	 */
	@Override
	public final void a( int attributeIndex,
                           String uri, Object data) {
		((FeedItemWriter) data).setField("media_link", uri);
	}
}
