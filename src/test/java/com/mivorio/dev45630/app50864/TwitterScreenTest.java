/*
 * Robolectric tests of the timeline screen against a local HTTP server. StandInServer starts that
 * server and installs it as the proxy, and TwitterStandIn answers requests for the api host while
 * a counter records each one. The request count is the main thing checked: opening the screen, a
 * pull down, a pull up at the list's end, loadMore and the refresh menu item each send requests.
 * The rate-limit test checks that none are sent while a stored reset time still lies ahead.
 * AsyncTask work runs synchronously when started, so idling the main looper is all a test needs
 * before reading results. Rows are also checked for text, coloured parts, relative dates and a
 * downloaded thumbnail.
 */
package com.mivorio.dev45630.app50864;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;
import standin.TwitterStandIn;

@RunWith(RobolectricTestRunner.class)
public class TwitterScreenTest {

    /**
     * Format of the stored rate-limit reset time. The tests both parse and write this value, so
     * the format must match the screen's own.
     */
    private static final SimpleDateFormat STORED = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z", Locale.getDefault());
    private StandInServer server;
    /**
     * Counts the requests that reach the api host; the tests compare it after each action.
     */
    private final AtomicInteger requests = new AtomicInteger();

    /** The stand-in serves stubs/www's account of a dozen tweets, at most `limit` requests an hour. */
    private void serve(String limit) throws Exception {
        // The limit reaches the handler through a system property, which stopServing clears after
        // each test.
        System.setProperty("twitter.standin.limit", limit);
        File www = new File("stubs/www");
        TwitterStandIn twitter = new TwitterStandIn(www);
        server = StandInServer.start(www);
        server.route("api.twitter.com", exchange -> {
            requests.incrementAndGet();
            twitter.handle(exchange);
        });
        // From here on, the app's HTTP calls go through the local server, which routes them by
        // host.
        server.useAsProxy();
    }

    @Before
    public void runTasksAtOnce() {
        // The timeline task's fetch runs when it is started; its result arrives when the main looper idles.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void stopServing() {
        // Clearing the property keeps a low limit from carrying into the next test.
        System.clearProperty("twitter.standin.limit");
        server.stop();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sends down, four evenly spaced moves, then up. Dragging from 20 to 320 puts the moves at 95,
     * 170, 245 and 320.
     */
    private static void drag(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int i = 1; i <= 4; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, fromY + (toY - fromY) * i / 4, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, toY, 0));
        idle();
    }

    private static Twitter1284 open() {
        Twitter1284 screen = Robolectric.buildActivity(Twitter1284.class).setup().get();
        idle();
        return screen;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The coloured parts of a row's tweet text. */
    private static String coloured(View row) {
        // Joins the text under each ForegroundColorSpan, separated by spaces, in the order
        // getSpans returns the spans.
        Spanned text = (Spanned) ((TextView) row.findViewById(R.id.twitter_description)).getText();
        StringBuilder parts = new StringBuilder();
        for (ForegroundColorSpan span : text.getSpans(0, text.length(), ForegroundColorSpan.class)) {
            parts.append(text.subSequence(text.getSpanStart(span), text.getSpanEnd(span))).append(' ');
        }
        return parts.toString().trim();
    }

    /** The ids shown, newest first, each once. */
    private static void assertNewestFirstEachOnce(ListView list, int count) {
        assertEquals(count, list.getCount());
        for (int i = 1; i < count; i++) {
            // Item ids must strictly fall from row to row, which rules out both a wrong order and
            // a repeated tweet.
            assertTrue(list.getItemIdAtPosition(i - 1) > list.getItemIdAtPosition(i));
        }
    }

    @Test
    public void listsTheNewestPageRefreshesAndLoadsOlderTweetsWithoutDoubles() throws Exception {
        serve("150");
        Twitter1284 screen = open();
        ListView list = screen.refreshList.getRefreshableView();
        assertFalse(screen.refreshList.isRefreshing());
        assertNewestFirstEachOnce(list, 10);
        View first = list.getChildAt(0);
        assertEquals("Mivorio", text(first, R.id.twitter_name));
        assertEquals("@mivorio", text(first, R.id.twitter_screenname));
        assertEquals("Our new app is out. Thanks @anna_dev for the help! #launch http://www.mivorio.com/app",
                text(first, R.id.twitter_description));
        assertEquals("@anna_dev #launch http://www.mivorio.com/app", coloured(first));
        // The newest tweet is only seconds old, so just the wording's form is checked; the later
        // rows have fixed ages.
        assertTrue(text(first, R.id.twitter_date).matches("\\d+ seconds? ago"));
        assertEquals("52 minutes ago", text(list.getChildAt(2), R.id.twitter_date));
        // Row 3 may lie off screen, so it is built straight from the adapter rather than read from
        // the list's children.
        assertEquals("3 hours ago", text(list.getAdapter().getView(3, null, list), R.id.twitter_date));
        ImageView image = first.findViewById(R.id.thumbnail);
        // The thumbnail loads off the main thread, so this polls up to 100 times at 50 ms, idling
        // each time: about five seconds in all.
        for (int i = 0; i < 100 && !(image.getDrawable() instanceof BitmapDrawable); i++) {
            Thread.sleep(50);
            idle();
        }
        assertEquals(0xFF1F4E79, ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(24, 24));

        // A pull down refreshes. That is one more request, 2 in total, and the same ten tweets
        // must not be added a second time.
        drag(screen.refreshList, 20, 320);
        assertFalse(screen.refreshList.isRefreshing());
        assertEquals(2, requests.get());
        assertNewestFirstEachOnce(list, 10);

        // Scrolling to the last row and pulling up loads the older page: one more request, 3, and
        // two more tweets, making 12.
        list.setSelection(9);
        idle();
        drag(screen.refreshList, 320, 20);
        assertEquals(3, requests.get());
        assertNewestFirstEachOnce(list, 12);
        assertEquals("Setting up the account http://www.mivorio.com", ((TweetWrapper) list.getItemAtPosition(11)).getText());

        // Two loads under way at once ask for the same older page; it is shown once.
        screen.loadMore();
        screen.loadMore();
        idle();
        // Both calls reach the server, so 3 + 2 gives 5 requests.
        assertEquals(5, requests.get());
        assertNewestFirstEachOnce(list, 12);

        // The refresh menu item asks again, 6 requests, and the list goes back to the newest ten.
        screen.actionBar.f().performIdentifierAction(R.string.twitter_refresh, 0);
        idle();
        assertEquals(6, requests.get());
        assertNewestFirstEachOnce(list, 10);
    }

    @Test
    public void pastTheRateLimitTheUserIsToldUntilWhenAndNothingIsAskedTillThen() throws Exception {
        // A limit of one request an hour: the opening load uses it up, and the pull down is
        // refused.
        serve("1");
        Twitter1284 screen = open();
        drag(screen.refreshList, 20, 320);
        assertEquals(2, requests.get());
        assertFalse(screen.refreshList.isRefreshing());
        assertEquals(10, screen.refreshList.getRefreshableView().getCount());
        // The refusal stores a reset time about an hour ahead. The window allows up to ten seconds
        // between the refusal and this check.
        String stored = screen.getPreferences(0).getString(Twitter1284.PREF_RATE_LIMIT_DATE, "");
        long until = STORED.parse(stored).getTime() - System.currentTimeMillis();
        assertTrue(until > 3590000 && until <= 3600000);
        String told = screen.getString(R.string.twitter_rate_limited,
                DateFormat.getTimeInstance(DateFormat.SHORT).format(STORED.parse(stored)));
        assertEquals(told, ShadowToast.getTextOfLatestToast());

        // Clears earlier toasts so the count below covers only the two that follow.
        ShadowToast.reset();
        drag(screen.refreshList, 20, 320);
        Twitter1284 reopened = open();
        // Neither the pull down nor the reopened screen sends a request while the reset time lies
        // ahead. Each only repeats the toast, two in all, and neither is left refreshing.
        assertEquals(2, requests.get());
        assertEquals(told, ShadowToast.getTextOfLatestToast());
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(reopened.refreshList.isRefreshing());

        // Once the reset time has passed, the timeline is asked for again (and refused again).
        screen.getPreferences(0).edit().putString(Twitter1284.PREF_RATE_LIMIT_DATE,
                STORED.format(new Date(System.currentTimeMillis() - 1000))).commit();
        // Calls refreshTweets directly. The server refuses again, the count reaches 3, and a fresh
        // reset time later than now is stored.
        screen.refreshTweets();
        idle();
        assertEquals(3, requests.get());
        stored = screen.getPreferences(0).getString(Twitter1284.PREF_RATE_LIMIT_DATE, "");
        assertTrue(STORED.parse(stored).getTime() > System.currentTimeMillis());
    }
}
