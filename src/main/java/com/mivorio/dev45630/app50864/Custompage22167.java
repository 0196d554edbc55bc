package com.mivorio.dev45630.app50864;

import android.os.Bundle;

/**
 * Bundled page 22167; its web links open in the browser.
 */
public final class Custompage22167 extends WebScreen {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showPage("file:///android_asset/custompage22167.html", new Custompage22167WebClient(this), true);
        addBarItem(R.string.reload, new Custompage22167ReloadListener(this));
    }
}
