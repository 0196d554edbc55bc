/*
 * Handles the url attribute of a media thumbnail inside a media group and stores it as the item's
 * thumb through the FeedItemWriter passed as callback data.
 */
package com.mivorio.dev45630.app50864;

final class AltGroupThumbnailHandler extends com.feed.parser.handler.ElementHandler {


    final FeedItemSpec owner;

    AltGroupThumbnailHandler(FeedItemSpec mediaRssItemMapping, com.feed.parser.handler.HandlerType type,
                         String handlerPath, String... attributes) {
        super(type, handlerPath, attributes);
        this.owner = mediaRssItemMapping;
    }

    /**
     * The value replaces any earlier thumb, so the thumbnail callback that fires last for an item
     * wins.
     */
    @Override
    public final void invokeCallback( int attributeIndex,
                           String value, Object data) {
		((FeedItemWriter) data).setField("thumb", value);
	}
}
