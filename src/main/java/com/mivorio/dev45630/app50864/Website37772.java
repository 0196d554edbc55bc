package com.mivorio.dev45630.app50864;

import android.os.Bundle;

/**
 * Web site 37772; its web links stay in the screen's view.
 */
public final class Website37772 extends WebScreen {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showPage(getString(R.string.website37772_url), new WebPageClientE(this), false);
        addBarItem(R.string.reload, new ReloadMenuListenerE2(this));
    }
}
