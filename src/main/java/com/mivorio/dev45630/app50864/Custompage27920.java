package com.mivorio.dev45630.app50864;

import android.os.Bundle;

/**
 * Bundled page 27920; its web links open in the browser.
 */
public final class Custompage27920 extends WebScreen {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showPage("file:///android_asset/custompage27920.html", new PageWebViewClient27920(this), true);
        addBarItem(R.string.reload, new ReloadPageMenuListener27920(this));
    }
}
