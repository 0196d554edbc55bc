/*
 * Cursor adapter that fills RSS entry rows from an entries cursor. It uses a plain layout, or a
 * media layout with thumbnails when built with the constructor that takes an extra byte. newView
 * inflates a row and stores a RowHolder in its tag, and bindView reads that holder to set the
 * title, summary, relative date and thumbnail. Thumbnails come from a static map of
 * soft-referenced bitmaps keyed by entry URI. On a miss, a ThumbnailLoadTask is started and tagged
 * on the ImageView so stale results can be recognized. onContentChanged keeps the same entry at
 * the top of the list across a requery.
 */
package com.mivorio.dev45630.app50864;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.ref.SoftReference;
import java.text.DateFormat;
import java.util.Date;
import java.util.concurrent.ConcurrentHashMap;

public final class RssEntryAdapter extends CursorAdapter
{
	private final LayoutInflater inflater;
	
	private int rowLayout;
	/**
	 * Column indexes are resolved once in the constructor; getColumnIndexOrThrow makes
	 * construction fail if the cursor lacks any of these seven columns.
	 */
	private int idColumn;
	private int titleColumn;
	private int summaryColumn;
	private int linkColumn;
	private int contentColumn;
	private int pubDateColumn;
	private int thumbColumn;	
	private int titleViewId;
	private int descriptionViewId;
	private int dateViewId;
	/**
	 * Used only by onContentChanged to keep the scroll position; if it is null, that step is
	 * skipped.
	 */
	private ListView listView;
	/**
	 * True when a header row sits before the entries; onContentChanged subtracts one list position
	 * for it.
	 */
	private boolean hasHeader;
	private int thumbnailViewId;
	/**
	 * Set only by the media constructor; while false, no thumbnail view is looked up or bound.
	 */
	private boolean showThumbnails = false;
	
	/**
	 * Shared transparent drawable returned for every inline image in title HTML.
	 */
	static ColorDrawable placeholderDrawable = new ColorDrawable(Color.TRANSPARENT);
	Context context;
	/**
	 * Process-wide map from entry URI string to a SoftReference holding a Bitmap, so the VM can
	 * reclaim bitmaps under memory pressure. bindView drops entries that were cleared, and
	 * ThumbnailLoadTask adds entries from onPostExecute.
	 */
	static final ConcurrentHashMap thumbnailCache = new ConcurrentHashMap(15);
	
	public RssEntryAdapter(Context context,Cursor c,ListView list,boolean showHeader) {
		
		// autoRequery is true, so the adapter observes the cursor and calls onContentChanged when
		// its data changes.
		super(context, c,true);
		
		this.context = context;
		
		inflater = LayoutInflater.from(context);
		
		rowLayout = R.layout.rss_entry_row;
		idColumn = c.getColumnIndexOrThrow("_id");
		titleColumn = c.getColumnIndexOrThrow("title");
		summaryColumn = c.getColumnIndexOrThrow("summary");
		linkColumn = c.getColumnIndexOrThrow("link");
		contentColumn = c.getColumnIndexOrThrow("content");
		pubDateColumn = c.getColumnIndexOrThrow("pubdate");
		thumbColumn = c.getColumnIndexOrThrow("thumb");
		titleViewId = R.id.entry_title;
		descriptionViewId = R.id.entry_description;
		dateViewId = R.id.entry_date;
		listView = list;
		hasHeader = showHeader;
	}
	
	/**
	 * Media variant: it reads the same columns but inflates the media row layout and turns
	 * thumbnails on.
	 */
	public RssEntryAdapter(Context context,Cursor c,ListView list,boolean showHeader, byte MEDIA) {
		
		super(context, c,true);
		
		this.context = context;
		
		inflater = LayoutInflater.from(context);
		
		rowLayout = R.layout.rss_media_entry_row;
		idColumn = c.getColumnIndexOrThrow("_id");
		titleColumn = c.getColumnIndexOrThrow("title");
		summaryColumn = c.getColumnIndexOrThrow("summary");
		linkColumn = c.getColumnIndexOrThrow("link");
		contentColumn = c.getColumnIndexOrThrow("content");
		pubDateColumn = c.getColumnIndexOrThrow("pubdate");
		thumbColumn = c.getColumnIndexOrThrow("thumb");
		titleViewId = R.id.entry_title;
		descriptionViewId = R.id.entry_description;
		dateViewId = R.id.entry_date;
		thumbnailViewId = R.id.thumbnail;
		showThumbnails = true;
		listView = list;
		hasHeader = showHeader;
	}
	
	/**
	 * Passed to Html.fromHtml for titles, so each img tag gets the placeholder drawable instead of
	 * a fetched image.
	 */
	static Html.ImageGetter imageGetter = new PlaceholderImageGetter();
	
    @Override
    public final View newView(Context context, Cursor cursor,ViewGroup parent) {
    	
    	// attachToRoot is false because the ListView adds the row itself; parent only supplies
    	// layout params.
    	final View view = inflater.inflate(rowLayout, parent, false);
    	        
    	if (view != null) {
    		
    		// Child views are looked up once here, so bindView needs no findViewById calls when
    		// recycled rows are rebound while scrolling.
    		final RowHolder holder = new RowHolder();
    		
    		holder.titleView = (TextView)view.findViewById(titleViewId);
    		holder.summaryView = (TextView)view.findViewById(descriptionViewId);
    		holder.dateView = (TextView)view.findViewById(dateViewId);
    		
    		if (showThumbnails)
    			holder.thumbnailView = (ImageView)view.findViewById(thumbnailViewId);
    		else
    			holder.thumbnailView = null;
    		
    		// bindView depends on this tag; a row without a RowHolder is left unbound.
    		view.setTag(holder);
    	}
    	
		return view;
	}
	
    @Override
    public final void bindView(View view, Context context, Cursor cursor) {
    	
    	if (view != null && cursor != null) {
			
			final RowHolder holder = (RowHolder)view.getTag();
					
			if (holder != null) {
				
				// Recorded so onContentChanged can tell which entry was at the top of the list.
				holder.entryId = cursor.getInt(idColumn);								
								
				if (showThumbnails && holder.thumbnailView != null) {					
											
					// Clears any task tag from an earlier binding of this recycled view. A
					// still-running ThumbnailLoadTask for the old entry then no longer matches,
					// and it won't overwrite the new image.
					holder.thumbnailView.setTag(null);
					
					try {
												
						// This URI keys both the cache and the loader; for example, entry id 42
						// gives ENTRIES_URI with /42 appended.
						final Uri entryUri = ContentUris.withAppendedId(EntriesColumns.ENTRIES_URI,	cursor.getInt(idColumn));
						
						if (entryUri != null) {
							
							final String uri = entryUri.toString();
							Bitmap bitmap = null;
							
							// A cache hit may hold a SoftReference whose bitmap was already
							// reclaimed; that entry is removed and treated as a miss.
							final SoftReference softReference = (SoftReference)thumbnailCache.get(uri);

							if (softReference != null) {
								bitmap = (Bitmap)softReference.get();
								
								if (bitmap == null) {
									thumbnailCache.remove(uri);
								}
							}
							
							if (bitmap != null) {							
								
								holder.thumbnailView.setImageBitmap(bitmap);								
								holder.thumbnailView.setTag(null);						
							}
							else {
								
								// Only rows with a non-empty thumb value start a load. The task
								// opens the entry URI through the content resolver, not this thumb
								// string.
								String thumbUrl = cursor.getString(thumbColumn);
								
								if (thumbUrl != null && !thumbUrl.equals("")) {
								
									// Blanks the recycled image so the previous entry's picture
									// isn't shown while the load runs.
									holder.thumbnailView.setImageBitmap(null);
									
									final ThumbnailLoadTask task = new ThumbnailLoadTask(this,holder.thumbnailView);
									
									// Tagging the view with its task lets onPostExecute check that
									// it is still the latest request for this view.
									holder.thumbnailView.setTag(task);									
			
									task.execute(new Uri[]{entryUri});
								}
								else {
									// With no thumb value there is nothing to load, so the default
									// feed drawable is shown at once.
									holder.thumbnailView.setImageResource(R.drawable.rss_feed_default);
								}
			    			}
						}
					} catch (Exception e) {
					}									
				}
				
				if (holder.titleView != null) {
					
					final String entryTitle = cursor.getString(titleColumn);
					
					if (entryTitle != null) {
						// fromHtml renders markup and entities in titles, and replaces images with
						// the placeholder drawable.
						holder.titleView.setText(Html.fromHtml(entryTitle, imageGetter, null));
					}
					else
						holder.titleView.setText("");
				}
				
				if (holder.summaryView != null) {
					
					final String entrySummary = cursor.getString(summaryColumn);
					
					if (entrySummary != null) {
						
						// The summary is hidden when it is empty or identical to the title, so the
						// same text isn't shown twice.
						if (entrySummary.equals(cursor.getString(titleColumn)) || entrySummary.equals(""))
							holder.summaryView.setVisibility(View.GONE);
						else {
							// Only leading whitespace is stripped; for example, a newline and two
							// spaces before "Hello " leave "Hello ".
							holder.summaryView.setText(entrySummary.replaceAll("^\\s+", ""));
							
							// Visibility is restored because a recycled row may have been hidden
							// for an earlier entry.
							if (holder.summaryView.getVisibility() != View.VISIBLE)
								holder.summaryView.setVisibility(View.VISIBLE);
						}
					}
					else {
						holder.summaryView.setVisibility(View.GONE);
					}
				}
				
				if (holder.dateView != null) {
					
					final String updatedValue = cursor.getString(pubDateColumn);
			    	
			    	if (updatedValue != null && !updatedValue.equals("")) {
			    		
			    		// A null result from DateUtil.parse leaves the date view empty.
			    		final Date updatedDate =  DateUtil.parse(updatedValue);
			    		final Date nowDate = new Date();
								    		
			    		if (updatedDate != null) {			    			
							
			    			String dateString = "";
			    			
			    			if (this.context != null) {
			    			
				    			// A negative difference, meaning a future date, skips every
				    			// relative form and falls through to the absolute date below.
				    			final long difference = nowDate.getTime() - updatedDate.getTime();
				    			
				    			if (difference >= 0) {
				    				// The limits are int products; the largest, three days, is
				    				// 259,200,000 ms, well inside int range.
				    				if (difference < 1000 * 60) {				    					
				    					final long seconds = difference / 1000;														    				
										// The same count picks the plural form and fills the
										// format; for example, 45,500 ms gives 45 seconds by
										// integer division.
										dateString = this.context.getResources().getQuantityString(R.plurals.seconds_ago, (int)seconds, seconds);										    									    				
				    				}
				    				else if (difference < 1000 * 60 * 60) {				    					
				    					// For example, 150,000 ms gives 2 minutes; the extra 30
				    					// seconds are dropped.
				    					final long minutes = difference / (1000 * 60);
				    					if (minutes >= 0) {											    				
				    						dateString = this.context.getResources().getQuantityString(R.plurals.minutes_ago, (int)minutes, minutes);
				    					}
				    				}
				    				else if (difference < 1000 * 60 * 60 * 24) {				    					
				    					// For example, 5,400,000 ms, which is 90 minutes, gives 1
				    					// hour.
				    					final long hours = difference / (1000 * 60 * 60);
				    					if (hours >= 0) {										    				
				    						dateString = this.context.getResources().getQuantityString(R.plurals.hours_ago, (int)hours, hours);
				    					}
				    				}
				    				else if (difference < 1000 * 60 * 60 * 24 * 3) {    					
				    					
				    					// Between one and three days the count is 1 or 2; for
				    					// example, 1.5 days gives 1. The short time of day is
				    					// appended.
				    					final long days = difference / (1000 * 60 * 60 * 24);
				    					
				    					if (days >= 0) {
				    						dateString = this.context.getResources().getQuantityString(R.plurals.days_ago, (int)days, days) + " - " + DateFormat.getTimeInstance(DateFormat.SHORT).format(updatedDate);
				    					}
				    				}
				    			}
			    			}
			    			
			    			// An empty string here means no relative form applied: the entry is
			    			// three days old or more, dated in the future, or there is no context.
			    			// The medium date plus the short time is used instead.
			    			if (dateString.equals(""))
			    				dateString = DateFormat.getDateInstance(DateFormat.MEDIUM).format(updatedDate) + " - " + DateFormat.getTimeInstance(DateFormat.SHORT).format(updatedDate);	
			    			
			    			holder.dateView.setText(dateString);
			    		}
			    		else
			    			holder.dateView.setText("");								    		
			    	}
			    	else
			    		holder.dateView.setText("");
				}
			}		
    	}
    }
    
    @Override
    protected final void onContentChanged() {

    	// Remember the entry shown at the top before the cursor is requeried
    	
    	int firstVisibleEntryId = -1;
    	// Counted in adapter rows, so the header is subtracted below; it stays 0 when there is no
    	// list.
    	int firstVisiblePosition = 0;

    	if (listView != null) {
			
			firstVisiblePosition = listView.getFirstVisiblePosition();
			
			// With a header, list position 0 is the header; for example, list position 5 is
			// adapter row 4.
			if (hasHeader)
	    		firstVisiblePosition--;
	    	
	    	// A negative value means the header itself is at the top, so no entry id is recorded
	    	// and the position isn't restored.
	    	if (firstVisiblePosition >= 0) {
	    	
	    		// Child 0 is the topmost visible row, whose holder carries the entry id that was
	    		// bound last.
	    		final View firstVisibleChild = listView.getChildAt(0);
	    		
	    		if (firstVisibleChild != null) {	    		
		    		RowHolder tag = (RowHolder)firstVisibleChild.getTag();
		    		if (tag != null) {
		    			firstVisibleEntryId = tag.entryId;
		    		}
	    		}
	    	}
		}    	
    	
    	// CursorAdapter requeries and refreshes here. The top entry had to be recorded before this
    	// call so it can be found again afterwards.
    	super.onContentChanged();
    	
    	// Now get the position of the cursor from before for the entry id
    	// (in case the cursor contents were enhanced or reduced). If we
    	// can find it, then set the same offset from the top.
    	
    	if (firstVisibleEntryId != -1 && listView != null) {
    		
    		Cursor cursor = getCursor();    	
    		
    		// Scans from the first row, counting the cursor position i until the remembered id is
    		// found. If the id is gone, the list stays where the requery left it.
    		if (cursor != null && !cursor.isClosed() && cursor.moveToFirst()) {    			
    			int i = 0;    			
    			do {
    				if (cursor.getInt(idColumn) == firstVisibleEntryId) {
    					
    					// An unchanged index means the entry didn't move, so no scroll is needed.
    					if (i != firstVisiblePosition) {
    					
	    					// Shifts by how far the entry moved. For example, suppose it was
	    					// adapter row 4 (list position 5 with a header) and is now found at
	    					// row 7, with the list still at position 5. Then newPosition = 7 - 4 +
	    					// 5 = 8, which is row 7 plus the header.
	    					final int newPosition = i - firstVisiblePosition + listView.getFirstVisiblePosition();
	    					final View firstChild = listView.getChildAt(0);
	    					// Keeps the pixel offset the top row had, so a partly scrolled-off row
	    					// stays partly scrolled.
	    					final int offset = firstChild != null ? firstChild.getTop() : 0;	    					
	    					listView.setSelectionFromTop(newPosition,offset);
    					}
    					
	    				break;
    				}
    				else
    					i++;
    			}
    			while (cursor.moveToNext());
    		}
    	}
    }
}
