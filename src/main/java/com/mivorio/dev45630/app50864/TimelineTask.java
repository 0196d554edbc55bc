/*
 * Runs a Twitter timeline fetch off the UI thread and sends results and rate-limit state back to a
 * TimelineCallback that it holds weakly. Before the request, onPreExecute cancels the task while
 * the callback's stored reset time lies in the future, and clears that time once it has passed;
 * doInBackground then calls the subclass's fetchTimeline. Errors passed to reportError reach
 * onProgressUpdate on the UI thread. There a rate-limit wait becomes a reset time string for the
 * callback to store, which the next task parses back.
 */
package com.mivorio.dev45630.app50864;

import android.os.AsyncTask;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

import twitter4j.Paging;
import twitter4j.RateLimitStatus;
import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.conf.ConfigurationBuilder;

abstract class TimelineTask extends AsyncTask
{
    protected Paging paging;
    private ConcurrentHashMap cache;
    /**
     * Held weakly, so a pending task does not keep the callback alive; each use checks both the
     * reference and its target for null.
     */
    private WeakReference listenerRef;
    private boolean append;
    /**
     * Copied from cache in the constructor and handed to onTimelineFetched with the result; later
     * changes to cache do not show in it.
     */
    private HashMap cacheSnapshot;

    @Override
    protected Object doInBackground(Object[] params)
    {
        String screenNames[] = (String[])params;
        ConfigurationBuilder configurationbuilder = new ConfigurationBuilder();
        configurationbuilder.setIncludeEntitiesEnabled(true);
        TwitterFactory twitterfactory = new TwitterFactory(configurationbuilder.build());
        Twitter twitter = twitterfactory.getInstance();
        return fetchTimeline(twitter, screenNames);
    }

    @Override
    protected void onCancelled(Object obj)
    {
        listenerRef = null;
    }

    @Override
    protected void onPostExecute(Object result)
    {
        List list = (List)result;
        if(listenerRef != null)
        {
            TimelineCallback listener = (TimelineCallback)listenerRef.get();
            if(listener != null)
                listener.onTimelineFetched(list, cacheSnapshot, append, paging);
        }
    }

    @Override
    protected void onProgressUpdate(Object[] values)
    {
        int retryAfter = 0;
        // reportError publishes a one-element TwitterException[], so the cast holds and only
        // element 0 is read.
        TwitterException exceptions[] = (TwitterException[])values;
        if(exceptions != null)
        {
            TwitterException twitterexception = exceptions[0];
            if(twitterexception != null && twitterexception.exceededRateLimitation())
            {
                // Only rate-limit errors count: status 420 takes the Retry-After seconds, 400
                // takes the seconds until the window resets, and any other code leaves retryAfter
                // at 0, so nothing is stored.
                if(twitterexception.getStatusCode() == 420)
                    retryAfter = twitterexception.getRetryAfter();
                else
                if(twitterexception.getStatusCode() == 400)
                {
                    RateLimitStatus ratelimitstatus = twitterexception.getRateLimitStatus();
                    if(ratelimitstatus != null)
                        retryAfter = ratelimitstatus.getSecondsUntilReset();
                }
                // Example: a retryAfter of 900 becomes the current time plus 900 seconds,
                // formatted with the shared pattern and passed to setRateLimitDate.
                if(retryAfter != 0)
                {
                    String retryTime = formatRetryTime(retryAfter);
                    if(retryTime != null && listenerRef != null)
                    {
                        TimelineCallback listener = (TimelineCallback)listenerRef.get();
                        if(listener != null)
                            listener.setRateLimitDate(retryTime);
                    }
                }
            }
        }
    }

    public abstract List fetchTimeline(Twitter twitter, String... screenNames);

    public TimelineTask(ConcurrentHashMap cache, TimelineCallback callback, Paging paging, boolean append)
    {
        cacheSnapshot = new HashMap(cache);
        this.paging = paging;
        this.append = append;
        this.cache = cache;
        listenerRef = new WeakReference(callback);
    }

    private static SimpleDateFormat createDateFormat()
    {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z", Locale.getDefault());
    }

    private static Date parseDate(String s)
    {
        Date date = null;
        // Null, empty or unparsable text yields null, which makes onPreExecute skip its check.
        if(s != null && !s.equals(""))
        {
            SimpleDateFormat simpledateformat = createDateFormat();
            if(simpledateformat != null)
                try
                {
                    date = simpledateformat.parse(s);
                }
                catch(ParseException parseexception)
                {
                }
        }
        return date;
    }

    private static String formatRetryTime(int seconds)
    {
        String s = null;
        Calendar calendar = Calendar.getInstance();
        if(calendar != null)
        {
            Date date = new Date();
            calendar.setTime(date);
            calendar.add(Calendar.SECOND, seconds);
            Date date1 = calendar.getTime();
            if(date1 != null)
            {
                SimpleDateFormat simpledateformat = createDateFormat();
                if(simpledateformat != null)
                    s = simpledateformat.format(date1);
            }
        }
        return s;
    }

    protected final void reportError(TwitterException twitterexception)
    {
        if(twitterexception != null)
        {
            publishProgress(new TwitterException[] { twitterexception });
        }
    }

    @Override
    protected void onPreExecute()
    {
        TimelineCallback listener;
        String lastDate;
        if(listenerRef != null && (listener = (TimelineCallback)listenerRef.get()) != null)
            lastDate = listener.getLastDateString();
        else
            lastDate = "";
        if(!lastDate.equals(""))
        {
            Date date = parseDate(lastDate);
            // now is formatted and then reparsed, so both sides compare at whole-second precision.
            // Example: a reset stored 30 seconds ahead gives compareTo < 0 and cancels the task;
            // one stored 5 seconds ago clears the stored value.
            String nowText = formatRetryTime(0);
            Date now = parseDate(nowText);
            if(date != null && now != null)
            {
                // Still within the rate limit window: report the reset time and skip the request
                if(now.compareTo(date) < 0)
                {
                    if(listenerRef != null)
                    {
                        TimelineCallback callback = (TimelineCallback)listenerRef.get();
                        if(callback != null)
                            callback.onCachedDate(date);
                    }
                    // After cancel, AsyncTask calls onCancelled instead of onPostExecute, so no
                    // timeline result reaches the callback.
                    cancel(true);
                } else
                if(listenerRef != null)
                {
                    TimelineCallback callback = (TimelineCallback)listenerRef.get();
                    if(callback != null)
                        callback.setRateLimitDate("");
                }
            }
        }
    }
}
