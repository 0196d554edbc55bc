/*
 * Menu listener that reloads the page's WebView and returns true to mark the click consumed.
 */
package com.mivorio.dev45630.app50864;

import android.view.MenuItem;

final class ReloadPageMenuListener33298 implements MenuItem.OnMenuItemClickListener {

	final Custompage33298 page;
	
	ReloadPageMenuListener33298(Custompage33298 page) {
		this.page = page;
	}
	
	public boolean onMenuItemClick(MenuItem menuitem) {
		page.webView.reload();
		return true;		
	} 
}
