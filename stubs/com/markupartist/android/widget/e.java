/*
 * Stand-in for the action bar library's home action (see ActionBar): holds the intent that a tap
 * on the bar's home icon starts.
 */
package com.markupartist.android.widget;

import android.content.Intent;

public class e {

    Intent intent;

    /** Sets what a tap on the home icon starts. */
    public void a(Intent intent) {
        this.intent = intent;
    }
}
