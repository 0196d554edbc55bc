/*
 * Background loader for one entry thumbnail. doInBackground opens the entry's content URI through
 * the adapter context's content resolver and decodes it to a Bitmap. onPostExecute, on the UI
 * thread, caches any result in RssEntryAdapter.thumbnailCache and updates the ImageView only if
 * the view still carries this task as its tag. A failed decode shows the default feed drawable.
 */
package com.mivorio.dev45630.app50864;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;

final class ThumbnailLoadTask extends AsyncTask
{
	final RssEntryAdapter adapter;
	/**
	 * Weak, so a pending task doesn't keep a scrolled-away row's ImageView alive.
	 */
	private final WeakReference viewRef;
	private Uri uri;		
	
	private Bitmap loadBitmap(Uri ... uri) {
							
		Bitmap bitmap = null;
		// Stored for onPostExecute, which keys the cache with it; only the first URI is used.
		this.uri = uri[0];
		
		// Both streams close when the block ends, whether or not decoding throws.
		try (InputStream innerStream = adapter.context.getContentResolver().openInputStream(this.uri);
				BufferedInputStream bin = new BufferedInputStream(innerStream,4096)) {
			
			// decodeStream returns null for data it can't decode, and any exception also leaves
			// bitmap null.
			bitmap = BitmapFactory.decodeStream(bin);
		} catch (Exception e) {
		}
		
		return bitmap;
    }
	
	@Override
	protected final void onPostExecute(Object result) {	
				
		Bitmap bitmap = (Bitmap)result; 
		
		if (bitmap != null)	{			
			// Cached even when the view has been reused, so a later bindView for this entry finds
			// it without loading again.
			RssEntryAdapter.thumbnailCache.put(uri.toString(),new SoftReference(bitmap));
		}

		if (viewRef != null) {
			final ImageView image = (ImageView)viewRef.get();
			
			if (image != null) {					
				ThumbnailLoadTask task = (ThumbnailLoadTask)image.getTag();
				// Change bitmap only if this process is still associated with it
				if (this == task) {
					if (bitmap != null) {							
						image.setImageBitmap(bitmap);
					}
					else {
						image.setImageResource(R.drawable.rss_feed_default);
					}
					
					// Clears the tag so the view no longer counts as waiting on a load.
					image.setTag(null);
				}
			}	
		}
	}		
			
	@Override
	protected final Object doInBackground(Object[] params) {
		return loadBitmap((Uri[])params);
	}
	
	public ThumbnailLoadTask(RssEntryAdapter entryAdapter,ImageView image) {
		super();
		adapter = entryAdapter;
		viewRef = new WeakReference(image);
	}
}
