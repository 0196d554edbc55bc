/*
 * Robolectric tests for the PDF screens, the about links and the contact rows, judged by the
 * intents each one starts. A test first decides which apps exist. install registers a fake
 * activity with one intent filter and turns on activity checking, so startActivity fails for any
 * intent no registered filter takes; that failure is what brings up the no-viewer dialog and the
 * toasts. nextStarted idles the main looper before reading the application's next started intent,
 * so work the screens post has run first. Each PDF screen is expected to copy its bundled asset,
 * named after the class in lower case, to a file and hand that file's URI to the viewer.
 */
package com.mivorio.dev45630.app50864;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.provider.Settings;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PdfAboutContactTest {

    /**
     * The addresses the install button is expected to open: the app-store scheme first, and the
     * web address when only a browser takes https.
     */
    private static final String STORE = "market://details?id=com.adobe.reader";
    private static final String STORE_WEB = "https://play.google.com/store/apps/details?id=com.adobe.reader";
    /**
     * The four PDF screens. Loops over this array check that every one of them behaves alike.
     */
    private static final Class<?>[] PDF_SCREENS = {Pdf495.class, Pdf498.class, Pdf502.class, Pdf505.class};

    private final Application app = RuntimeEnvironment.getApplication();

    /** Only the apps a test installs take intents: startActivity throws for anything else. */
    private void install(String name, IntentFilter filter) {
        shadowOf(app).checkActivities(true);
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        // Package and class come from the one name; for example, pdf.viewer gives pdf.viewer.Main.
        ComponentName component = new ComponentName(name, name + ".Main");
        pm.addActivityIfNotPresent(component);
        // Implicit intents resolve only against filters carrying the DEFAULT category, so without
        // this line the fake app would never be chosen.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        pm.addIntentFilterForActivity(component, filter);
    }

    /**
     * Builds a filter for ACTION_VIEW on any URI with the given scheme, such as market or https.
     */
    private static IntentFilter viewing(String scheme) {
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataScheme(scheme);
        return filter;
    }

    /**
     * The unchecked cast lets a Class<?> taken from PDF_SCREENS be passed to buildActivity.
     */
    @SuppressWarnings("unchecked")
    private static Activity open(Class<?> screen) {
        return Robolectric.buildActivity((Class<Activity>) screen).setup().get();
    }

    private Intent nextStarted() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Checks that the latest dialog is showing and has the no-viewer title, then returns it so
     * callers can press its buttons.
     */
    private static AlertDialog noViewerDialog() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("No PDF viewer", shadowOf(dialog).getTitle().toString());
        return dialog;
    }

    @Test
    public void eachPdfScreenHandsItsOwnPdfToTheViewer() throws Exception {
        install("pdf.viewer", new IntentFilter(Intent.ACTION_VIEW, "application/pdf"));
        for (Class<?> screen : PDF_SCREENS) {
            open(screen);
            Intent view = nextStarted();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals("application/pdf", view.getType());
            assertEquals("file", view.getData().getScheme());
            // For example, Pdf502 gives pdf502.pdf, which must be both the asset's name and the
            // handed file's name.
            String asset = screen.getSimpleName().toLowerCase() + ".pdf";
            File file = new File(view.getData().getPath());
            assertEquals(asset, file.getName());
            try (InputStream in = app.getAssets().open(asset)) {
                byte[] bundled = in.readAllBytes();
                // The file must match the asset byte for byte and begin with the PDF header, which
                // shows it is a full copy and not an empty file.
                assertArrayEquals(bundled, Files.readAllBytes(file.toPath()));
                assertTrue(new String(bundled, "US-ASCII").startsWith("%PDF-1.4"));
            }
            // With a viewer installed, no dialog may appear at all.
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
        }
    }

    @Test
    public void withNoViewerEachInstallButtonOpensTheStore() {
        // Only a market handler exists, so nothing resolves the PDF and every screen shows the
        // dialog. Its positive button must then open the store address.
        install("app.store", viewing("market"));
        for (Class<?> screen : PDF_SCREENS) {
            Activity pdf = open(screen);
            assertNull(nextStarted());
            noViewerDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            assertEquals(STORE, nextStarted().getDataString());
            // Opening the store leaves the PDF screen running.
            assertFalse(pdf.isFinishing());
        }
    }

    @Test
    public void withNoStoreAppInstallOpensTheStoresWebAddress() {
        // Only a browser taking https exists, so the market address cannot start and the install
        // button must fall back to the web address.
        install("web.browser", viewing("https"));
        open(Pdf505.class);
        noViewerDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent web = nextStarted();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals(STORE_WEB, web.getDataString());
    }

    @Test
    public void cancellingTheNoViewerDialogClosesTheScreen() {
        // Checking is on with nothing installed, so every screen finds no viewer.
        shadowOf(app).checkActivities(true);
        for (Class<?> screen : PDF_SCREENS) {
            Activity pdf = open(screen);
            AlertDialog dialog = noViewerDialog();
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(dialog.isShowing());
            assertTrue(pdf.isFinishing());
        }
        // Cancelling the dialog, as the back key does, must finish the screen just as the negative
        // button does.
        Activity pdf = open(Pdf495.class);
        noViewerDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("back on the dialog closes the screen too", pdf.isFinishing());
    }

    @Test
    public void eachAboutLinkOpensItsAddress() {
        Activity about = open(About421.class);
        int[] links = {R.id.about_link_website, R.id.about_link_apps, R.id.about_link_support, R.id.about_link_privacy};
        // Each link id pairs with the address at the same index.
        String[] urls = {"http://www.mivorio.com", "http://www.mivorio.com/apps", "http://www.mivorio.com/support",
                "http://www.mivorio.com/privacy"};
        for (int i = 0; i < links.length; i++) {
            assertTrue(about.findViewById(links[i]).performClick());
            Intent view = nextStarted();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(urls[i], view.getDataString());
        }
    }

    @Test
    public void eachContactRowOpensItsValue() {
        Activity contact = open(Contact14.class);
        int[] rows = {R.id.contact_phone, R.id.contact_email, R.id.contact_web, R.id.contact_url, R.id.contact_address,
                R.id.contact_map};
        // The address row's value is URL-encoded. The map row instead carries the raw address with
        // a caption in parentheses.
        String[] opened = {"tel:+15550100123", "mailto:info@mivorio.com", "http://www.mivorio.com", "http://news.mivorio.com",
                "geo:0,0?q=100%20Main%20Street%2C%20Springfield", "geo:0,0?q=100 Main Street, Springfield(Mivorio Office)"};
        for (int i = 0; i < rows.length; i++) {
            assertTrue(contact.findViewById(rows[i]).performClick());
            Intent intent = nextStarted();
            // Index 0 is the phone row, the only one expected to use ACTION_DIAL instead of
            // ACTION_VIEW.
            assertEquals(i == 0 ? Intent.ACTION_DIAL : Intent.ACTION_VIEW, intent.getAction());
            assertEquals(opened[i], intent.getDataString());
        }
    }

    @Test
    public void settingsOpensTheDeviceSettings() {
        Contact14 contact = (Contact14) open(Contact14.class);
        // The settings item is fired by its string resource id, so the menu must use that id for
        // the item.
        assertTrue(contact.actionBar.f().performIdentifierAction(R.string.settings, 0));
        assertEquals(Settings.ACTION_SETTINGS, nextStarted().getAction());
    }

    @Test
    public void aMapLinkWithNoLabelIsCaptionedWithTheSnippetsText() {
        Contact14 contact = (Contact14) open(Contact14.class);
        // With an empty label, the snippet's HTML tags are stripped and its text becomes the
        // caption: "<b>Head</b> office" gives "(Head office)" after the query.
        new MapLinkClickListener(contact, "", "<b>Head</b> office", "Main St").onClick(null);
        assertEquals("geo:0,0?q=Main St(Head office)", nextStarted().getDataString());
        // With an empty query, the stripped snippet is what gets searched, and the label becomes
        // the caption.
        new MapLinkClickListener(contact, "Office", "<i>Main</i> St", "").onClick(null);
        assertEquals("with no query the snippet is searched", "geo:0,0?q=Main St(Office)", nextStarted().getDataString());
    }

    @Test
    public void aSecondAddressNoAppTakesShowsItsOwnToast() {
        // With nothing installed, the news row's intent cannot start. The row must show its own
        // message instead of starting anything.
        shadowOf(app).checkActivities(true);
        open(Contact14.class).findViewById(R.id.contact_url).performClick();
        assertNull(nextStarted());
        assertEquals("No application could be found to open the url.", ShadowToast.getTextOfLatestToast());
    }
}
