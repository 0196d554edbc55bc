/*
 * Wraps a twitter4j Status, or a Tweet, behind one set of getters. Each getter reads the status
 * when present, falls back to the tweet, and otherwise returns a default: an empty string, -1 or
 * null.
 */
package com.mivorio.dev45630.app50864;

import java.util.Date;

import twitter4j.HashtagEntity;
import twitter4j.Status;
import twitter4j.Tweet;
import twitter4j.URLEntity;
import twitter4j.User;
import twitter4j.UserMentionEntity;

public final class TweetWrapper {
	private final String profileImageUrl;
	private Status status = null;
	private Tweet tweet = null;

	// CTOR
	public TweetWrapper ( Status entry, String profileImageUrl ) {
		this.status = entry;
		this.profileImageUrl = profileImageUrl;
		this.tweet = null;
	}

	// isValid
	public final boolean isValid () {
		// Valid when either source is set; the adapter skips rows whose wrapper is not valid.
		return this.status != null || this.tweet != null;
	}

	// getId
	public final long getId () {
		// Returns -1 when neither source is set; the adapter uses the same value for invalid
		// items.
		return this.status != null
			? this.status.getId()
			: this.tweet != null
				? this.tweet.getId()
				: -1l;
	}

	// get author name
	public final String getAuthorName () {
		String name = "";
		if ( this.status != null ) {
			User user = this.status.getUser ();
			if ( user != null ) {
				name = user.getName();
			}
		}
		else if ( this.tweet != null ) {
			// The tweet branch leaves the author name empty, while getScreenName reads
			// getFromUser.
			name = "";
		}
		return name;
	}

	// get screen name
	public final String getScreenName () {
		String name = "";
		if ( this.status != null ) {
			User user = this.status.getUser ();
			if ( user != null ) {
				name = user.getScreenName();
			}
		}
		else if ( this.tweet != null ) {
			name = this.tweet.getFromUser();
		}
		return name;
	}

	// get text
	public final String getText () {
		String text = "";
		if ( this.status != null ) {
			text = this.status.getText();
		}
		else if ( this.tweet != null ) {
			text = this.tweet.getText();
		}
		return text;
	}

	// get mentions
	public final UserMentionEntity[] getUserMentions () {
		// These entity arrays can be null, so callers check before iterating, as
		// TwitterListAdapter does.
		return this.status != null
				? this.status.getUserMentionEntities()
				: this.tweet != null
					? this.tweet.getUserMentionEntities()
					: null;
	}

	// get hashtags
	public final HashtagEntity[] getHashtags () {
		return this.status != null
				? this.status.getHashtagEntities()
				: this.tweet != null
					? this.tweet.getHashtagEntities()
					: null;
	}

	// get urls
	public final URLEntity[] getUrls () {
		return this.status != null
				? this.status.getURLEntities()
				: this.tweet != null
					? this.tweet.getURLEntities()
					: null;
	}

	// get profile image url
	public final String getProfileImageUrl () {
		// Never null; an unset URL becomes "".
		return this.profileImageUrl != null ? this.profileImageUrl : "";
	}

	// creation date
	public final Date getCreatedAt () {
		// Null when neither source is set; the adapter then clears the date view.
		return this.status != null
			? this.status.getCreatedAt()
			: this.tweet != null
				? this.tweet.getCreatedAt()
				: null;
	}
}
