/*
 * Forwards a non-null attribute 0 to the writer as "feed_xmlbase". This is the feed-level base
 * that reset keeps and that prefixes the first item-level xmlbase.
 */
package com.mivorio.dev45630.app50864;

final class FeedXmlBaseHandler extends com.feed.parser.handler.ElementHandler {

    final AtomItemMapping owner;

    FeedXmlBaseHandler(AtomItemMapping itemMapping, com.feed.parser.handler.HandlerType type,
			String handlerPath, String... attributes) {
		super(type, handlerPath, attributes);
        this.owner = itemMapping;
	}

    @Override
	public final void invokeCallback( int attributeIndex,
                           String value, Object data) {
        FeedItemWriter writer = (FeedItemWriter) data;
        // Only index 0 is acted on, and a null value leaves the previous feed base unchanged.
        switch (attributeIndex) {
            case 0: {
                if ( value != null ) {
                    writer.setField ( "feed_xmlbase", value );
                }
                break;
            }
        }
	}
}
