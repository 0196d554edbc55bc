package com.mivorio.dev45630.app50864;

import android.os.Bundle;

/**
 * Bundled page 21713; its web links open in the browser.
 */
public final class Custompage21713 extends WebScreen {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showPage("file:///android_asset/custompage21713.html", new PageWebClient(this), true);
        addBarItem(R.string.reload, new ReloadMenuListener2(this));
    }
}
