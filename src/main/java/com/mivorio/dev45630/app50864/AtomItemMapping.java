package com.mivorio.dev45630.app50864;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Atom 1.0: each entry is an item; its link comes from the text/html alternate (or self) link,
 * and xml:base on the feed and on the entry makes relative links whole.
 */
final class AtomItemMapping extends FeedItemSpec {

	static final String FEED = "/[http://www.w3.org/2005/Atom]feed";
	static final String ENTRY = FEED + "/[http://www.w3.org/2005/Atom]entry";
	static final String XML_BASE = "[http://www.w3.org/XML/1998/namespace]base";

	@Override
	public final Map getFieldPaths() {
		Map map = new HashMap();
		map.put("title", ENTRY + "/[http://www.w3.org/2005/Atom]title");
		map.put("content", ENTRY + "/[http://www.w3.org/2005/Atom]content");
		map.put("description", ENTRY + "/[http://www.w3.org/2005/Atom]summary");
		map.put("pubdate", ENTRY + "/[http://www.w3.org/2005/Atom]published");
		map.put("updated", ENTRY + "/[http://www.w3.org/2005/Atom]updated");
		map.put("ITEM", ENTRY);
		return map;
	}

	@Override
	public final String getItemPath() {
		return ENTRY;
	}

	@Override
	public final void addItemHandlers( ArrayList handlers ) {
		// After the item handler, so the entry's base is set once the writer is reset.
		handlers.add ( new FeedXmlBaseHandler (this, com.feed.parser.handler.HandlerType.ATTRIBUTE, FEED, XML_BASE) );
		handlers.add ( new XmlBaseHandler (this, com.feed.parser.handler.HandlerType.ATTRIBUTE, ENTRY, XML_BASE) );
		handlers.add ( new AtomLinkHandler (this, com.feed.parser.handler.HandlerType.ATTRIBUTE,
				ENTRY + "/[http://www.w3.org/2005/Atom]link",
				"rel", "type", "href") );
	}
}
