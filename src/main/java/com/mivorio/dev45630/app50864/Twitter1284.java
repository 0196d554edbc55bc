package com.mivorio.dev45630.app50864;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

import java.text.DateFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

import twitter4j.Paging;

/**
 * The account's tweets, newest first: a pull down (or Refresh) fetches the newest page, a pull up
 * at the end adds the page older than the oldest shown. Past Twitter's rate limit no request is
 * made until the reset time, which is kept in the preferences across runs.
 */
public final class Twitter1284 extends ScreenActivity implements TimelineCallback {

    static final int PAGE_SIZE = 10;
    static final String PREF_RATE_LIMIT_DATE = "twitter_rate_limit_date";

    PullToRefreshListView refreshList;
    private final ArrayList tweets = new ArrayList();
    private final ConcurrentHashMap cache = new ConcurrentHashMap();
    private TwitterListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setScreenContent(R.layout.twitter1284);
        refreshList = (PullToRefreshListView) findViewById(R.id.twitter_list);
        refreshList.setPullUpToo(true);
        refreshList.setOnRefreshListener(new RefreshCallback2(this));
        adapter = new TwitterListAdapter(this, tweets, refreshList.getRefreshableView(), false);
        refreshList.getRefreshableView().setAdapter(adapter);
        addBarItem(R.string.twitter_refresh, new MenuItemClickListener(this));
        refreshList.setRefreshing();
        refreshTweets();
    }

    /** Fetches the newest page; the list is then filled anew. */
    void refreshTweets() {
        fetch(new Paging(1, PAGE_SIZE), false);
    }

    /** Fetches the page older than the oldest tweet shown; it is added at the list's end. */
    void loadMore() {
        if (tweets.isEmpty()) {
            refreshTweets();
            return;
        }
        long oldestId = ((TweetWrapper) tweets.get(tweets.size() - 1)).getId();
        // max_id includes the tweet with that id, which is shown already.
        Paging paging = new Paging();
        paging.setCount(PAGE_SIZE);
        paging.setMaxId(oldestId - 1);
        fetch(paging, true);
    }

    private void fetch(Paging paging, boolean append) {
        new UserTimelineTask(cache, this, paging, append).execute((Object[]) new String[] { getString(R.string.twitter_account) });
    }

    private SharedPreferences preferences() {
        return getPreferences(MODE_PRIVATE);
    }

    @Override
    public String getLastDateString() {
        return preferences().getString(PREF_RATE_LIMIT_DATE, "");
    }

    @Override
    public void setRateLimitDate(String rateLimitDate) {
        preferences().edit().putString(PREF_RATE_LIMIT_DATE, rateLimitDate).commit();
        if (!rateLimitDate.equals("")) {
            // The pattern TimelineTask writes the reset time in.
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z", Locale.getDefault()).parse(rateLimitDate, new ParsePosition(0));
            if (date != null) {
                onCachedDate(date);
            }
        }
    }

    @Override
    public void onCachedDate(Date date) {
        String until = DateFormat.getTimeInstance(DateFormat.SHORT).format(date);
        Toast.makeText(this, getString(R.string.twitter_rate_limited, until), Toast.LENGTH_LONG).show();
        refreshList.onRefreshComplete();
    }

    @Override
    public void onTimelineFetched(List list, HashMap cacheSnapshot, boolean append, Paging paging) {
        if (list != null) {
            if (!append) {
                tweets.clear();
            }
            HashSet shownIds = new HashSet();
            for (Object shown : tweets) {
                shownIds.add(((TweetWrapper) shown).getId());
            }
            for (Object fetched : list) {
                if (shownIds.add(((TweetWrapper) fetched).getId())) {
                    tweets.add(fetched);
                }
            }
            adapter.notifyDataSetChanged();
        }
        refreshList.onRefreshComplete();
    }
}
