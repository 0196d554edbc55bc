package com.mivorio.dev45630.app50864;

import android.os.Bundle;

/**
 * Web site 37765; its web links stay in the screen's view.
 */
public final class Website37765 extends WebScreen {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showPage(getString(R.string.website37765_url), new WebPageClientD(this), false);
        addBarItem(R.string.reload, new ReloadMenuListenerD2(this));
    }
}
