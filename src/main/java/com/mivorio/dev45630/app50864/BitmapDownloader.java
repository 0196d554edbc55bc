package com.mivorio.dev45630.app50864;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

/**
 * Blocking fetch of bitmap from URL.  Always called from a worker thread.
 */
public class BitmapDownloader {
	private static final String TAG = BitmapDownloader.class.getName();
  public static Bitmap fetchBitmap(String url) { 
	
	
    return downloadBitmap(url);
  }

  /**
   * Returns null on a malformed URL, an I/O error, or data BitmapFactory cannot decode.
   */
  private static Bitmap downloadBitmap(String url) {

		Bitmap bmp = null;
		InputStream in = null;
		SkipFullyInputStream in2 = null;
		try {
			URL url2 = new URL(url);
			URLConnection con = url2.openConnection();
			con.connect();
			in = con.getInputStream();
			
			// Wrap the stream so that skip() skips the full requested count.
			in2 = new SkipFullyInputStream(in);
			bmp = BitmapFactory.decodeStream(in2);
			 
		} catch (MalformedURLException e) {
			// Do nothing -- just return null
		} catch (IOException e) {
			// Do nothing -- just return null
		} finally {
			// A close failure is swallowed, and any bitmap already decoded is still returned.
			try {
				if (in != null)
					in.close();
				if (in2 != null)
					in2.close();
			} catch (IOException e1) {
				// Do nothing -- just let null be returned
			}
		}
		return bmp;
  }

}
