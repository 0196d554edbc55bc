/*
 * Fetches one user's timeline for TimelineTask, using the paging when one is given, and wraps each
 * status in a TweetWrapper together with a profile image URL. A null list means nothing was
 * fetched, which happens with no name array, no client, cancellation before the request, or a
 * TwitterException.
 */
package com.mivorio.dev45630.app50864;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import twitter4j.Paging;
import twitter4j.Twitter;
import twitter4j.TwitterException;

final class UserTimelineTask extends TimelineTask
{

    public UserTimelineTask(ConcurrentHashMap cache, TimelineCallback callback, Paging paging, boolean append)
    {
        super(cache, callback, paging, append);
    }

    @Override
    public final List fetchTimeline(Twitter twitter, String... screenNames)
    {
        List result = null;
        if(screenNames != null)
        {
            // Only the first name is used; an empty array throws ArrayIndexOutOfBoundsException.
            String screenName = screenNames[0];
            List timeline;
            if(twitter == null || isCancelled())
                timeline = null;
            else
            {
                try
                {
                    if(paging != null)
                    {
                        timeline = twitter.getUserTimeline(screenName, paging);
                    } else
                    {
                        timeline = twitter.getUserTimeline(screenName);
                    }
                }
                catch(TwitterException twitterexception)
                {
                    twitterexception.printStackTrace();
                    // reportError sends the exception to onProgressUpdate, where rate-limit errors
                    // set the callback's reset time; the result stays null.
                    reportError(twitterexception);
                    timeline = null;
                }
            }
            if(timeline != null && twitter != null)
            {
                result = new ArrayList();
                for(Iterator iterator = timeline.iterator(); iterator.hasNext();)
                {
                    twitter4j.Status status = (twitter4j.Status)iterator.next();
                    // A cancellation during the loop stops it early and returns the items
                    // collected so far.
                    if(isCancelled())
                        break;
                    // Show the original tweet for retweets
                    if(status.isRetweet())
                    {
                        twitter4j.Status retweeted = status.getRetweetedStatus();
                        if(retweeted != null)
                            status = retweeted;
                    }
                    // The image URL comes from the status after the retweet swap, so a retweet
                    // carries the original author's picture.
                    String profileImageUrl = status.getUser().getProfileImageURL().toString();
                    if(profileImageUrl != null)
                    {
                        result.add(new TweetWrapper(status, profileImageUrl));
                    }
                }
            }
        }
        return result;
    }
}
