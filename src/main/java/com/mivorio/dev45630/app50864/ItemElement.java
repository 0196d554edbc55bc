/*
 * Parser handler for the feed item element. On the opening tag it resets the FeedItemWriter passed
 * as target, and on the closing tag it saves the item gathered in between.
 */
package com.mivorio.dev45630.app50864;

import com.feed.parser.handler.ElementHandler;
import com.feed.parser.handler.HandlerType;

final class ItemElement extends ElementHandler
{
	final RssItemBuilder owner;
	
	ItemElement(final RssItemBuilder builder,HandlerType type, String tag,String... childTags) {			
		super(type,tag,childTags);
		owner = builder;
	}
			
	@Override
	public final void invokeCallback(boolean isStarting,java.lang.Object target) {
		
		FeedItemWriter writer = (FeedItemWriter)target;
		
		if (isStarting)
			writer.reset();
		else
			writer.save();
	}
}
