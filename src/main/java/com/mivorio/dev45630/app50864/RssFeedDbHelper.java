/*
 * SQLite helper for the rssfeed.db database, schema version 2, with a channel table and an entry
 * table. Constructing it opens the writable database, which runs onCreate or onUpgrade as needed.
 * It then trims each channel with more than 200 entries down to its 100 newest by pubdate,
 * deleting the files named in the removed rows' _data column. Upgrading from version 1 adds the
 * media_link column. Any other upgrade drops both tables, empties the external cache directory and
 * recreates the tables.
 */
package com.mivorio.dev45630.app50864;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.os.Environment;

import java.io.File;

final class RssFeedDbHelper extends SQLiteOpenHelper
{	
	RssFeedDbHelper(Context context) {
		super(context, "rssfeed.db", null, 2);
		
		// Runs on every construction, on the caller's thread; the getWritableDatabase call inside
		// it triggers creation or upgrade first.
		purgeOldEntries();
	}
	
	@Override
	public final void onCreate(SQLiteDatabase db) {
		
		final StringBuilder queryBuilder = new StringBuilder();
        
        queryBuilder.append("CREATE TABLE ");
        queryBuilder.append("rssfeed_channel");        
        queryBuilder.append(" (");
        queryBuilder.append(ChannelsColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT");
        queryBuilder.append(", ");
        // UNIQUE on title and on link means inserts reject a second channel that repeats either
        // the title or the link.
        queryBuilder.append("title TEXT UNIQUE");
        queryBuilder.append(",");
        queryBuilder.append("link TEXT UNIQUE");
        queryBuilder.append(",");
        queryBuilder.append("last_update TEXT");
        
        queryBuilder.append(");");
        
        db.execSQL(queryBuilder.toString());
		
        queryBuilder.delete(0,queryBuilder.length());
        
        queryBuilder.append("CREATE TABLE ");
        queryBuilder.append("rssfeed_entry");        
        queryBuilder.append(" (");
        queryBuilder.append(EntriesColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT");
        queryBuilder.append(", ");
        // Holds a rssfeed_channel _id by value only; no foreign key is declared.
        queryBuilder.append("channel_id INTEGER");
        queryBuilder.append(",");
        queryBuilder.append("title TEXT");
        queryBuilder.append(",");
        queryBuilder.append("description TEXT");
        queryBuilder.append(",");        
        queryBuilder.append("summary TEXT");
        queryBuilder.append(",");        
        queryBuilder.append("content TEXT");
        queryBuilder.append(",");        
        queryBuilder.append("link TEXT");
        queryBuilder.append(",");
        queryBuilder.append("pubdate TEXT");
        queryBuilder.append(",");
        queryBuilder.append("updated TEXT");
        queryBuilder.append(",");
        queryBuilder.append("author TEXT");
        queryBuilder.append(",");
        queryBuilder.append("thumb TEXT");
        queryBuilder.append(",");
        // SQLite has no boolean type; this declared type gives the column numeric affinity, so
        // values are stored as numbers such as 0 and 1.
        queryBuilder.append("has_been_read boolean");
        queryBuilder.append(",");
        queryBuilder.append("media_link TEXT");
        queryBuilder.append(",");
        // Path of a file kept for the entry; purgeOldEntries deletes that file before it removes
        // the row.
        queryBuilder.append("_data TEXT");
        
        queryBuilder.append(");");
        
        db.execSQL(queryBuilder.toString());
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
		assert newVersion == 2;
		
		// Version 1 lacked media_link; adding the column keeps existing channels and entries.
		if (oldVersion == 1 && newVersion == 2) {
			
			try {
				// An SQLException, for example when the column already exists, is swallowed so the
				// upgrade still completes.
				db.execSQL("ALTER TABLE rssfeed_entry ADD COLUMN media_link TEXT");				
			}
			catch (SQLException e) {				
			}		
		}
		else {
		
			// Any other version path discards all stored feeds and rebuilds the schema from
			// scratch.
			db.execSQL("DROP TABLE IF EXISTS rssfeed_channel");
	        db.execSQL("DROP TABLE IF EXISTS rssfeed_entry");
	        
		    deleteCachedFiles();
	        
	        onCreate(db);	
		}			
	}
	
	private static void deleteCachedFiles() {
				
		// Cache directory under external storage for this package. Plain files in it are deleted,
		// while subdirectories go only if they are empty, because File.delete fails on a non-empty
		// directory.
		final String filesLocation = Environment.getExternalStorageDirectory() + "/Android/data/com.mivorio.dev45630.app50864/cache";
		final File filesDirectory = new File(filesLocation);
		
		if (filesDirectory.isDirectory()) {

		    String[] children = filesDirectory.list();
		    
		    for (int i = 0; i < children.length; i++) {
		        new File(filesDirectory, children[i]).delete();
		    }
		}		
	}
	
	private void purgeOldEntries() {			
		
		Cursor channelsCursor = null;
		Cursor entriesCursor = null;	
		
		final SQLiteDatabase db = getWritableDatabase();	
			
		channelsCursor = db.rawQuery("SELECT * FROM rssfeed_channel", null);
		
		if (channelsCursor != null && channelsCursor.moveToFirst()) {
			do {
				
				final long channelId = channelsCursor.getLong(0);
				
				// Column 0 of SELECT * is _id, the first column created, so channelId is this
				// channel's key.
				final SQLiteStatement countStatement = db.compileStatement("SELECT COUNT(*) FROM rssfeed_entry WHERE channel_id=" + channelId);
				final long channelCount = countStatement.simpleQueryForLong();
				countStatement.close();

				// Trimming starts above 200 entries and cuts down to 100, so cleanup runs in
				// batches instead of after every new entry; for example, 250 entries lose their
				// 150 oldest.
				if (channelCount > 200) {				
					
					// In SQLite, LIMIT -1 OFFSET 100 selects every row after the first 100, that
					// is, all but the 100 newest by pubdate. pubdate is TEXT, so the ordering is
					// by string comparison.
					entriesCursor = db.rawQuery("SELECT * FROM rssfeed_entry WHERE _id in( SELECT _id FROM rssfeed_entry WHERE channel_id=" + channelId + " ORDER BY pubdate DESC LIMIT -1 OFFSET 100)", null);
									
					if (entriesCursor.moveToFirst()) {																			
						 
						do {
							// getColumnIndex returns -1 if the cursor has no _data column; the
							// table built by onCreate includes it.
							int columnIndex = entriesCursor.getColumnIndex("_data");
					        
							if (columnIndex != -1) {	    									
								String path = entriesCursor.getString(columnIndex);										
								File file = new File(path);
								
								if (file.exists()) {
									file.delete();
								}
							}
						} while (entriesCursor.moveToNext());											
					}						
					// Closed once per trimmed channel, because the variable is reused for the next
					// channel.
					entriesCursor.close();
					
	    			// Uses the same subquery as the select above, so exactly the rows whose files
	    			// were just deleted are removed. Files go first, while their paths can still
	    			// be read.
	    			db.execSQL("DELETE FROM rssfeed_entry WHERE _id in( SELECT _id FROM rssfeed_entry WHERE channel_id=" + channelId + " ORDER BY pubdate DESC LIMIT -1 OFFSET 100)");
				}					
			}
			while (channelsCursor.moveToNext());
		}
		
		if (channelsCursor != null)
			channelsCursor.close();
		
		if (entriesCursor != null)
			entriesCursor.close();							
	}
}
