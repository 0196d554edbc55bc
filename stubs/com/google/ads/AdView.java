/*
 * Stand-in for the ad network's banner view (its SDK is not here, and there is no ad service to
 * reach): a plain view for layouts. Every load request fails, reported to the listener's b().
 */
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    private b listener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void a(b listener) {
        this.listener = listener;
    }

    /** Sends the request: with no ad service, it ends in the listener's failure call. */
    public void a(c request) {
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.b();
                }
            }
        });
    }
}
