/*
 * Adapts a list of TweetWrapper items to list rows. getView reuses recycled rows through a
 * ViewHolder tag, asks AsyncImageLoader for the profile image, formats the author names, colors
 * mentions, hashtags and URLs in the text with spans, and shows a relative or absolute date. Item
 * ids are tweet ids, and hasStableIds reports them as stable.
 */
package com.mivorio.dev45630.app50864;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

import twitter4j.HashtagEntity;
import twitter4j.URLEntity;
import twitter4j.UserMentionEntity;

public final class TwitterListAdapter extends ArrayAdapter {

	private int nameViewId;
	private int screenNameViewId;
	private int descriptionViewId;
	private int dateViewId;
	private boolean compact;
	private int layoutRes;
    private Context context;
    private ListView listView;
	private Bitmap defaultImage = null;
	private final LayoutInflater inflater;
	private boolean thumbnailsEnabled = false;
	private int thumbnailViewId;
	/**
	 * Color for entity spans; a fixed fallback is used when the resource is missing or when
	 * resources are null.
	 */
	private int linkColor;
	private AsyncImageLoader imageLoader = AsyncImageLoader.create ();

	// CTOR
    public TwitterListAdapter(Context context, ArrayList data,
							  ListView listView, boolean compact) {
		super(context, R.layout.twitter_list_row, R.id.twitter_description, data);
      this.context = context;
      this.inflater = LayoutInflater.from(this.context);
		this.layoutRes = R.layout.twitter_list_row;
      this.descriptionViewId = R.id.twitter_description;
		this.dateViewId = R.id.twitter_date;
		this.thumbnailViewId = R.id.thumbnail;
		this.nameViewId = R.id.twitter_name;
		this.screenNameViewId = R.id.twitter_screenname;
        this.listView = listView;
		this.compact = compact;
        Resources res = context.getResources ();
        if ( res != null ) {
            try {
                linkColor = res.getColor(R.color.secondary_color);
            }
            catch (Resources.NotFoundException e) {
                linkColor = -16743231;
            }
        }
        else {
            linkColor = -16743231;
        }
	}

    /**
     * Ids are tweet ids, so they stay tied to a tweet rather than to a position.
     */
    @Override
    public final boolean hasStableIds() {
        return true;
    }

    @Override
    public final long getItemId ( int position ) {
        TweetWrapper tweet = (TweetWrapper) getItem( position );
        // Null or invalid items get -1.
        return tweet != null && tweet.isValid() ? tweet.getId() : -1l;
    }

	// get view
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View rowView = null;
		// A row is inflated only when no recycled view is given; the holder built here is stored
		// as the view's tag and reused on later calls.
		if ( convertView == null ) {
			rowView = this.inflater.inflate(this.layoutRes, parent, false);
			if ( rowView != null ) {
				ViewHolder holder = new ViewHolder();
				holder.nameView = (TextView) rowView.findViewById(this.nameViewId);
				holder.screenNameView = (TextView) rowView.findViewById(this.screenNameViewId);
				holder.textView = (TextView) rowView.findViewById(this.descriptionViewId);
				holder.dateView = (TextView) rowView.findViewById(this.dateViewId);
				holder.thumbView = (ImageView) rowView.findViewById(this.thumbnailViewId);
				rowView.setTag(holder);
			}
		}
		else {
			rowView = convertView;
		}
		if ( rowView != null ) {
			// With no holder or an invalid tweet, the row is returned unfilled, so a recycled row
			// keeps whatever it showed before.
			ViewHolder info = (ViewHolder) rowView.getTag();
			TweetWrapper tweet = (TweetWrapper) this.getItem(position);
			if ( info != null && tweet != null && tweet.isValid() ) {

				// thumbnail
				if ( info.thumbView != null ) {
					String imageUrl = tweet.getProfileImageUrl();
					ImageViewCallback callback = new ImageViewCallback(info.thumbView, imageUrl);
					// The tag holds the image URL while an image may still be loading. It is cleared
					// when a cached drawable is set at once.
					info.thumbView.setTag(imageUrl);
					Drawable cachedImage = this.imageLoader.loadDrawable(imageUrl, callback);
					if ( cachedImage != null ) {
						info.thumbView.setImageDrawable(cachedImage);
						info.thumbView.setTag(null);
					}
				}

				// name + screenname
				String name = tweet.getAuthorName ();
				String screenName = tweet.getScreenName();
				// The screen name gets an "@". With no author name, it moves to the name view and
				// the second view is cleared: name "" and screen name "abc" give "@abc" and "".
				if ( !screenName.equals( "") ) {
					screenName = "@" + screenName;
				}
				if ( name.equals ( "" ) ) {
					name = screenName;
					screenName = "";
				}
				if ( info.nameView != null ) {
					info.nameView.setText( name );
				}
				if ( info.screenNameView != null ) {
					info.screenNameView.setText( screenName );
				}

				// text
				if ( info.textView != null ) {
					// entityOffset starts as the text length; applyColorSpan uses it to shift
					// entities that run past the end of the text.
					int entityOffset = tweet.getText().length();

					// linking text
					info.textView.setText( tweet.getText(), TextView.BufferType.SPANNABLE );
					UserMentionEntity[] mentionList = tweet.getUserMentions();
					if ( mentionList != null ) {
						Spannable span = (Spannable) (info.textView.getText());
						for ( UserMentionEntity entry : mentionList ) {
							applyColorSpan ( span, entry.getStart(), entry.getEnd(), entityOffset );
						}
					}

					HashtagEntity[] hashList = tweet.getHashtags();
					if ( hashList != null ) {
						Spannable span = (Spannable) (info.textView.getText());
						for ( HashtagEntity entry : hashList ) {
							applyColorSpan( span, entry.getStart(), entry.getEnd(), entityOffset );
						}
					}

					URLEntity[] urlList = tweet.getUrls();
					if ( urlList != null ) {
						Spannable span = (Spannable) (info.textView.getText());
						for ( URLEntity entry : urlList ) {
							applyColorSpan ( span, entry.getStart(), entry.getEnd(), entityOffset );
						}
					}
				}

				// date
				if ( info.dateView != null ) {
					Date created = tweet.getCreatedAt();
					Date now = new Date ();
					if ( created != null ) {
						String dateDisplay = "";
						if ( this.context != null ) {
							// diff picks the unit: under a minute shows seconds, under an hour
							// minutes, under a day hours, and under 72 hours days plus the time.
							// For example, 5,400,000 ms shows 1 hour.
							long diff = now.getTime () - created.getTime ();
							// A creation time in the future gives a negative diff and leaves
							// dateDisplay empty, so the absolute form is used.
							if ( diff >= 0 ) {
								if ( diff < 60000 ) {
									long seconds = diff / 1000;
									dateDisplay = this.context.getResources().getQuantityString(
											R.plurals.seconds_ago, (int) seconds, seconds);
								}
								else if ( diff < 3600000 ) {
									long minutes = diff / 60000;
									if ( minutes >= 0 ) {
										dateDisplay = this.context.getResources().getQuantityString(
												R.plurals.minutes_ago, (int) minutes, minutes);
									}
								}
								else if ( diff < 86400000 ) {
									long hours = diff / 3600000;
									if ( hours >= 0 ) {
										dateDisplay = this.context.getResources().getQuantityString(
												R.plurals.hours_ago, (int) hours, hours);
									}
								}
								else if ( diff < 72 * 3600000 ) {
									long days = diff / 86400000;
									if ( days >= 0 ) {
										dateDisplay = this.context.getResources().getQuantityString(
												R.plurals.days_ago, (int) days, days);
										dateDisplay += " - " + DateFormat.getTimeInstance(DateFormat.SHORT).format(created);
									}
								}
							}
						}
						// Entries older than 72 hours, future times and a null context all show
						// the medium date with the short time.
						if ( dateDisplay.equals ( "" ) ) {
							dateDisplay = DateFormat.getDateInstance(DateFormat.MEDIUM).format(created) +
									" - " + DateFormat.getTimeInstance(DateFormat.SHORT).format(created);
						}
						info.dateView.setText( dateDisplay );
					}
					else {
						// A missing creation date clears the view, so a recycled row does not keep
						// the previous date.
						info.dateView.setText("");
					}
				}
			}
		}
		return rowView;
	}

	// apply linking
	private void applyColorSpan(Spannable span, int start, int end, int entityOffset) {
		// Entities ending past the text are shifted left by the overflow: text length 10 with
		// start 8 and end 12 gives offset 2 and a span from 6 to 10; otherwise the offset is 0.
		// Negative positions are skipped, and a span still out of range is dropped through the
		// caught IndexOutOfBoundsException.
		if ( span != null && start >= 0 && end >= 0 ) {
			if ( end > entityOffset ) {
				entityOffset = end - entityOffset;
			}
			else {
				entityOffset = 0;
			}
			try {
				span.setSpan(
						new ForegroundColorSpan(linkColor),
						start - entityOffset,
						end - entityOffset,
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			catch (IndexOutOfBoundsException e) {}
		}
	}

}
