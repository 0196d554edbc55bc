package com.mivorio.dev45630.app50864;

import android.os.Bundle;

/**
 * Web site 40822; its web links stay in the screen's view.
 */
public final class Website40822 extends WebScreen {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showPage(getString(R.string.website40822_url), new WebClient(this), false);
        addBarItem(R.string.reload, new ReloadMenuListenerF2(this));
    }
}
