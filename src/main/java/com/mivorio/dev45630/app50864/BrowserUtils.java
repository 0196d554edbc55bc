package com.mivorio.dev45630.app50864;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

/**
 * Hands links to other apps.
 */
final class BrowserUtils {

    /**
     * Opens the URL in the app that views it, the browser for a web address. Throws
     * ActivityNotFoundException when no app takes it.
     */
    static void openInBrowser(Context context, String url) {
        context.startActivity(viewIntent(context, Intent.ACTION_VIEW, url));
    }

    /**
     * Opens any link: tel: in the dialer, mailto:, geo: and web links in their viewer. Tells the
     * user when no app takes it.
     */
    static void openLink(Context context, String link) {
        String action = link.startsWith("tel:") ? Intent.ACTION_DIAL : Intent.ACTION_VIEW;
        try {
            context.startActivity(viewIntent(context, action, link));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "No application could be found to open the link.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the store's page, or the web address when no store app takes the store URI.
     */
    static void openMarketLink(Context context, String marketUri, String webUrl) {
        try {
            openInBrowser(context, marketUri);
        } catch (ActivityNotFoundException e) {
            openLink(context, webUrl);
        }
    }

    private static Intent viewIntent(Context context, String action, String url) {
        Intent intent = new Intent(action, Uri.parse(url));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }
}
