package com.mivorio.dev45630.app50864;

import com.feed.parser.handler.HandlerType;

import java.util.ArrayList;
import java.util.Map;

public final class RssItemBuilder
{
	/**
	 * Adds a handler for each field that has a path in the spec; fields without one are skipped.
	 * Thumbnail handlers are added only when media handlers are not.
	 */
	public final void addItemFields(ArrayList children,FeedItemSpec feedItemSpec,boolean needsThumbnails,boolean needsMediaHandlers) {
		
		// Look up the XML paths mapped to each column.
		
		final Map fieldPaths = feedItemSpec.getFieldPaths();
		
		// We set up a handler to associate the text that appears between the matching
		// tags with each field.
		
		String fieldPath = (String) fieldPaths.get("title");
		
		if (fieldPath != null) {
			addCharacterField(children, "title", fieldPath);
		}
		
		fieldPath = (String) fieldPaths.get("link");
		
		if (fieldPath != null) {
			addCharacterField(children, "link", fieldPath);
		}
		
		fieldPath = (String) fieldPaths.get("description");
		
		if (fieldPath != null) {
			addCharacterField(children, "description", fieldPath);
		}
		
		fieldPath = (String) fieldPaths.get("content");
		
		if (fieldPath != null) {
			addCharacterField(children, "content", fieldPath);
		}
		
		fieldPath = (String) fieldPaths.get("pubdate");
		
		if (fieldPath != null) {
			addCharacterField(children, "pubdate", fieldPath);
		}
		
		fieldPath = (String) fieldPaths.get("updated");
		
		if (fieldPath != null) {
			addCharacterField(children, "updated", fieldPath);
		}
		
		fieldPath = (String) fieldPaths.get("encoded");
		
		if (fieldPath != null) {
			addCharacterField(children, "encoded", fieldPath);
		}
		
		// We set up a handler for the item element itself
		
		fieldPath = (String) fieldPaths.get("ITEM");
		
		if (fieldPath != null) {
			// This handler resets the writer at each item start and saves it at each item end.
			children.add(new ItemElement(this,HandlerType.TAG,fieldPath));
		}
		
		// Add the handlers set up in the FeedItemSpec
		
		feedItemSpec.addItemHandlers(children);
		
		if (needsMediaHandlers) {
			feedItemSpec.addMediaHandlers(children);
		}
		else if (needsThumbnails) {
			// !needsMediaHandlers is always true in this branch.
			feedItemSpec.addThumbnailHandlers(children,!needsMediaHandlers);
		}
	}
	
	public static void addCharacterField(ArrayList children,String name,String fieldPath) {
			
		// Character handler with no child tags; the text found at fieldPath is stored under the
		// given name.
		children.add(new TrimmedTextHandler(HandlerType.CHARACTER,fieldPath,new String[0],name));
	}	
}
