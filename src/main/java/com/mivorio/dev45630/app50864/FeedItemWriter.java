/*
 * Collects one feed item's fields from parser callbacks through setField; save then fills gaps,
 * inserts the item as a row through the ContentResolver and stores a downsampled thumbnail image
 * for that row. reset clears the per-item fields and must run between items, because description
 * and content append and any field the next item does not set would otherwise carry over. The
 * feed-level base from feed_xmlbase survives reset and prefixes the first xmlbase of each item.
 */
package com.mivorio.dev45630.app50864;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public final class FeedItemWriter {
	
	// items
	private String title;
	private String link;
	private String description;
	private String content;
	private String pubDate;
	private String updated;
	private String thumb;
	private String encoded;
	private String mediaLink;
	private String xmlBase;
	/**
	 * save does nothing unless this is true; reset sets it.
	 */
	private boolean pending;

	// feed
	private String defaultDate;
	/**
	 * Feed-level base, set through feed_xmlbase and left untouched by reset.
	 */
	private String feedXmlBase;

	// config
	private ContentResolver resolver;
	private long channelId;

	FeedItemWriter ( ContentResolver resolver, long feedId ) {
		this.resolver = resolver;
		this.channelId = feedId;
		// defaultDate must be set before reset copies it into pubDate; save later compares pubDate
		// with it to tell whether a date was given.
		defaultDate = DateUtil.defaultDate();
		reset();
		feedXmlBase = "";
	}

	public final void reset () {
		title = "";
		link = "";
		mediaLink = "";
		thumb = "";
		description = "";
		content = "";
		pubDate = defaultDate;
		updated = "";
		encoded = "";
		xmlBase = "";
		pending = true;
	}

	public final void save () {
		if ( pending ) {
			// An empty description, and likewise an empty content, each take the encoded body when
			// one was set.
			if ( description == null || description.equals ("") ) {
				if ( encoded != null && !encoded.equals ("") ) {
					description = encoded;
				}
			}
			if ( content == null || content.equals ("") ) {
				if ( encoded != null && !encoded.equals ("") ) {
					content = encoded;
				}
			}
			// A pubDate still equal to the default means no pubdate arrived, so a non-empty
			// updated date is used instead.
			if ( pubDate.equals( defaultDate) ) {
				if ( updated != null && !updated.equals("") ) {
					pubDate = updated;
				}
			}

			// values
			ContentValues values = new ContentValues ();
			values.put( "title", title );
			values.put( "link", link );
			values.put( "media_link", mediaLink );
			values.put( "description", description );
			values.put( "content", content );
			values.put( "channel_id", channelId );
			values.put( "pubdate", pubDate );
			values.put( "updated", updated );
			values.put( "thumb", thumb );

			// feed summary
			String text = description;
			// The summary comes from description, or from content when description is empty; the
			// HTML is parsed and only the body text is kept.
			if ( text == null || text.equals("") ) {
				text = content;
			}
			Document doc = Jsoup.parse ( text );
			if ( doc == null ) {
				doc = Jsoup.parseBodyFragment( text );
			}
			if ( doc != null ) {
				text = doc.body().text();
			}
			// Summaries are cut to the first 300 characters, so a 1000-character text keeps
			// characters 0 to 299.
			int maxSummaryLength = 300;
			values.put ( "summary", text.length() > maxSummaryLength
					? text.substring( 0, maxSummaryLength )
					: text );

			// thumb
			Bitmap bitmap = null;
			if ( thumb != null && !thumb.equals ("") ) {
				try {
					// The image is fetched twice: the first stream only reads the dimensions and
					// is closed, then a fresh stream is decoded with the chosen options.
					InputStream is = (InputStream) new URL ( thumb ).getContent ();
					final BufferedInputStream boundsStream = new BufferedInputStream(is, 4096);
					BitmapFactory.Options bmo = new BitmapFactory.Options();
					bmo.inJustDecodeBounds = true;
					BitmapFactory.decodeStream(new FullySkippingInputStream(boundsStream), null, bmo);
					// Unknown dimensions (-1) set bmo to null, so the second pass decodes at full
					// size with default options.
					if ( bmo.outWidth != -1 && bmo.outHeight != -1 ) {
						// If width is nearer 100 pixels, height sets the sample size, and the
						// reverse. For 800x600: the height distance is 500 and the width distance
						// is 700, so sampleSize = 800/100 = 8 and inSampleSize = 2^floor(log2 8) =
						// 8, giving 100x75.
						boolean widthIsClosest = Math.abs( bmo.outHeight - 100 ) >= Math.abs( bmo.outWidth - 100 );
						int ratioTarget = 100;
						// Images with fewer than 40000 pixels in area are not downsampled. The
						// division above is integer division, so 250/100 gives 2.
						if ( bmo.outHeight * bmo.outWidth >= 200 * 200) {
							double sampleSize = widthIsClosest ?
									bmo.outHeight / ratioTarget :
									bmo.outWidth / ratioTarget;
							bmo.inSampleSize = ( int ) Math.pow ( 2d,
			            	  		Math.floor ( Math.log(sampleSize) / Math.log(2.0) ) );
						}
						// This must be cleared so the second decode produces pixels rather than
						// only bounds.
						bmo.inJustDecodeBounds = false;
					}
					else {
						bmo = null;
					}
		            boundsStream.close (); 
					if ( is != null ) {
						is.close();
					}

					is = (InputStream) new URL ( thumb ).getContent ();
					final BufferedInputStream bis = new BufferedInputStream(is, 4096);
					bitmap = BitmapFactory.decodeStream(new FullySkippingInputStream(bis), null, bmo);
					// A failed decode, like any exception in this block, clears the thumb column;
					// the row is still inserted.
					if ( bitmap == null ) {
						values.put ( "thumb", "" );
					}

		            bis.close (); 
					if ( is != null ) {
						is.close();
					}
				} catch ( Exception e ) {
					values.put ( "thumb", "" );
				}
			}

			// save item to db
			Uri uri = resolver.insert( EntriesColumns.ENTRIES_URI, values);

			// save
			try {
				// The image can only be written after the insert, since it goes to the new row's
				// uri, as a JPEG at quality 50; errors here are caught and the inserted row is
				// kept.
				if ( bitmap != null ) {
					OutputStream outStream = resolver.openOutputStream(uri, "w");
					bitmap.compress( Bitmap.CompressFormat.JPEG, 50, outStream );
					outStream.flush ();
					outStream.close ();
				}
			} catch ( Exception e ) {}
		}
	}

    /**
     * Routes a value by field code. link, media_link and xmlbase are joined as paths, description
     * and content append with a space, pubdate and updated pass through DateUtil.normalize, and
     * the other known codes replace the stored value. Unknown codes are ignored.
     */
    public final void setField( String fieldCode,
						  String value ) {
		if ( fieldCode == "title" ) {
			title = value;
		}
        else if ( fieldCode == "link" ) {
			if ( value.startsWith ( "/" ) ) {
				value = value.substring ( 1 );
			}
			if ( value != null ) {
				// Relative values get the item base: xmlBase "base" and value "/post/1" become
				// "base/post/1". A value containing "://" is kept as given.
				if ( !xmlBase.equals( "" ) && value.indexOf ( "://" ) == -1 ) {
					link = xmlBase + "/" + value;
				}
				else {
					link = value;
				}
			}
			// NUL characters are removed from the stored link.
			link = link.replaceAll( "\0" , "");
		}
        else if (fieldCode == "media_link") {
			if ( value.startsWith ( "/" ) ) {
				value = value.substring ( 1 );
			}
			if ( value != null ) {

				if ( !xmlBase.equals( "" ) && value.indexOf ( "://" ) == -1 ) {
					mediaLink = xmlBase + "/" + value;
				}
				else {
					mediaLink = value;
				}
			}
			mediaLink = mediaLink.replaceAll( "\0" , "");
		}
        else if (fieldCode == "description") {

            // Repeated description callbacks join with a space: "a" then "b" gives "a b".
            if ( !description.equals ( "" ) ) {
	        	description += " ";
	        }

	        description += value;
		}
        else if (fieldCode == "content") {

            if ( !content.equals ( "" ) ) {
	        	content += " ";
	        }

	        content += value;
		}
        else if (fieldCode == "pubdate") {

            pubDate = DateUtil.normalize ( value );
		}
        else if (fieldCode == "updated") {

            updated = DateUtil.normalize ( value );
		}
        else if (fieldCode == "thumb") {

            thumb = value;
		}
        else if (fieldCode == "encoded") {

            encoded = value;
		}
        else if (fieldCode == "xmlbase") {
			// One leading slash and one trailing slash are trimmed.
			if ( value.startsWith ( "/" ) ) {
				value = value.substring ( 1 );
			}
			if ( value.endsWith( "/" ) ) {
				value = value.substring( 0, value.length() - 1);
			}

			// The first xmlbase of an item is prefixed with the feed base, and later ones extend
			// it, so a feed base "f" followed by "a" and then "b" gives "f/a/b".
			if ( xmlBase.equals ( "" ) ) {
				if ( !feedXmlBase.equals( "" ) ) {
					xmlBase = feedXmlBase + "/" + value;
				}
				else {
					xmlBase = value;
				}
			}
			else {
				xmlBase += "/" + value;
			}
		}
        else if (fieldCode == "feed_xmlbase") {

        	// A last segment containing a dot is dropped, so "x/y/feed.xml" becomes "x/y"; a
        	// trailing slash is then trimmed, so "x/y/" also becomes "x/y".
        	int pos = value.lastIndexOf( "/");
			if ( pos != -1 && value.indexOf( ".", pos) != -1) {
				value = value.substring ( 0, pos );
			}
			if ( value.endsWith( "/" ) ) {
				value = value.substring( 0, value.length() - 1);
			}
			feedXmlBase = value;
		}
	}
}
