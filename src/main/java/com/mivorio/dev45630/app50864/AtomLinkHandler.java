/*
 * Collects the rel, type and href attributes of an Atom link by attribute index. It writes href as
 * the item link only when type and rel mark it as a page link.
 */
package com.mivorio.dev45630.app50864;

final class AtomLinkHandler extends com.feed.parser.handler.ElementHandler {

    final AtomItemMapping owner;
	/**
	 * rel and type keep their values between calls on this handler, so the check at index 2 sees
	 * whatever the last index 0 and 1 calls stored.
	 */
	private String href = "";
	private String rel = "";
	private String type = "";

	AtomLinkHandler(AtomItemMapping itemMapping, com.feed.parser.handler.HandlerType type,
			String handlerPath, String... attributes) {
		super(type, handlerPath, attributes);
        this.owner = itemMapping;
	}

	@Override
	public final void invokeCallback( int attributeIndex,
                           String value, Object data) {
        FeedItemWriter writer = (FeedItemWriter) data;
        switch ( attributeIndex ) {
			case 0: {
				rel = value;
				break;
			}
			case 1: {
				type = value;
				break;
			}
			case 2: {
				href = value;
				// A null or "text/html" type with a null, "self" or "alternate" rel is accepted; a
				// rel of "enclosure", for example, skips the write even though href is stored.
				if ( (type == null || type.equals("text/html") ) && (rel == null || rel.equals("self") || rel.equals("alternate")) ) {
                    writer.setField("link", href);
				}
				break;
			}
		}
	}
}
