/*
 * Shows the contact layout and gives each contact row a click listener holding the value to open,
 * then adds a settings item to the bar.
 */
package com.mivorio.dev45630.app50864;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

/**
 * The launcher: how to reach us, each row opening its value in the dialer, mail, browser or map.
 */
public final class Contact14 extends ScreenActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setScreenContent(R.layout.contact_14);
        String address = getString(R.string.contact_address);
        // Phone and email values get the tel: and mailto: prefixes here, while the web and url
        // values go in as stored.
        findViewById(R.id.contact_phone).setOnClickListener(new ContactPhoneClickListener(this, "tel:" + getString(R.string.contact_phone)));
        findViewById(R.id.contact_email).setOnClickListener(new ContactEmailClickListener(this, "mailto:" + getString(R.string.contact_email)));
        findViewById(R.id.contact_web).setOnClickListener(new ContactWebClickListener(this, getString(R.string.contact_web)));
        findViewById(R.id.contact_url).setOnClickListener(new ContactUrlClickListener(this, getString(R.string.contact_url)));
        // The address is URI-encoded into a geo query at 0,0 so a map app searches for its text,
        // e.g. a space becomes %20.
        findViewById(R.id.contact_address).setOnClickListener(new ContactMapClickListener(this, "geo:0,0?q=" + Uri.encode(address)));
        findViewById(R.id.contact_map).setOnClickListener(new MapLinkClickListener(this, getString(R.string.contact_map_label), address, address));
        addBarItem(R.string.settings, new SettingsMenuClickListener(this));
    }

    /**
     * startActivity throws ActivityNotFoundException if no app handles the system settings action.
     */
    void showSettings() {
        startActivity(new Intent(Settings.ACTION_SETTINGS));
    }
}
