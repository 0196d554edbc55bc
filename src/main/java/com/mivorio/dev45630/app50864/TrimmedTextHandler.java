/*
 * Passes an element's text to the writer under the configured field key after removing only
 * leading whitespace; trailing whitespace is kept.
 */
package com.mivorio.dev45630.app50864;

final class TrimmedTextHandler extends com.feed.parser.handler.ElementHandler {
    /**
     * The setField field code, such as "description" or "title".
     */
    final String key;

    TrimmedTextHandler ( com.feed.parser.handler.HandlerType type, String path, String[] attrs, String key ) {
        super ( type, path, attrs );
        this.key = key;
    }

    @Override
    public final void invokeCallback( String text, Object data ) {
        ( (FeedItemWriter) data ).setField ( this.key, text.replaceAll ( "^\\s+", "" ) );
    }
}
