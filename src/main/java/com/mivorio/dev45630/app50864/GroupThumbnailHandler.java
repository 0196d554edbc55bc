package com.mivorio.dev45630.app50864;

final class GroupThumbnailHandler extends com.feed.parser.handler.ElementHandler {

    final FeedItemSpec owner;

    GroupThumbnailHandler(FeedItemSpec mediaRssItemMapping, com.feed.parser.handler.HandlerType type,
                               String handlerPath, String... attributes) {
        super(type, handlerPath, attributes);
        this.owner = mediaRssItemMapping;
    }

    /**
     * Writes into the same thumb field as the item-level handler, so the later value wins.
     */
    @Override
    public final void invokeCallback( int attributeIndex,
                           String value, Object data) {
        ((FeedItemWriter) data).setField("thumb", value);
    }
}
