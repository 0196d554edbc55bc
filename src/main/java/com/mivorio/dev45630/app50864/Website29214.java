package com.mivorio.dev45630.app50864;

import android.os.Bundle;

/**
 * Web site 29214; its web links stay in the screen's view.
 */
public final class Website29214 extends WebScreen {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showPage(getString(R.string.website29214_url), new WebPageClient(this), false);
        addBarItem(R.string.reload, new ReloadMenuListener(this));
    }
}
