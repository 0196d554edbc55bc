/*
 * Stand-in for the ad network's listener (see AdView): b() is the failure call.
 */
package com.google.ads;

public interface b {
    void a();

    void b();

    void c();

    void d();

    void e();
}
