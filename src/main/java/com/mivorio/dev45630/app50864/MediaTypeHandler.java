/*
 * Reads a media group content element's url (index 0) and format (index 1) and sets media_link
 * only for one format value.
 */
package com.mivorio.dev45630.app50864;

final class MediaTypeHandler extends com.feed.parser.handler.ElementHandler {

    final FeedItemSpec owner;
	private String url = "";
	private String type = "";

    MediaTypeHandler(FeedItemSpec mediaRssItemMapping, com.feed.parser.handler.HandlerType type,
                             String handlerPath, String... attributes) {
        super(type, handlerPath, attributes);
        this.owner = mediaRssItemMapping;
    }

	@Override
	public final void invokeCallback( int attributeIndex,
                           String value, Object data) {
        FeedItemWriter writer = (FeedItemWriter) data;
        switch ( attributeIndex ) {
			case 0: {
				url = value;
				break;
			}
			case 1: {
				type = value;
				// This relies on url having been stored by the index 0 call for the same element;
				// any format other than "5" leaves media_link unchanged.
				if ( type != null && type.equals("5") ) {
                    writer.setField("media_link", this.url);
				}
				break;
			}
		}
	}
}
