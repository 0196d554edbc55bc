/*
 * Menu listener that reloads the page's WebView and returns true to mark the click consumed.
 */
package com.mivorio.dev45630.app50864;

import android.view.MenuItem;

final class ReloadPageMenuListener27920 implements MenuItem.OnMenuItemClickListener {

	final Custompage27920 page;
	
	ReloadPageMenuListener27920(Custompage27920 page) {
		this.page = page;
	}
	
	public boolean onMenuItemClick(MenuItem menuitem) {
		page.webView.reload();
		return true;		
	} 
}
