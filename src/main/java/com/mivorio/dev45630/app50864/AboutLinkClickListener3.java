/*
 * Click listener that passes its stored link to About421.openLink when the view it is attached to
 * is tapped.
 */
package com.mivorio.dev45630.app50864;

import android.view.View;

final class AboutLinkClickListener3 implements View.OnClickListener
{
	final About421 about;
	final String url;
	
	AboutLinkClickListener3(final About421 aboutActivity,final String link) {
		about = aboutActivity;
		url = link;
	}
	
	@Override
	public final void onClick(final View view) {
		about.openLink(url);
	}
}
