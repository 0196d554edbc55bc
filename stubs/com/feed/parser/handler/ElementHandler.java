/*
 * Part of the stand-in for the feed-path parser library (its code is not here): a handler for the
 * elements at one path, such as /rss/channel/item or
 * /[http://www.w3.org/2005/Atom]feed/[http://www.w3.org/2005/Atom]entry (FeedParser runs them).
 * The parser calls the callback that fits the handler's type; the others do nothing.
 */
package com.feed.parser.handler;

public abstract class ElementHandler {

    private final HandlerType type;
    private final String path;
    private final String[] attributes;

    protected ElementHandler(HandlerType type, String path, String... attributes) {
        this.type = type;
        this.path = path;
        this.attributes = attributes;
    }

    public final HandlerType getType() {
        return type;
    }

    public final String getPath() {
        return path;
    }

    /** The attribute names, in the order their values are handed on; [uri]local for a namespaced one. */
    public final String[] getAttributes() {
        return attributes;
    }

    /** TAG: the element starts (true) or ends (false). */
    public void invokeCallback(boolean isStarting, Object target) {
    }

    /** CHARACTER: the element's text. */
    public void invokeCallback(String text, Object target) {
    }

    /** ATTRIBUTE: the value of the attribute at that index, or null when the element lacks it. */
    public void invokeCallback(int attributeIndex, String value, Object target) {
    }
}
