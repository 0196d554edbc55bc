/*
 * Stand-in for the second ad network's listener (see r): a() is called when no ad came.
 */
package com.mobclix.android.sdk;

public interface y {
    void a();
}
