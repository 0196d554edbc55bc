/*
 * Animation listener that sets a view to GONE when the animation ends. It holds the view through a
 * WeakReference, so the listener does not keep the view reachable.
 */
package com.mivorio.dev45630.app50864;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class HideOnAnimationEnd implements Animation.AnimationListener {

    final WeakReference viewRef;
    final int visibility;

    public HideOnAnimationEnd ( View viewToHide ) {
        this.viewRef = new WeakReference ( viewToHide );
        this.visibility = View.GONE;
    }

    @Override
    public final void onAnimationStart(Animation animation) {}

    @Override
    public final void onAnimationRepeat(Animation animation) {}

    @Override
    public final void onAnimationEnd(Animation animation) {
        // If the view has already been collected, nothing happens; start and repeat events are
        // ignored.
        final View view = (View) viewRef.get ();
        if (view != null) {
            view.setVisibility ( visibility );
        }
    }
}
