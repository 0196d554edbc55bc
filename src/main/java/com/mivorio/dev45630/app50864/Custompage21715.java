package com.mivorio.dev45630.app50864;

import android.os.Bundle;

/**
 * Bundled page 21715; its web links open in the browser.
 */
public final class Custompage21715 extends WebScreen {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showPage("file:///android_asset/custompage21715.html", new AlternatePageWebClient(this), true);
        addBarItem(R.string.reload, new AlternateReloadMenuListener(this));
    }
}
