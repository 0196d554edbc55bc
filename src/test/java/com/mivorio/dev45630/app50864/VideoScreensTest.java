/*
 * Robolectric tests of the video feed screens, the pull-to-refresh list and the entry content
 * screen. Feed screens refresh by starting RssService. runRefresh takes that started intent, runs
 * the service by hand, and polls until the list stops refreshing. Thumbnails load on other
 * threads, so waitFor polls for them and compares their colour with some slack. Tests that need no
 * network insert one entry for the screen's channel through the content resolver, so the screen
 * opens without refreshing and its taps and long presses can be checked by the intents they start.
 * The content screen test calls its WebViewClient callbacks directly to check the loading view and
 * how links are routed.
 */
package com.mivorio.dev45630.app50864;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class VideoScreensTest {

    /**
     * The link given to the inserted entries and to the content screen.
     */
    private static final String LINK = "http://www.youtube.com/watch?v=a";
    private final Application app = RuntimeEnvironment.getApplication();

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls up to 400 times at 50 ms, idling the main looper each time, which gives about 20
     * seconds. The final assert makes a timeout fail the test.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** A finger drag from fromY to toY over the view, in four moves. */
    private static void drag(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int i = 1; i <= 4; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, fromY + (toY - fromY) * i / 4, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, toY, 0));
        idle();
    }

    /** Runs the refresh the screen started through RssService and waits for its end. */
    private void runRefresh(VideoScreen screen) throws InterruptedException {
        assertTrue(screen.listView.isRefreshing());
        // Refreshing only starts the service. Building it and calling startCommand here is what
        // performs the fetch.
        Intent service = shadowOf(app).getNextStartedService();
        Robolectric.buildService(RssService.class, service).create().startCommand(0, 1);
        waitFor(() -> !screen.listView.isRefreshing());
    }

    /** The colour at the middle of the image the view shows, 0 while it shows none. */
    private static int middleColor(ImageView view) {
        Drawable drawable = view.getDrawable();
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap().getPixel(24, 24) : 0;
    }

    /** Colours equal up to the small shifts of a re-encoded image. */
    private static boolean near(int a, int b) {
        // Sums the red, green and blue differences and ignores alpha. For example, shifts of 3, 4
        // and 4 give 11 and pass, while 4, 4 and 4 give 12 and fail.
        return Math.abs(Color.red(a) - Color.red(b)) + Math.abs(Color.green(a) - Color.green(b)) + Math.abs(Color.blue(a) - Color.blue(b)) < 12;
    }

    @Test
    public void screenListsItsFeedNewestFirstAndRefreshesWithoutDoubling() throws Exception {
        // Serves the feed and thumbnails from files under stubs/www and acts as the proxy for the
        // app's requests.
        StandInServer server = StandInServer.start(new File("stubs/www"));
        server.useAsProxy();
        try {
            Youtube10978 screen = Robolectric.buildActivity(Youtube10978.class).setup().get();
            runRefresh(screen);
            ListView list = screen.listView.getRefreshableView();
            String[] titles = { "Welcome to our channel", "Behind the scenes", "First steps" };
            // Rows with a thumbnail id expect the matching served image. The third entry has none
            // and expects the default drawable instead.
            String[] thumbs = { "Qx7fLm2aPz1", "Rk3vNw8bTd4", null };
            assertEquals(3, list.getChildCount());
            for (int i = 0; i < 3; i++) {
                View row = list.getChildAt(i);
                assertEquals(titles[i], ((TextView) row.findViewById(R.id.entry_title)).getText().toString());
                assertTrue(((TextView) row.findViewById(R.id.entry_date)).getText().toString().contains("2012"));
                ImageView thumb = row.findViewById(R.id.thumbnail);
                Bitmap expected = thumbs[i] == null
                        ? BitmapFactory.decodeResource(app.getResources(), R.drawable.rss_feed_default)
                        : BitmapFactory.decodeStream(new FileInputStream("stubs/www/i.ytimg.com/vi/" + thumbs[i] + "/0.png"));
                // The colour is compared with slack because the shown bitmap can differ slightly
                // from the file once decoded again.
                waitFor(() -> near(middleColor(thumb), expected.getPixel(24, 24)));
            }
            assertEquals("A short hello from the team and what this channel will show.",
                    ((TextView) list.getChildAt(0).findViewById(R.id.entry_description)).getText().toString());

            // Both the refresh menu item and a pull down must start a refresh, and neither may
            // duplicate the three entries.
            screen.actionBar.f().performIdentifierAction(R.string.refresh, 0);
            runRefresh(screen);
            drag(screen.listView, 20, 320);
            runRefresh(screen);
            assertEquals(3, list.getCount());
        } finally {
            server.stop();
        }
    }

    @Test
    public void pullDownPastTheHeaderRefreshesAndPullUpAtTheEndOnlyCallsBack() {
        // A bare activity hosts the view, so the pull logic is tested on its own.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PullToRefreshListView view = new PullToRefreshListView(activity, null);
        view.getRefreshableView().setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new String[] { "a", "b" }));
        // Enables pull-up, so a drag upward at the end also calls the listener.
        view.setPullUpToo(true);
        int[] calls = { 0 };
        view.setOnRefreshListener(() -> calls[0]++);
        activity.setContentView(view);
        idle();

        // A 100-pixel pull does not get past the header and is ignored. The 300-pixel pull below
        // refreshes.
        drag(view, 20, 120);
        assertEquals(0, calls[0]);
        assertFalse(view.isRefreshing());

        drag(view, 20, 320);
        assertEquals(1, calls[0]);
        assertTrue(view.isRefreshing());
        // The view stays refreshing until onRefreshComplete is called.
        view.onRefreshComplete();
        assertFalse(view.isRefreshing());

        // Pulling up calls the listener a second time but does not enter the refreshing state.
        drag(view, 320, 20);
        assertEquals(2, calls[0]);
        assertFalse(view.isRefreshing());
    }

    @Test
    public void anEmptyViewSetOnTheListGoesOverItThroughTheOwner() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PullToRefreshListView view = new PullToRefreshListView(activity, null);
        ListView list = view.getRefreshableView();
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new String[0]));
        TextView empty = new TextView(activity);
        // setEmptyView on the inner list places the empty view in the owner's wrapper, and the
        // empty list is hidden so the empty view shows in its place.
        list.setEmptyView(empty);
        assertEquals(view.refreshableViewWrapper, empty.getParent());
        assertEquals(empty, list.getEmptyView());
        assertEquals(View.GONE, list.getVisibility());
    }

    /** Opens the screen over one stored entry of its channel, so it does not refresh. */
    private <T extends VideoScreen> T screenWithEntry(Class<T> type, int feedId, String mediaLink) {
        ContentValues values = new ContentValues();
        // The channel row is found or added by the feed string, so the entry belongs to the
        // channel the screen reads.
        values.put("channel_id", RssService.findOrAddChannel(app.getContentResolver(), app.getString(feedId)));
        values.put("title", "Clip");
        values.put("content", "<p>About the clip</p>");
        values.put("link", LINK);
        values.put("media_link", mediaLink);
        values.put("pubdate", "2012-06-14T16:20:11Z");
        app.getContentResolver().insert(EntriesColumns.ENTRIES_URI, values);
        T screen = Robolectric.buildActivity(type).setup().get();
        // With an entry already stored, the screen opens without refreshing, so no service run or
        // server is needed.
        assertFalse(screen.listView.isRefreshing());
        return screen;
    }

    private static Intent tap(VideoScreen screen) {
        // Taps position 0 with a null view. The result is read from the activity's started
        // intents.
        screen.listView.getRefreshableView().performItemClick(null, 0, 0);
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void aTapFollowsTheScreensLinkMode() {
        // The three screens differ in link mode. Youtube10978 shows the content in the app,
        // Youtube6508 opens the link in the app, and Youtube9361 opens it in a browser.
        Intent content = tap(screenWithEntry(Youtube10978.class, R.string.video_feed_10978, null));
        assertEquals(RSSContentActivity.class.getName(), content.getComponent().getClassName());
        assertEquals("<p>About the clip</p>", content.getStringExtra(RSSContentActivity.EXTRA_CONTENT));
        assertEquals("Clip", content.getStringExtra(RSSContentActivity.EXTRA_TITLE));

        Intent inApp = tap(screenWithEntry(Youtube6508.class, R.string.video_feed_6508, null));
        assertEquals(RSSContentActivity.class.getName(), inApp.getComponent().getClassName());
        assertNull(inApp.getStringExtra(RSSContentActivity.EXTRA_CONTENT));
        assertEquals(LINK, inApp.getStringExtra(RSSContentActivity.EXTRA_LINK));

        Intent browser = tap(screenWithEntry(Youtube9361.class, R.string.video_feed_9361, null));
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(LINK, browser.getDataString());
    }

    @Test
    public void aLongPressOpensTheMediaLinkOrElseTheLink() {
        // Runs once with a media link and once without. Entries are deleted after each pass so the
        // next screen sees only one.
        for (String media : new String[] { "http://www.youtube.com/v/a", null }) {
            VideoScreen screen = screenWithEntry(Youtube9361.class, R.string.video_feed_9361, media);
            ListView list = screen.listView.getRefreshableView();
            assertTrue(list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0));
            Intent started = shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, started.getAction());
            assertEquals(media == null ? LINK : media, started.getDataString());
            app.getContentResolver().delete(EntriesColumns.ENTRIES_URI, null, null);
        }
    }

    @Test
    public void contentScreenShowsTheEntryAndRoutesItsLinks() {
        Intent intent = new Intent(app, RSSContentActivity.class)
                .putExtra(RSSContentActivity.EXTRA_TITLE, "Clip")
                .putExtra(RSSContentActivity.EXTRA_CONTENT, "<p>About the clip</p>")
                .putExtra(RSSContentActivity.EXTRA_LINK, LINK);
        RSSContentActivity screen = Robolectric.buildActivity(RSSContentActivity.class, intent).setup().get();
        ShadowWebView web = shadowOf(screen.webView);
        assertEquals("Clip", ((TextView) screen.findViewById(R.id.content_title)).getText().toString());
        assertEquals("<p>About the clip</p>", web.getLastLoadDataWithBaseURL().data);
        assertEquals(LINK, web.getLastLoadDataWithBaseURL().baseUrl);

        WebViewClient client = web.getWebViewClient();
        // Page start must show the loading view, and page finish must hide it.
        client.onPageStarted(screen.webView, LINK, null);
        assertEquals(View.VISIBLE, screen.loadingView.getVisibility());
        client.onPageFinished(screen.webView, LINK);
        assertEquals(View.GONE, screen.loadingView.getVisibility());

        // A tel: link goes to the dialer. A tapped anchor opens outside the app, while a load with
        // no hit result stays in the web view.
        assertTrue(client.shouldOverrideUrlLoading(screen.webView, "tel:5550100"));
        assertEquals(Intent.ACTION_DIAL, shadowOf(screen).getNextStartedActivity().getAction());
        web.setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, "http://a.example/"));
        client.shouldOverrideUrlLoading(screen.webView, "http://a.example/");
        assertEquals("http://a.example/", shadowOf(screen).getNextStartedActivity().getDataString());
        web.setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.UNKNOWN_TYPE, null));
        client.shouldOverrideUrlLoading(screen.webView, "http://b.example/");
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals("http://b.example/", web.getLastLoadedUrl());

        // With only a link, or with empty content, the link itself is loaded instead of HTML data.
        RSSContentActivity linkOnly = Robolectric.buildActivity(RSSContentActivity.class,
                new Intent(app, RSSContentActivity.class).putExtra(RSSContentActivity.EXTRA_LINK, LINK)).setup().get();
        assertEquals(LINK, shadowOf(linkOnly.webView).getLastLoadedUrl());
        RSSContentActivity emptyContent = Robolectric.buildActivity(RSSContentActivity.class, new Intent(app, RSSContentActivity.class)
                .putExtra(RSSContentActivity.EXTRA_CONTENT, "").putExtra(RSSContentActivity.EXTRA_LINK, LINK)).setup().get();
        assertEquals(LINK, shadowOf(emptyContent.webView).getLastLoadedUrl());
    }
}
