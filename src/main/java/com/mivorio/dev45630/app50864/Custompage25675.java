package com.mivorio.dev45630.app50864;

import android.os.Bundle;

/**
 * Bundled page 25675; its web links open in the browser.
 */
public final class Custompage25675 extends WebScreen {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showPage("file:///android_asset/custompage25675.html", new Custompage25675WebClient(this), true);
        addBarItem(R.string.reload, new Custompage25675ReloadListener(this));
    }
}
