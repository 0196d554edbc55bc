/*
 * Forwards a non-null attribute 0 to the writer as "xmlbase", which builds the base used to
 * resolve relative links for the current item.
 */
package com.mivorio.dev45630.app50864;

final class XmlBaseHandler extends com.feed.parser.handler.ElementHandler {

    final AtomItemMapping owner;

    XmlBaseHandler(AtomItemMapping itemMapping, com.feed.parser.handler.HandlerType type, String handlerPath, String... attributes) {
        super(type, handlerPath, attributes);
        this.owner = itemMapping;
    }

    @Override
    public final void invokeCallback( int attributeIndex, String value, Object data ) {
        FeedItemWriter writer = (FeedItemWriter) data;
        // Because the writer appends to an existing base rather than replacing it, each value
        // extends the base until reset clears it.
        switch ( attributeIndex ) {
            case 0: {
                if ( value != null ) {
                    writer.setField ( "xmlbase", value );
                }
                break;
            }
        }
    }
}
