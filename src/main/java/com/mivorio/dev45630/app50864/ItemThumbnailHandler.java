package com.mivorio.dev45630.app50864;

final class ItemThumbnailHandler extends com.feed.parser.handler.ElementHandler {

    final FeedItemSpec owner;

    ItemThumbnailHandler(FeedItemSpec mediaRssItemMapping, com.feed.parser.handler.HandlerType type,
                         String handlerPath, String... attributes) {
        super(type, handlerPath, attributes);
        this.owner = mediaRssItemMapping;
    }

    /**
     * Each value replaces the thumb set so far, and the attribute index is not checked.
     */
    @Override
    public final void invokeCallback( int attributeIndex,
                           String value, Object data) {
        ((FeedItemWriter) data).setField("thumb", value);
    }
}
