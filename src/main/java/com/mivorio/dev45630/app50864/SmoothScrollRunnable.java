/*
 * Animates the pull-to-refresh header scroll from one Y to another over 190 ms, posting itself
 * again on the given Handler about every 16 ms. The first run only records the start time. Each
 * later run maps elapsed time through an accelerate-decelerate curve and passes the resulting Y to
 * PullToRefreshBase.setHeaderScroll. Posting stops once the target Y is reached or stop is called.
 */
package com.mivorio.dev45630.app50864;

import android.os.Handler;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

final class SmoothScrollRunnable implements Runnable {

    static final int ANIMATION_DURATION_MS = 190;
    /**
     * Integer division: 1000 / 60 = 16 ms, about 60 frames per second.
     */
    static final int FRAME_DELAY_MS = 1000 / 60;

    final PullToRefreshBase target; 
    
    private final Interpolator interpolator;
    private final int startY;
    private final int endY;
    private final Handler handler;

    private boolean running;
    private long startTime = -1;
    /**
     * Starts at -1, so the first run posts again unless endY is -1 or the runnable was stopped.
     */
    private int currentY = -1;

    public SmoothScrollRunnable(PullToRefreshBase owner,Handler handler, int fromY, int toY) {
    	target = owner;    	
        running = true;
        this.handler = handler;
        this.startY = fromY;
        this.endY = toY;
        interpolator = new AccelerateDecelerateInterpolator();
    }

    @Override
    public void run() {

        /**
         * Only set startTime if this is the first time we're starting,
         * else actually calculate the Y delta
         */
        if (startTime == -1) {
            startTime = System.currentTimeMillis();
        } else {

            /**
             * Elapsed time normalized to the range 0..1000
             */
            long normalizedTime = (1000 * (System.currentTimeMillis() - startTime)) / ANIMATION_DURATION_MS;
            // Clamped so late frames land exactly on the end; for example, 250 ms elapsed gives
            // 1315, which is clamped to 1000.
            normalizedTime = Math.max(Math.min(normalizedTime, 1000), 0);

            // For example, going from 0 to -100, halfway (normalized 500) the curve gives 0.5, so
            // deltaY = round(100 * 0.5) = 50 and currentY = -50.
            final int deltaY = Math.round((startY - endY)
                    * interpolator.getInterpolation(normalizedTime / 1000f));
            currentY = startY - deltaY;
            target.setHeaderScroll(currentY);            
        }

        // If we're not at the target Y, keep going...
        if (running && endY != currentY) {
            handler.postDelayed(this, FRAME_DELAY_MS);
        }
    }

    /**
     * removeCallbacks drops a pending frame, and running = false keeps a frame that is already
     * executing from posting another.
     */
    public void stop() {
        running = false;
        handler.removeCallbacks(this);
    }
}
