/*
 * Stand-in for the ad network's request (see AdView): the test devices it names.
 */
package com.google.ads;

import java.util.LinkedHashSet;
import java.util.Set;

public class c {

    /** The emulator's test-device id. */
    public static final String a = "TEST_EMULATOR";

    final Set<String> testDevices = new LinkedHashSet<String>();

    /** Adds a test device. */
    public void b(String device) {
        testDevices.add(device);
    }
}
