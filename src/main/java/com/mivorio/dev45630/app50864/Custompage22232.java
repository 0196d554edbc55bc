package com.mivorio.dev45630.app50864;

import android.os.Bundle;

/**
 * Bundled page 22232; its web links open in the browser.
 */
public final class Custompage22232 extends WebScreen {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showPage("file:///android_asset/custompage22232.html", new Custompage22232WebClient(this), true);
        addBarItem(R.string.reload, new Custompage22232ReloadListener(this));
    }
}
