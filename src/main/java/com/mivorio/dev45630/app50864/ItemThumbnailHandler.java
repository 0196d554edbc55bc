package com.mivorio.dev45630.app50864;

final class ItemThumbnailHandler extends com.a.a.a.a {

    final FeedItemSpec owner;

    ItemThumbnailHandler(FeedItemSpec mediaRssItemMapping, com.a.a.a.c type,
                         String handlerPath, String... attributes) {
        super(type, handlerPath, attributes);
        this.owner = mediaRssItemMapping;
    }

    /**
     * Each value replaces the thumb set so far, and the attribute index is not checked.
     */
    @Override
    public final void a( int attributeIndex,
                           String uri, Object data) {
        ((FeedItemWriter) data).setField("thumb", uri);
    }
}
