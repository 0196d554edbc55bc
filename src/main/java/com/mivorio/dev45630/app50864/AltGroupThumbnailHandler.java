package com.mivorio.dev45630.app50864;

final class AltGroupThumbnailHandler extends com.a.a.a.a {


    final FeedItemSpec owner;

    AltGroupThumbnailHandler(FeedItemSpec mediaRssItemMapping, com.a.a.a.c type,
                         String handlerPath, String... attributes) {
        super(type, handlerPath, attributes);
        this.owner = mediaRssItemMapping;
    }

    /**
     * Overwrites thumb on every call; the attribute index is ignored and the earlier value is
     * replaced.
     */
    @Override
    public final void a( int attributeIndex,
                           String uri, Object data) {
		((FeedItemWriter) data).setField("thumb", uri);
	}
}
