/*
 * Click listener that passes its fixed URL to About421.openLink whenever the view is tapped.
 */
package com.mivorio.dev45630.app50864;

import android.view.View;

final class AboutLinkClickListener2 implements View.OnClickListener {

	final About421 about;
	final String url; 
	
	AboutLinkClickListener2(About421 about, String url) {
		this.about = about;
		this.url = url;
		
	}
	
	
	public void onClick(View view) {
		
		about.openLink(url);
	}
}
