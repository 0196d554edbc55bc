/*
 * Drives the feed pipeline under Robolectric: RssService fetching and storing feeds, the entries
 * provider, RssFeedDbHelper's pruning, and DateUtil's date text. Feeds come from StandInServer,
 * set as proxy for the example hosts, and results are read back through the content resolver. Each
 * refresh waits on the service's ResultReceiver and then idles the main looper, so any toast the
 * service posts can be checked.
 */
package com.mivorio.dev45630.app50864;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.ResultReceiver;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class FeedPipelineTest {

    /**
     * The application's resolver, which reaches the same provider RssService writes to, so stored
     * rows can be queried here.
     */
    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    /** Runs RssService as a screen would and waits for its result. */
    private int refresh(String feedUrl, boolean media) throws Exception {
        // One slot is enough, since the service sends one result per intent. With a null handler,
        // onReceiveResult runs on the sending thread, so the queue carries the code back to the
        // test thread.
        final BlockingQueue<Integer> results = new ArrayBlockingQueue<>(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RssService.class)
                .putExtra(RssService.EXTRA_FEED_URL, feedUrl)
                .putExtra(RssService.EXTRA_THUMBNAILS, true)
                .putExtra(RssService.EXTRA_MEDIA, media)
                .putExtra(RssService.EXTRA_RECEIVER, new ResultReceiver(null) {
                    @Override
                    protected void onReceiveResult(int resultCode, Bundle resultData) {
                        results.add(resultCode);
                    }
                });
        Robolectric.buildService(RssService.class, intent).create().startCommand(0, 1);
        // Waits at most 30 seconds; if no code arrives, the null cannot unbox into the int return
        // and the test fails there.
        Integer result = results.poll(30, TimeUnit.SECONDS);
        // Runs the toast Runnable that onHandleIntent posts to the main looper on failure, so
        // ShadowToast can see it.
        shadowOf(Looper.getMainLooper()).idle();
        return result;
    }

    /** title|link|summary|pubdate|media_link|thumb of the feed's entries, oldest first. */
    private List<String> entries(String feedUrl) {
        // Adds the channel row when absent, so an unknown address yields an empty list rather than
        // failing.
        long channel = RssService.findOrAddChannel(resolver, feedUrl);
        List<String> rows = new ArrayList<>();
        // Ordering by pubdate text works because stored dates are sortable UTC text. A null column
        // reads as "null", while an empty one leaves two bars side by side.
        try (Cursor c = resolver.query(EntriesColumns.ENTRIES_URI, new String[] { "title", "link", "summary", "pubdate",
                "media_link", "thumb" }, "channel_id=?", new String[] { "" + channel }, "pubdate")) {
            while (c.moveToNext()) {
                rows.add(c.getString(0) + "|" + c.getString(1) + "|" + c.getString(2) + "|" + c.getString(3) + "|"
                        + c.getString(4) + "|" + c.getString(5));
            }
        }
        return rows;
    }

    /** The thumbnail image of the feed's entry with this title, read as ThumbnailLoadTask does. */
    private int thumbnailWidth(String title) throws Exception {
        try (Cursor c = resolver.query(EntriesColumns.ENTRIES_URI, new String[] { "_id" }, "title=?", new String[] { title }, null)) {
            c.moveToFirst();
            // Opening the entry's own row URI yields the bytes of its thumbnail file.
            try (InputStream in = resolver.openInputStream(ContentUris.withAppendedId(EntriesColumns.ENTRIES_URI, c.getLong(0)))) {
                return BitmapFactory.decodeStream(in).getWidth();
            }
        }
    }

    private String channelColumn(String feedUrl, String column) {
        try (Cursor c = resolver.query(ChannelsColumns.CHANNELS_URI, new String[] { column }, "link=?", new String[] { feedUrl }, null)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    @Test
    public void refreshStoresRssAndAtomFeedsOnce() throws Exception {
        // Requests to the example hosts reach StandInServer, which serves the /feedsite test
        // resources.
        StandInServer server = StandInServer.start(new File(getClass().getResource("/feedsite").toURI()));
        server.useAsProxy();
        try {
            String rss = "http://news.example/rss.xml";
            String atom = "http://video.example/feeds/uploads";
            String before = DateUtil.defaultDate();
            // The RSS feed is read without media and the Atom feed with it, both with thumbnails.
            assertEquals(RssService.RESULT_DONE, refresh(rss, false));
            assertEquals(RssService.RESULT_DONE, refresh(atom, true));

            List<String> news = entries(rss);
            assertEquals("First|http://news.example/1|Only encoded|2012-04-30T08:00:00Z||", news.get(0));
            assertEquals("Second|http://news.example/2|Two bold|2012-05-01T10:30:00Z||http://img.example/t.png", news.get(1));
            // An item with no date gets a pubdate no earlier than before, compared as text, so it
            // sorts after the 2012 items. Clip C below is likewise checked only up to its date.
            assertTrue(news.get(2).startsWith("Undated|http://news.example/0|No date|"));
            assertTrue(news.get(2).split("\\|")[3].compareTo(before) >= 0);
            assertEquals(3, news.size());
            // 16 is the decoded width of the fetched thumbnail, read back through the provider.
            assertEquals(16, thumbnailWidth("Second"));

            List<String> videos = entries(atom);
            assertEquals("Clip B|http://video.example/watch?v=b|About B|2012-06-13T08:00:00Z|http://video.example/v/b|", videos.get(0));
            assertEquals("Clip A|http://video.example/watch?v=a|About A|2012-06-14T16:20:11Z|http://video.example/v/a|http://img.example/t.png",
                    videos.get(1));
            assertEquals("Clip D|https://video.example/watch?v=d|About D|2012-06-15T00:00:00Z|https://video.example/v/d|",
                    videos.get(2));
            assertTrue(videos.get(3).startsWith("Clip C|http://video.example/clips/watch?v=c|About C|"));
            assertEquals(4, videos.size());
            assertEquals(16, thumbnailWidth("Clip A"));
            // last_update is written only after a parse that ends on an /rss or Atom root.
            assertNotNull(channelColumn(atom, "last_update"));

            // Running both feeds a second time must leave the lists unchanged, since the provider
            // refuses a link already stored for the channel, and must post no toast.
            assertEquals(RssService.RESULT_DONE, refresh(rss, false));
            assertEquals(RssService.RESULT_DONE, refresh(atom, true));
            assertEquals(news, entries(rss));
            assertEquals(videos, entries(atom));
            assertNull(ShadowToast.getLatestToast());
        } finally {
            server.stop();
        }
    }

    @Test
    public void failedRefreshToastsTheReasonAndStoresNothing() throws Exception {
        int closedPort;
        // Binding port 0 picks a free port, which is closed again at once, so the connect is
        // refused and RssService reports no answer.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        String silent = "http://127.0.0.1:" + closedPort + "/feed.xml";
        assertEquals(RssService.RESULT_FAILED, refresh(silent, true));
        assertEquals("The feed at " + silent + " did not answer.", ShadowToast.getTextOfLatestToast());
        assertTrue(entries(silent).isEmpty());
        // The channel row exists, added by findOrAddChannel, but a failed refresh returns before
        // setting its last_update.
        assertNull(channelColumn(silent, "last_update"));

        StandInServer server = StandInServer.start(new File(getClass().getResource("/feedsite").toURI()));
        server.useAsProxy();
        try {
            // An image and a missing path: whether the parse fails or the status is not 200,
            // refresh returns feed_not_a_feed and nothing is stored.
            for (String notFeed : new String[] { "http://img.example/t.png", "http://img.example/missing.xml" }) {
                assertEquals(RssService.RESULT_FAILED, refresh(notFeed, true));
                assertEquals(notFeed + " did not give a feed.", ShadowToast.getTextOfLatestToast());
                assertTrue(entries(notFeed).isEmpty());
            }
        } finally {
            server.stop();
        }
    }

    /**
     * Returns null when the provider refuses the row, as for a link already stored in the same
     * channel.
     */
    private Uri insertEntry(long channel, String link, String pubdate) {
        ContentValues values = new ContentValues();
        values.put("channel_id", channel);
        values.put("link", link);
        values.put("pubdate", pubdate);
        return resolver.insert(EntriesColumns.ENTRIES_URI, values);
    }

    /**
     * Writes three bytes through the entry URI, then returns the file the provider keeps them in,
     * taken from the _data column.
     */
    private File writeThumbnail(Uri entry) throws Exception {
        try (OutputStream out = resolver.openOutputStream(entry, "w")) {
            out.write(new byte[] { 1, 2, 3 });
        }
        try (Cursor c = resolver.query(entry, new String[] { "_data" }, null, null, null)) {
            c.moveToFirst();
            return new File(c.getString(0));
        }
    }

    @Test
    public void providerStoresEntriesOncePerChannelWithThumbnailFiles() throws Exception {
        Uri entry = insertEntry(1, "http://a/1", "2012-01-01T00:00:00Z");
        // The first notification after an insert is on ENTRIES_URI itself.
        assertEquals(EntriesColumns.ENTRIES_URI, shadowOf(resolver).getNotifiedUris().get(0).uri);
        // The same link is refused in channel 1 but accepted in channel 2, so links are unique per
        // channel only.
        assertNull(insertEntry(1, "http://a/1", "2012-01-02T00:00:00Z"));
        assertNotNull(insertEntry(2, "http://a/1", "2012-01-02T00:00:00Z"));

        File file = writeThumbnail(entry);
        assertTrue(file.getPath().startsWith(RuntimeEnvironment.getApplication().getExternalCacheDir().getPath()));
        try (InputStream in = resolver.openInputStream(entry)) {
            assertEquals(3, in.readAllBytes().length);
        }
        try (Cursor c = resolver.query(EntriesColumns.ENTRIES_LIST_URI, null, "channel_id=?", new String[] { "1" }, null)) {
            assertEquals(1, c.getCount());
        }

        ContentValues read = new ContentValues();
        read.put("has_been_read", 1);
        // Deleting the row also deletes its thumbnail file.
        assertEquals(1, resolver.update(entry, read, null, null));
        assertEquals(1, resolver.delete(entry, null, null));
        assertFalse(file.exists());
        // Only the channel-2 entry from above is left, so deleting everything removes exactly 1
        // row.
        assertEquals(1, resolver.delete(EntriesColumns.ENTRIES_URI, null, null));
    }

    @Test
    public void helperKeepsTheNewest100OfAChannelPast200() throws Exception {
        long big = RssService.findOrAddChannel(resolver, "http://big");
        long small = RssService.findOrAddChannel(resolver, "http://small");
        List<Uri> added = new ArrayList<>();
        // 210 entries with pubdates one second apart; i = 209 gives 00:03:29, the newest.
        for (int i = 0; i < 210; i++) {
            added.add(insertEntry(big, "http://a/" + i, String.format("2012-01-01T00:%02d:%02dZ", i / 60, i % 60)));
        }
        for (int i = 0; i < 5; i++) {
            insertEntry(small, "http://b/" + i, "2012-01-01T00:00:00Z");
        }
        File oldest = writeThumbnail(added.get(0));
        File newest = writeThumbnail(added.get(209));

        // Constructing and closing the helper is enough to prune. 210 is past 200, so the 110
        // oldest rows go and entry 110 becomes the oldest kept; its title reads null because
        // insertEntry sets none.
        new RssFeedDbHelper(RuntimeEnvironment.getApplication()).close();

        List<String> kept = entries("http://big");
        assertEquals(100, kept.size());
        assertTrue(kept.get(0).startsWith("null|http://a/110|"));
        // Pruned rows lose their thumbnail files while kept rows keep theirs, and the 5-entry
        // channel is left untouched.
        assertFalse(oldest.exists());
        assertTrue(newest.exists());
        assertEquals(5, entries("http://small").size());
    }

    @Test
    public void datesAreNormalizedToSortableUtcText() {
        // Each form becomes yyyy-MM-ddTHH:mm:ssZ in UTC: 12:30 at +0200 is 10:30, 10:30 EST is
        // 15:30, fractions of a second drop, and a bare date becomes midnight.
        assertEquals("2012-05-01T10:30:00Z", DateUtil.normalize("Tue, 01 May 2012 12:30:00 +0200"));
        assertEquals("2012-05-01T10:30:00Z", DateUtil.normalize(" 1 May 2012 10:30 GMT"));
        assertEquals("2012-05-01T15:30:00Z", DateUtil.normalize("Tue, 01 May 2012 10:30:00 EST"));
        assertEquals("2012-05-01T10:30:00Z", DateUtil.normalize("2012-05-01T10:30:00.123456Z"));
        assertEquals("2012-05-01T10:30:00Z", DateUtil.normalize("2012-05-01T12:30:00+0200"));
        assertEquals("2012-05-01T10:30:00Z", DateUtil.normalize("2012-05-01T12:30+02:00"));
        assertEquals("2012-05-01T00:00:00Z", DateUtil.normalize("2012-05-01"));
        // Text that is not a date, or a date with month 13, normalizes to the empty string.
        assertEquals("", DateUtil.normalize("yesterday"));
        assertEquals("", DateUtil.normalize("2012-13-45"));
        // 23:59 on Apr 30 at -0900 is 08:59 on May 1 in UTC, so its text sorts after 01:00 that
        // day.
        assertTrue(DateUtil.normalize("Mon, 30 Apr 2012 23:59:00 -0900").compareTo(DateUtil.normalize("2012-05-01T01:00:00Z")) > 0);
        assertEquals(1335868200000L, DateUtil.parse("2012-05-01T10:30:00Z").getTime());
        // parse accepts only the full normalized form, not a bare date that normalize would take.
        assertNull(DateUtil.parse("2012-05-01"));

        Locale locale = Locale.getDefault();
        // With a German default, the true flag formats in the default locale and the false flag
        // does not; the old default is restored so other tests are unaffected.
        Locale.setDefault(Locale.GERMANY);
        try {
            Date may = DateUtil.parse("2012-05-01T10:30:00Z");
            assertEquals("May", DateFormatCache.getDateFormat("MMMM", false).format(may));
            assertEquals("Mai", DateFormatCache.getDateFormat("MMMM", true).format(may));
        } finally {
            Locale.setDefault(locale);
        }
    }
}
