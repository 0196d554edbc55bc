package com.mivorio.dev45630.app50864;

import android.app.IntentService;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;

import com.feed.parser.FeedParser;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.xml.sax.SAXException;

/**
 * Refreshes one feed (RSS 2.0 or Atom) into its channel's entries, one request at a time on the
 * service's worker thread. A failure is told to the user by a toast.
 */
public final class RssService extends IntentService
{
	public static final String EXTRA_FEED_URL = "feed_url";
	public static final String EXTRA_THUMBNAILS = "thumbnails";
	public static final String EXTRA_MEDIA = "media";
	/** Optional ResultReceiver; it gets RESULT_DONE or RESULT_FAILED when the refresh ends. */
	public static final String EXTRA_RECEIVER = "receiver";
	public static final int RESULT_DONE = 1;
	public static final int RESULT_FAILED = 2;

	public RssService() {
		super("RssService");
	}

	/** The _id of the channel row of this feed address; the row is added when missing. */
	public static long findOrAddChannel(ContentResolver resolver, String feedUrl) {
		final Cursor cursor = resolver.query(ChannelsColumns.CHANNELS_URI, new String[] { ChannelsColumns._ID },
				"link=?", new String[] { feedUrl }, null);
		try {
			if (cursor.moveToFirst()) {
				return cursor.getLong(0);
			}
		} finally {
			cursor.close();
		}
		final ContentValues values = new ContentValues();
		values.put("link", feedUrl);
		final Uri uri = resolver.insert(ChannelsColumns.CHANNELS_URI, values);
		// No row means another refresh added it meanwhile.
		return uri != null ? ContentUris.parseId(uri) : findOrAddChannel(resolver, feedUrl);
	}

	@Override
	protected final void onHandleIntent(Intent intent) {
		final String feedUrl = intent.getStringExtra(EXTRA_FEED_URL);
		final ResultReceiver receiver = intent.getParcelableExtra(EXTRA_RECEIVER);
		int failure;
		try {
			failure = refresh(feedUrl, intent.getBooleanExtra(EXTRA_THUMBNAILS, false), intent.getBooleanExtra(EXTRA_MEDIA, false));
		} catch (IOException e) {
			failure = R.string.feed_no_answer;
		}
		if (failure != 0) {
			new Handler(Looper.getMainLooper()).post(new ToastRunnable(this, getString(failure, feedUrl)));
		}
		if (receiver != null) {
			receiver.send(failure == 0 ? RESULT_DONE : RESULT_FAILED, null);
		}
	}

	/** 0 when the feed was read, else the string of what went wrong; IOException when no answer came. */
	private int refresh(String feedUrl, boolean thumbnails, boolean media) throws IOException {
		final ContentResolver resolver = getContentResolver();
		final long channelId = findOrAddChannel(resolver, feedUrl);

		// The RSS and the Atom handlers differ from the root on, so only those of the feed's
		// kind are called.
		final ArrayList handlers = new ArrayList();
		final RssItemBuilder builder = new RssItemBuilder();
		builder.addItemFields(handlers, new RssItemMapping(media), thumbnails, media);
		builder.addItemFields(handlers, new AtomItemMapping(), thumbnails, media);

		final HttpURLConnection connection = (HttpURLConnection) new URL(feedUrl).openConnection();
		connection.setConnectTimeout(15000);
		connection.setReadTimeout(30000);
		try {
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return R.string.feed_not_a_feed;
			}
			final InputStream in = new BufferedInputStream(connection.getInputStream());
			final String root = FeedParser.parse(in, handlers, new FeedItemWriter(resolver, channelId));
			in.close();
			if (!root.equals("/rss") && !root.equals(AtomItemMapping.FEED)) {
				return R.string.feed_not_a_feed;
			}
		} catch (SAXException e) {
			return R.string.feed_not_a_feed;
		} finally {
			connection.disconnect();
		}

		final ContentValues values = new ContentValues();
		values.put("last_update", DateUtil.defaultDate());
		resolver.update(ChannelsColumns.CHANNELS_URI, values, ChannelsColumns._ID + "=?",
				new String[] { String.valueOf(channelId) });
		return 0;
	}
}
