/*
 * Shows the about layout and gives each of its four link views a click listener built with this
 * screen and that link's URL, read from the string resources.
 */
package com.mivorio.dev45630.app50864;

import android.os.Bundle;

/**
 * A few lines about the app and four links.
 */
public final class About421 extends ScreenActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setScreenContent(R.layout.about_421);
        findViewById(R.id.about_link_website).setOnClickListener(new AboutLinkClickListener(this, getString(R.string.about_url_website)));
        findViewById(R.id.about_link_apps).setOnClickListener(new AboutLinkClickListener2(this, getString(R.string.about_url_apps)));
        findViewById(R.id.about_link_support).setOnClickListener(new AboutLinkClickListener3(this, getString(R.string.about_url_support)));
        findViewById(R.id.about_link_privacy).setOnClickListener(new AboutLinkListener(this, getString(R.string.about_url_privacy)));
    }

    /**
     * BrowserUtils.openLink shows a short message when no installed app can open the URL, so this
     * never throws ActivityNotFoundException.
     */
    void openLink(String url) {
        BrowserUtils.openLink(this, url);
    }
}
