package com.mivorio.dev45630.app50864;

final class TrimmedTextHandler extends com.a.a.a.a {
    final String key;

    TrimmedTextHandler ( com.a.a.a.c type, String path, String[] attrs, String key ) {
        super ( type, path, attrs );
        this.key = key;
    }

    /**
     * Removes only leading whitespace, so "  Title\n" is stored as "Title\n" under key.
     */
    @Override
    public final void a( String uri, Object data ) {
        ( (FeedItemWriter) data ).setField ( this.key, uri.replaceAll ( "^\\s+", "" ) );
    }
}
