/*
 * Part of the stand-in for the feed-path parser library (its code is not here): what a handler
 * reacts to.
 */
package com.feed.parser.handler;

public enum HandlerType {
    /** The element's start and end. */
    TAG,
    /** The element's text, at its end. */
    CHARACTER,
    /** The element's named attributes, at its start. */
    ATTRIBUTE
}
