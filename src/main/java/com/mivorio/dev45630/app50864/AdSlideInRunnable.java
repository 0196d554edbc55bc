/*
 * A delayed task that starts an animation on a weakly held view. It skips the view if it was
 * collected, if there is no animation, or if the view is GONE when the task runs.
 */
package com.mivorio.dev45630.app50864;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class AdSlideInRunnable implements Runnable {
	
 private final WeakReference view;
 
 private final Animation animation;
 
 public AdSlideInRunnable(View view, Animation animation) {
 
 	super();
 	
 	this.view = new WeakReference(view);
 	
 	this.animation = animation;
 	
 	return;
 
 }
 
 @Override
 public final void run() {
 
 	View target = ((View) this.view.get());
 	
 	if ((target != null) && ((this.animation != null) && (target.getVisibility() != View.GONE))) {
 	
 		target.startAnimation(this.animation);
 	
 	}
 	
 	return;
 
 }
 
}
