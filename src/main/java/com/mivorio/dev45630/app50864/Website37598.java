package com.mivorio.dev45630.app50864;

import android.os.Bundle;

/**
 * Web site 37598; its web links stay in the screen's view.
 */
public final class Website37598 extends WebScreen {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showPage(getString(R.string.website37598_url), new WebPageClientC(this), false);
        addBarItem(R.string.reload, new ReloadMenuListenerC2(this));
    }
}
