package com.mm.Common;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Slides a view to a place (X and Y in its parent) and leaves it there.
 */
public class CommonAnimation {
	/**
	 * Milliseconds, as TranslateAnimation.setDuration takes them.
	 */
	static final long MOVE_TIME = 300;

	/**
	 * bRemove takes the view out of its parent once it has arrived, for a page moved off screen.
	 */
	public void moveWindow(final View view, int toX, int toY, final boolean bRemove) {
		move(view, toX, toY, MOVE_TIME, bRemove, null);
	}

	public void moveWindowWithListener(View view, int toX, int toY,
			Animation.AnimationListener listener, long time) {
		move(view, toX, toY, time, false, listener);
	}

	private void move(final View view, final int toX, final int toY, long time,
			final boolean bRemove, final Animation.AnimationListener listener) {
		// The offsets run from the view's current X and Y to the target. The animation only moves
		// the drawing, so the real place still has to be set at the end.
		TranslateAnimation anim = new TranslateAnimation(0, toX - view.getX(), 0, toY - view.getY());
		anim.setDuration(time);
		anim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				if (listener != null) {
					listener.onAnimationStart(animation);
				}
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
				if (listener != null) {
					listener.onAnimationRepeat(animation);
				}
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Without these the view would jump back to its old place when the animation ends.
				// They are set before the listener runs, so a listener reads the final place.
				view.setX(toX);
				view.setY(toY);
				if (bRemove) {
					// Not removed while the parent is still drawing this frame.
					view.post(new Runnable() {
						@Override
						public void run() {
							if (view.getParent() instanceof ViewGroup) {
								((ViewGroup) view.getParent()).removeView(view);
							}
						}
					});
				}
				if (listener != null) {
					listener.onAnimationEnd(animation);
				}
			}
		});
		view.startAnimation(anim);
	}
}
