/*
 * Gives each thread its own soft-referenced HashMap, as DateFormatCache uses.
 */
package com.mivorio.dev45630.app50864;

import java.lang.ref.SoftReference;
import java.util.HashMap;

final class SoftMapThreadLocal extends ThreadLocal {

    protected Object initialValue() {
        return new SoftReference(new HashMap());
    }

}
