/*
 * Pull-to-refresh header showing a prompt text, a direction arrow and a progress bar. Its owner
 * moves it between states: setReleaseState and setPullState flip the arrow up or back with a 150
 * ms rotation, setRefreshingState swaps the arrow for the progress bar, and resetState restores
 * the pull prompt with the arrow showing. The three prompt strings and the arrow image are fixed
 * at construction.
 */
package com.mivorio.dev45630.app50864;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class PullToRefreshHeader extends FrameLayout {

    private final TextView textView;
    private final ImageView arrowView;
    private final ProgressBar progressBar;

    /**
     * flipUp turns the arrow from 0 to -180 degrees about its centre and flipDown turns it back,
     * so a release followed by a pull leaves the arrow where it began; fillAfter holds each end
     * angle.
     */
    private final Animation flipUpAnimation;
    private final Animation flipDownAnimation;

    private String releaseText;
    private String pullText;
    private String refreshingText;

    public PullToRefreshHeader(
            Context ctx,
            int direction,
            String releaseText, String pullText, String refreshingText) {

        super(ctx);

        LayoutInflater inflater = LayoutInflater.from(ctx);
        // Inflating with this header as root attaches the layout to it and returns the header
        // itself, so the lookups below search its children.
        ViewGroup view =
            (ViewGroup) inflater.inflate(R.layout.pull_to_refresh_header, this);
        this.textView = (TextView) view.findViewById(R.id.pull_to_refresh_text);
        this.arrowView = (ImageView) view.findViewById(R.id.pull_to_refresh_image);
        this.progressBar = (ProgressBar) view.findViewById(R.id.pull_to_refresh_progress);

        LinearInterpolator interpolator = new LinearInterpolator();
        this.flipUpAnimation = new RotateAnimation(
                0, -180, 
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        this.flipUpAnimation.setInterpolator(interpolator);
        this.flipUpAnimation.setDuration(150);
        this.flipUpAnimation.setFillAfter(true);

        this.flipDownAnimation = new RotateAnimation(
                -180, 0, 
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        this.flipDownAnimation.setInterpolator(interpolator);
        this.flipDownAnimation.setDuration(150);
        this.flipDownAnimation.setFillAfter(true);

        this.releaseText = releaseText;
        this.pullText = pullText;
        this.refreshingText = refreshingText;
        
        // Direction 2 is pulling up; everything else uses the down arrow.
        switch (direction) {
            case 2:
                this.arrowView.setImageResource(R.drawable.pulltorefresh_up_arrow);
                break;
            default:
                this.arrowView.setImageResource(R.drawable.pulltorefresh_down_arrow);
                break;
        }
    }

    /**
     * Leaves any held rotation in place; after refreshing, which cleared the animation, the arrow
     * shows at its original angle.
     */
    public final void resetState() {
        this.textView.setText(this.pullText);
        this.arrowView.setVisibility(View.VISIBLE);
        this.progressBar.setVisibility(View.GONE);
    }

    public final void setReleaseState() {
        this.textView.setText(this.releaseText);
        // Clearing first cancels a running flip, so the new one starts from its own start angle
        // rather than mid-turn.
        this.arrowView.clearAnimation();
        this.arrowView.startAnimation(this.flipUpAnimation);
    }

    public final void setRefreshingState() {
        this.textView.setText(this.refreshingText);
        this.arrowView.clearAnimation();
        // INVISIBLE keeps the arrow's layout space while the progress bar shows.
        this.arrowView.setVisibility(View.INVISIBLE);
        this.progressBar.setVisibility(View.VISIBLE);
    }

    public final void setPullState() {
        this.textView.setText(this.pullText);
        this.arrowView.clearAnimation();
        this.arrowView.startAnimation(this.flipDownAnimation);
    }

    public final void setTextColor(int color) {
        this.textView.setTextColor(color);
    }
}
