/*
 * Robolectric tests of how the app moves between screens. Each test builds and sets up an activity
 * in the simulated environment and finds the action bar's dropdown Spinner by scanning the bar's
 * children. The tests then check titles, which activity each action starts, and the flags that
 * intent carries. Started intents are read from the activity's shadow instead of being launched.
 * Main looper idling lets posted selection callbacks and ad loads run before results are checked.
 */
package com.mivorio.dev45630.app50864;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.markupartist.android.widget.ActionBar;

import java.time.Duration;

import junit.framework.AssertionFailedError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    /**
     * Returns the first Spinner among the bar's direct children only, not nested ones. A bar
     * without one fails the calling test with an AssertionError.
     */
    private static Spinner dropdown(ActionBar bar) {
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof Spinner) {
                return (Spinner) bar.getChildAt(i);
            }
        }
        throw new AssertionError("no dropdown");
    }

    @Test
    public void launcherShowsItsTitleAndEveryScreenInTheDropdown() {
        Contact14 launcher = Robolectric.buildActivity(Contact14.class).setup().get();
        Spinner spinner = dropdown(launcher.actionBar);
        assertEquals("Contact", launcher.getTitle());
        // The dropdown holds 28 entries, indexes 0 to 27. The launcher's own entry is the one
        // selected, and index 27 is the last screen.
        assertEquals(28, spinner.getAdapter().getCount());
        assertEquals("Contact", spinner.getSelectedItem().toString());
        assertEquals("Website 40822", spinner.getAdapter().getItem(27).toString());
    }

    @Test
    public void choosingAnEntryStartsItsScreenAndHomeBringsBackTheLauncher() {
        Pdf502 screen = Robolectric.buildActivity(Pdf502.class).setup().get();
        Spinner spinner = dropdown(screen.actionBar);
        assertEquals("PDF 502", spinner.getSelectedItem().toString());
        // Picks index 9 while on the screen whose entry is index 4. Selection callbacks are
        // posted, so the looper must idle before the started intent can be read.
        spinner.setSelection(9);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(Youtube10978.class.getName(), started.getComponent().getClassName());
        // After starting the other screen, the dropdown is back on this screen's own entry, index
        // 4, so returning here shows the right selection.
        assertEquals(4, spinner.getSelectedItemPosition());

        // The bar's first child acts as home. Clicking it starts the launcher with CLEAR_TOP set,
        // so screens stacked above an existing launcher are dropped rather than a new copy being
        // added.
        screen.actionBar.getChildAt(0).performClick();
        Intent home = shadowOf(screen).getNextStartedActivity();
        assertEquals(Contact14.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void aboutShowsTheAppsNameAndVersion() {
        About421 screen = Robolectric.buildActivity(About421.class).setup().get();
        // Fires the about item by its id. The call returns true only if an item with that id
        // handled it.
        assertTrue(screen.actionBar.f().performIdentifierAction(R.id.menu_about, 0));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("About Mivorio App", shadowOf(dialog).getTitle().toString());
        assertEquals("Version 1.0", ((TextView) dialog.findViewById(R.id.app_version)).getText().toString());
    }

    @Test
    public void bannerShowsTheHouseAdWhenNoAdComesAndSlidesAwayOnASmallScreen() {
        Contact14 screen = Robolectric.buildActivity(Contact14.class).setup().get();
        ViewGroup banner = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.ad_container)).getChildAt(0);
        // Idling lets the ad load finish. With no ad arriving, the ad view must be hidden and the
        // house ad shown in its place.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, banner.findViewById(R.id.adView).getVisibility());
        View houseAd = banner.findViewById(R.id.mivorio_ad);
        assertTrue(houseAd.isShown());
        assertEquals("www.mivorio.com", ((TextView) houseAd).getText().toString());
        houseAd.performClick();
        Intent site = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals("http://www.mivorio.com", site.getDataString());
        // From here on, startActivity throws for any intent that no installed activity resolves.
        // The second click therefore cannot open the site and must fall back to the toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        houseAd.performClick();
        assertEquals("Error loading URL", ShadowToast.getTextOfLatestToast());
        assertTrue(AdHelper.isSmallScreen(screen));
        // Advances the clock past the refresh delay plus one second of slack, so the delayed hide
        // runs. On a small screen the whole banner ends GONE.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AdHelper.getAdRefreshDelay() + 1000));
        assertEquals(View.GONE, banner.getVisibility());
    }

    /**
     * Only AssertionFailedError passes this test. The first two checks use org.junit asserts,
     * whose AssertionError is not that type, so a failure there still fails the test.
     */
    @Test(expected = AssertionFailedError.class)
    public void aScreenOutsideTheDropdownCannotSetUpTheBar() {
        // The application itself is in no dropdown entry, so its index is -1. Index 28 is one past
        // the last entry and has an empty title.
        assertEquals(-1, ActivityNavigator.indexOfActivity(RuntimeEnvironment.getApplication()));
        assertEquals("", ActivityNavigator.getActivityTitle(RuntimeEnvironment.getApplication(), 28));
        // The activity is only created, not set up, and its layout is set by hand. Since it has no
        // dropdown entry, setupActionBar receives index -1 and must throw.
        RSSContentActivity other = Robolectric.buildActivity(RSSContentActivity.class).get();
        other.setContentView(R.layout.screen);
        ActivityNavigator.setupActionBar(other, ActivityNavigator.indexOfActivity(other), new Intent());
    }
}
