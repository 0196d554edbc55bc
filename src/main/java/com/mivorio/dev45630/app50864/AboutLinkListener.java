/*
 * Forwards each click to About421.openLink with the url captured when the listener was built, so
 * one instance serves one link.
 */
package com.mivorio.dev45630.app50864;

import android.view.View;

final class AboutLinkListener implements android.view.View.OnClickListener
{
    final About421 screen;
    final String url;

    AboutLinkListener(About421 about, String link)
    {
        super();
        screen = about;
        url = link;
    }

    @Override
    public final void onClick(View view)
    {
        screen.openLink(url);
    }
}
