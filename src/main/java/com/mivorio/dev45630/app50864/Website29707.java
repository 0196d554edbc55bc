package com.mivorio.dev45630.app50864;

import android.os.Bundle;

/**
 * Web site 29707; its web links stay in the screen's view.
 */
public final class Website29707 extends WebScreen {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showPage(getString(R.string.website29707_url), new WebPageClientB(this), false);
        addBarItem(R.string.reload, new ReloadMenuListenerB2(this));
    }
}
