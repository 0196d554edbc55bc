package com.mivorio.dev45630.app50864;

import android.os.Bundle;

/**
 * Bundled page 33298; its web links open in the browser.
 */
public final class Custompage33298 extends WebScreen {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showPage("file:///android_asset/custompage33298.html", new PageWebViewClient33298(this), true);
        addBarItem(R.string.reload, new ReloadPageMenuListener33298(this));
    }
}
