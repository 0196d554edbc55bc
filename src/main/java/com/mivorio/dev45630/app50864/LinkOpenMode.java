package com.mivorio.dev45630.app50864;

/**
 * Three constants with ordinals 0 to 2 in declared order. Reordering them changes any stored
 * ordinal.
 */
enum LinkOpenMode {
	
 SHOW_RSS_CONTENT,
 OPEN_LINK_IN_APP,
 OPEN_LINK_IN_BROWSER
 
}
