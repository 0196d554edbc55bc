/*
 * Lets TimelineTask read and update the stored rate-limit reset text, report a pending reset date,
 * and deliver fetched statuses.
 */
package com.mivorio.dev45630.app50864;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import twitter4j.Paging;

public interface TimelineCallback
{
    String getLastDateString();

    void setRateLimitDate(String rateLimitDate);

    void onCachedDate(Date date);

    void onTimelineFetched(List list, HashMap cacheSnapshot, boolean append, Paging paging);
}
