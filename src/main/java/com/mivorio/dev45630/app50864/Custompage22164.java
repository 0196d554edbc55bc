package com.mivorio.dev45630.app50864;

import android.os.Bundle;

/**
 * Bundled page 22164; its web links open in the browser.
 */
public final class Custompage22164 extends WebScreen {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showPage("file:///android_asset/custompage22164.html", new Custompage22164WebClient(this), true);
        addBarItem(R.string.reload, new Custompage22164ReloadListener(this));
    }
}
