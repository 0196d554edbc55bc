/*
 * Stand-in for the second ad network's banner view (its SDK is not here, and there is no ad
 * service to reach): a plain view for layouts. With no ad, it reports the listener's a().
 */
package com.mobclix.android.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class r extends View {

    public r(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void a(final y listener) {
        post(new Runnable() {
            @Override
            public void run() {
                listener.a();
            }
        });
    }
}
