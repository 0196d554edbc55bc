package com.mivorio.dev45630.app50864;

import android.os.Bundle;

/**
 * Bundled page 28994; its web links open in the browser.
 */
public final class Custompage28994 extends WebScreen {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showPage("file:///android_asset/custompage28994.html", new PageWebViewClient28994(this), true);
        addBarItem(R.string.reload, new ReloadPageMenuListener28994(this));
    }
}
