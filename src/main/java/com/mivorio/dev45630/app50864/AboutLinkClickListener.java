/*
 * Click listener that passes the URL fixed at construction to the About421 page's openLink method
 * when the view is clicked.
 */
package com.mivorio.dev45630.app50864;

import android.view.View;

final class AboutLinkClickListener implements View.OnClickListener {

    final About421 about;
    final String url;

    AboutLinkClickListener (final About421 aboutPage, final String link) {
        this.about = aboutPage;
        this.url = link;
    }

    @Override
    public final void onClick(final View v) {
        this.about.openLink(this.url);
    }
}
