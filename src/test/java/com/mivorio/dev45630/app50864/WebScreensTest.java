/*
 * Exercises the app's web screens under Robolectric. Each test builds a screen, drives its
 * WebViewClient by hand and checks the result in two places. One is the URL the shadow WebView
 * last loaded. The other is the next activity intent the shadow application recorded. The first
 * test reaches each screen through the launcher's dropdown, the way a user would, and checks its
 * page, loading overlay and reload action. The others check where links go, and the fallbacks when
 * no app can take one.
 */
package com.mivorio.dev45630.app50864;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.Spinner;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebScreensTest {

    /**
     * Base URL of pages bundled in the APK's assets; a custom page's URL is this plus its asset
     * file name.
     */
    private static final String PAGES = "file:///android_asset/";

    private final Application app = RuntimeEnvironment.getApplication();

    private static ShadowWebView web(WebScreen screen) {
        return shadowOf(screen.webView);
    }

    private static WebViewClient client(WebScreen screen) {
        return web(screen).getWebViewClient();
    }

    /**
     * Pops the oldest recorded activity intent, so each call consumes one; null when none is left.
     */
    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void eachScreenOpensFromTheDropdownLoadsItsPageShowsTheLoadAndReloads() throws Exception {
        Contact14 launcher = Robolectric.buildActivity(Contact14.class).setup().get();
        // Keeps the last Spinner among the bar's children; the bar holds one dropdown.
        Spinner dropdown = null;
        for (int i = 0; i < launcher.actionBar.getChildCount(); i++) {
            if (launcher.actionBar.getChildAt(i) instanceof Spinner) {
                dropdown = (Spinner) launcher.actionBar.getChildAt(i);
            }
        }
        String[] classes = app.getResources().getStringArray(R.array.activity_classes);
        int screens = 0;
        // Only entries starting with Custompage or Website are web screens; the rest of the array
        // is skipped.
        for (int i = 0; i < classes.length; i++) {
            boolean page = classes[i].startsWith("Custompage");
            if (!page && !classes[i].startsWith("Website")) {
                continue;
            }
            dropdown.setSelection(i);
            // The selection reaches the listener through a posted message, so the main looper must
            // idle before the launcher has started anything.
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = nextStarted();
            // Builds the class named by the started intent, with that intent; asSubclass throws if
            // it is not a WebScreen.
            WebScreen screen = (WebScreen) Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(WebScreen.class), intent)
                    .setup().get();
            // Strips every non-digit, so Custompage21713 gives 21713.
            String number = classes[i].replaceAll("\\D", "");
            String url = web(screen).getLastLoadedUrl();
            if (page) {
                assertEquals(PAGES + "custompage" + number + ".html", url);
                // The asset must also exist and carry a heading with the same number, so dropdown
                // entry, URL and file stay in step.
                try (InputStream in = screen.getAssets().open("custompage" + number + ".html")) {
                    assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8)
                            .contains("<h1>Page " + number + "</h1>"));
                }
            } else {
                assertEquals("http://www.mivorio.com/site" + number + "/", url);
            }
            assertEquals(page, screen.openLinksExternally);

            View loading = screen.findViewById(R.id.web_loading);
            assertEquals(View.GONE, loading.getVisibility());
            // The client callbacks are invoked directly because the shadow WebView never loads
            // pages or calls them itself.
            client(screen).onPageStarted(screen.webView, url, null);
            assertEquals(View.VISIBLE, loading.getVisibility());
            assertEquals(0.4f, screen.webView.getAlpha(), 0f);
            client(screen).onPageFinished(screen.webView, url);
            assertEquals(View.GONE, loading.getVisibility());
            assertEquals(1f, screen.webView.getAlpha(), 0f);

            boolean reload = screen.actionBar.f().performIdentifierAction(R.string.reload, 0);
            // performIdentifierAction returns false when the menu has no item with that id; for
            // Custompage22096 it must be absent.
            assertEquals(!classes[i].equals("Custompage22096"), reload);
            assertEquals(reload ? 1 : 0, web(screen).getReloadInvocations());
            screens++;
        }
        // Exactly 18 web screens must be reached, so adding or removing one from the array fails
        // here.
        assertEquals(18, screens);
    }

    @Test
    public void aCustomPageHandsLinksToAppsAndAWebsiteKeepsWebLinksInItsView() {
        WebScreen page = Robolectric.buildActivity(Custompage21713.class).setup().get();
        // Each pair is a link and the action its intent must carry; only tel: dials, the rest
        // view.
        String[][] links = {
            {"tel:555-0110", Intent.ACTION_DIAL},
            {"mailto:page21713@mivorio.com", Intent.ACTION_VIEW},
            {"geo:0,0?q=Mivorio+Office+21713", Intent.ACTION_VIEW},
            {"market://details?id=com.mivorio.dev45630.app50864", Intent.ACTION_VIEW},
            {"http://www.mivorio.com/page21713/", Intent.ACTION_VIEW},
        };
        for (String[] link : links) {
            assertTrue(client(page).shouldOverrideUrlLoading(page.webView, link[0]));
            Intent started = nextStarted();
            assertEquals(link[1], started.getAction());
            assertEquals(link[0], started.getDataString());
        }
        // A bundled asset link stays inside the page's own WebView and starts nothing.
        String bundled = PAGES + "custompage21715.html";
        client(page).shouldOverrideUrlLoading(page.webView, bundled);
        assertNull(nextStarted());
        assertEquals(bundled, web(page).getLastLoadedUrl());

        // A website screen loads even a plain web link itself rather than handing it out.
        WebScreen site = Robolectric.buildActivity(Website29214.class).setup().get();
        client(site).shouldOverrideUrlLoading(site.webView, links[4][0]);
        assertNull(nextStarted());
        assertEquals(links[4][0], web(site).getLastLoadedUrl());
    }

    @Test
    public void aLinkNoAppTakesLoadsInTheView() {
        // Makes the shadow application throw when no registered activity resolves an intent, so
        // every link falls back to loading in the view.
        shadowOf(app).checkActivities(true);
        WebScreen page = Robolectric.buildActivity(Custompage25675.class).setup().get();
        for (String link : new String[] {"tel:555-0118", "http://www.mivorio.com/page25675/"}) {
            client(page).shouldOverrideUrlLoading(page.webView, link);
            assertEquals(link, web(page).getLastLoadedUrl());
        }
    }

    @Test
    public void openLinkDialsOrTellsTheUserWhenNoAppTakesIt() {
        // Started from the application context, the intent needs FLAG_ACTIVITY_NEW_TASK, which is
        // checked next.
        BrowserUtils.openLink(app, "tel:555-0110");
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertTrue((dial.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        shadowOf(app).checkActivities(true);
        BrowserUtils.openLink(app, "geo:0,0?q=Mivorio");
        assertEquals("No application could be found to open the link.", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
    }
}
