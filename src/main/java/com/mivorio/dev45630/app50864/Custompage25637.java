package com.mivorio.dev45630.app50864;

import android.os.Bundle;

/**
 * Bundled page 25637; its web links open in the browser.
 */
public final class Custompage25637 extends WebScreen {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showPage("file:///android_asset/custompage25637.html", new Custompage25637WebClient(this), true);
        addBarItem(R.string.reload, new Custompage25637ReloadListener(this));
    }
}
