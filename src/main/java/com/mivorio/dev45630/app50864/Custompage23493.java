package com.mivorio.dev45630.app50864;

import android.os.Bundle;

/**
 * Bundled page 23493; its web links open in the browser.
 */
public final class Custompage23493 extends WebScreen {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showPage("file:///android_asset/custompage23493.html", new Custompage23493WebClient(this), true);
        addBarItem(R.string.reload, new Custompage23493ReloadListener(this));
    }
}
