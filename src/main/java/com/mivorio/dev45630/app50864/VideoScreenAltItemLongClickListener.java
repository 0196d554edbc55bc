/*
 * Long-press listener that passes the pressed row's position to Youtube6508.onListItemLongClick.
 * Returning true consumes the press, so no normal click follows.
 */
package com.mivorio.dev45630.app50864;

import android.view.View;
import android.widget.AdapterView;

final class VideoScreenAltItemLongClickListener implements AdapterView.OnItemLongClickListener {
	
 final Youtube6508 screen;
 
 VideoScreenAltItemLongClickListener(Youtube6508 youtube) {
 
 	super();
 	
 	screen = youtube;
 
 }
 
 @Override
 public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
 
 	this.screen.onListItemLongClick(position);
 	
 	return true;
 
 }
 
}
