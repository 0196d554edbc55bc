/*
 * Serves channel and entry rows to content resolver calls from the database of RssFeedDbHelper.
 * Each call maps its URI to a code through match, which picks the table; for entries/# the id from
 * the path is put in front of the caller's selection and arguments. Writes that change rows notify
 * the table's URI, which every query cursor watches. Thumbnail paths are set by insert, their
 * files removed by delete and opened by openFile.
 */
package com.mivorio.dev45630.app50864;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Channels and their entries, over RssFeedDbHelper. entries/# also stands for the entry's
 * thumbnail file, whose path the row keeps in _data; entrieslist reads the entries like entries.
 */
public final class RSSFeedProvider extends ContentProvider
{
	private static final String AUTHORITY = "com.mivorio.dev45630.app50864.provider.RSSFeed";
	private static final int CHANNELS = 1;
	private static final int ENTRIES = 2;
	private static final int ENTRY = 3;
	private static final int ENTRIES_LIST = 4;
	/**
	 * entries/# matches only a numeric last segment, so entries/abc gives NO_MATCH and match
	 * throws.
	 */
	private static final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);

	static {
		matcher.addURI(AUTHORITY, "channels", CHANNELS);
		matcher.addURI(AUTHORITY, "entries", ENTRIES);
		matcher.addURI(AUTHORITY, "entries/#", ENTRY);
		matcher.addURI(AUTHORITY, "entrieslist", ENTRIES_LIST);
	}

	private RssFeedDbHelper helper;

	@Override
	public final boolean onCreate() {
		helper = new RssFeedDbHelper(getContext());
		return true;
	}

	private static int match(Uri uri) {
		final int code = matcher.match(uri);
		if (code == UriMatcher.NO_MATCH) {
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
		return code;
	}

	/**
	 * Every code but CHANNELS, entrieslist and entries/# included, uses rssfeed_entry.
	 */
	private static String table(int code) {
		return code == CHANNELS ? "rssfeed_channel" : "rssfeed_entry";
	}

	/** The URI whose observers learn of a change to the code's table. */
	private static Uri tableUri(int code) {
		// A change to one entry notifies the same URI as a change to all entries.
		return code == CHANNELS ? ChannelsColumns.CHANNELS_URI : EntriesColumns.ENTRIES_URI;
	}

	private static String selection(int code, String selection) {
		if (code != ENTRY) {
			return selection;
		}
		// The caller's selection is bracketed after the id, e.g. "read=0 OR starred=1" becomes
		// "_id=? AND (read=0 OR starred=1)", so its OR cannot widen past the one row.
		return selection == null || selection.length() == 0 ? "_id=?" : "_id=? AND (" + selection + ")";
	}

	private static String[] selectionArgs(int code, Uri uri, String[] selectionArgs) {
		if (code != ENTRY) {
			return selectionArgs;
		}
		// The id comes first to fill the leading _id=? placeholder, e.g. entries/7 with arguments
		// {"0"} gives {"7", "0"}.
		final String[] id = new String[] { uri.getLastPathSegment() };
		return selectionArgs == null ? id : DatabaseUtils.appendSelectionArgs(id, selectionArgs);
	}

	@Override
	public final String getType(Uri uri) {
		switch (match(uri)) {
			case CHANNELS:
				return "vnd.android.cursor.dir/vnd.rssfeed.channel";
			case ENTRY:
				return "vnd.android.cursor.item/vnd.rssfeed.entry";
			default:
				return "vnd.android.cursor.dir/vnd.rssfeed.entry";
		}
	}

	@Override
	public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		final int code = match(uri);
		final Cursor cursor = helper.getReadableDatabase().query(table(code), projection,
				selection(code, selection), selectionArgs(code, uri, selectionArgs), null, null, sortOrder);
		// With the table URI set here, any notifying insert, update or delete on that table
		// reaches this cursor, whichever URI the write used.
		cursor.setNotificationUri(getContext().getContentResolver(), tableUri(code));
		return cursor;
	}

	/**
	 * An entry whose link its channel already holds is not stored again: the answer is then
	 * null, as for any row not stored. A stored entry's _data names its thumbnail file in the
	 * app's external cache folder, the one RssFeedDbHelper clears.
	 */
	@Override
	public final Uri insert(Uri uri, ContentValues values) {
		final int code = match(uri);
		if (code != CHANNELS && code != ENTRIES) {
			throw new IllegalArgumentException("Cannot insert into " + uri);
		}
		final SQLiteDatabase db = helper.getWritableDatabase();
		final String link = values.getAsString("link");
		// Only entries with a non-empty link are checked for a duplicate in the same channel.
		// Channels and entries without a link skip the check.
		if (code == ENTRIES && link != null && link.length() != 0 && DatabaseUtils.queryNumEntries(db, "rssfeed_entry",
				"channel_id=? AND link=?", new String[] { values.getAsString("channel_id"), link }) > 0) {
			return null;
		}
		final long id = db.insert(table(code), null, values);
		// SQLiteDatabase.insert gives -1 on failure, and the null answer then comes without a
		// notification.
		if (id == -1) {
			return null;
		}
		if (code == ENTRIES) {
			final ContentValues file = new ContentValues();
			// The path needs the new row id, so it is written by a second update, e.g. id 42 gives
			// thumb_42.jpg.
			file.put("_data", new File(getContext().getExternalCacheDir(), "thumb_" + id + ".jpg").getPath());
			db.update("rssfeed_entry", file, "_id=?", new String[] { String.valueOf(id) });
		}
		getContext().getContentResolver().notifyChange(tableUri(code), null);
		return Uri.withAppendedPath(tableUri(code), String.valueOf(id));
	}

	@Override
	public final int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		final int code = match(uri);
		final int count = helper.getWritableDatabase().update(table(code), values,
				selection(code, selection), selectionArgs(code, uri, selectionArgs));
		if (count > 0) {
			getContext().getContentResolver().notifyChange(tableUri(code), null);
		}
		return count;
	}

	/** Deleted entries take their thumbnail files with them. */
	@Override
	public final int delete(Uri uri, String selection, String[] selectionArgs) {
		final int code = match(uri);
		final SQLiteDatabase db = helper.getWritableDatabase();
		final String where = selection(code, selection);
		final String[] whereArgs = selectionArgs(code, uri, selectionArgs);
		// The _data paths are read with the same where clause before the delete, since the rows
		// cannot be found afterwards. Deleting channels touches no files.
		if (code != CHANNELS) {
			final Cursor cursor = db.query("rssfeed_entry", new String[] { "_data" }, where, whereArgs, null, null, null);
			while (cursor.moveToNext()) {
				new File(cursor.getString(0)).delete();
			}
			cursor.close();
		}
		final int count = db.delete(table(code), where, whereArgs);
		if (count > 0) {
			getContext().getContentResolver().notifyChange(tableUri(code), null);
		}
		return count;
	}

	/**
	 * The entry's thumbnail file, written by FeedItemWriter and read by ThumbnailLoadTask.
	 */
	@Override
	public final ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		// openFileHelper opens the path held in the row's _data column with the given mode.
		if (match(uri) != ENTRY) {
			throw new FileNotFoundException("No file for " + uri);
		}
		return openFileHelper(uri, mode);
	}
}
