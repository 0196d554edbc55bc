package com.mivorio.dev45630.app50864;

import android.os.Bundle;

/**
 * Bundled page 22096; its web links open in the browser.
 */
public final class Custompage22096 extends WebScreen {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showPage("file:///android_asset/custompage22096.html", new Custompage22096WebClient(this), true);
    }
}
