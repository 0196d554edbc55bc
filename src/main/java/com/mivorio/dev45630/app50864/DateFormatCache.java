package com.mivorio.dev45630.app50864;

import java.lang.ref.SoftReference;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * A thread-safe utility class for caching SimpleDateFormat instances.
 */
final class DateFormatCache {

    private static final ThreadLocal formatCache = new SoftMapThreadLocal();

    /**
     * Returns one shared instance per thread and pattern, always set to UTC. Localized uses the
     * default locale, otherwise US.
     */
    public static SimpleDateFormat getDateFormat(String format, boolean localized) {

        SoftReference cache = (SoftReference) formatCache.get();
        Map cachedMap = (Map) cache.get();

        // The soft reference may have been cleared under memory pressure; a fresh map is then
        // installed.
        if (cachedMap == null) {
            cachedMap = new HashMap();
            formatCache.set(new SoftReference(cachedMap));
        }

        // The flag is part of the key, so a localized and a US format of one pattern stay apart.
        String key = localized + ":" + format;
        SimpleDateFormat sdf = (SimpleDateFormat) cachedMap.get(key);
        if (sdf == null) {
			if (localized) {
        		sdf = new SimpleDateFormat(format, Locale.getDefault());
			} else {
        		sdf = new SimpleDateFormat(format, Locale.US);
			}
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            cachedMap.put(key, sdf);
        }

        return sdf;
    }

}
