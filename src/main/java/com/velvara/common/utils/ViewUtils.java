/*
 * Helpers for view visibility and for collapsing or expanding a view by animating its layout
 * height. animateToHide and animateToShow pair a height animator with an alpha fade. The height
 * animators write the LayoutParams height each frame. At the end they restore alpha, translation
 * and the full height before setting the final visibility.
 */
package com.velvara.common.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

public class ViewUtils {

  /**
   * Calls setVisibility only when the state changes; gone=false turns an INVISIBLE view VISIBLE.
   */
  public static void setGone(View view, boolean gone) {
    if (view != null) {
      int visibility = view.getVisibility();
      if (gone && visibility != View.GONE) {
        view.setVisibility(View.GONE);
      } else if (!gone && visibility != View.VISIBLE) {
        view.setVisibility(View.VISIBLE);
      }
    }
  }

  public static boolean isEditTextEmpty(EditText editText) {
    // Whitespace-only text counts as empty: "  " trims to length 0.
    return editText.getText().toString().trim().length() <= 0;
  }

  // View animation
  public static void animateToHide(View view) {
    if (view.getVisibility() == View.VISIBLE) {
      AnimatorSet animatorSet = new AnimatorSet();
      animatorSet.playTogether(
          getHideAnimator(view), ObjectAnimator.ofFloat(view, "alpha", 1.0f, 0.0f));
      // Applies 200 ms to both child animators, replacing the duration getHideAnimator chose.
      animatorSet.setDuration(200);
      animatorSet.start();
    }
  }

  public static void animateToShow(View view) {
    if (view.getVisibility() != View.VISIBLE) {
      AnimatorSet animatorSet = new AnimatorSet();
      animatorSet.playTogether(
          getShowAnimator(view), ObjectAnimator.ofFloat(view, "alpha", 0.0f, 1.0f));
      animatorSet.setDuration(200);
      animatorSet.start();
    }
  }

  public static Animator getHideAnimator(final View view) {
    final ViewGroup.LayoutParams lp = view.getLayoutParams();
    // Current laid-out height; for example 120 shrinks through 60 to 0, then lp.height returns to
    // 120 as the view turns GONE.
    final int originalHeight = view.getHeight();

    ValueAnimator animator = ValueAnimator.ofInt(originalHeight, 0);
    // A view that is not visible has nothing to shrink, so it finishes almost at once.
    if (view.getVisibility() == View.VISIBLE) {
      animator.setDuration(200);
    } else {
      // 不显示　就是0
      animator.setDuration(1);
    }
    animator.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        ViewHelper.setAlpha(view, 1);
        ViewHelper.setTranslationX(view, 0);
        lp.height = originalHeight;
        view.setLayoutParams(lp);
        setGone(view, true);
      }
    });

    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Requires non-null layout params; each frame sets the height and requests layout through
        // setLayoutParams.
        lp.height = (Integer) valueAnimator.getAnimatedValue();
        view.setLayoutParams(lp);
      }
    });

    return animator;
  }

  public static Animator getShowAnimator(final View view) {
    final ViewGroup.LayoutParams lp = view.getLayoutParams();
    // Measures to find the target height, since a gone view reports a height of 0.
    view.measure(10000, 10000);
    final int originalHeight = view.getMeasuredHeight();

    ValueAnimator animator = ValueAnimator.ofInt(0, originalHeight);
    if (view.getVisibility() != View.VISIBLE) {
      animator.setDuration(200);
    } else {
      animator.setDuration(1);
    }
    animator.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        ViewHelper.setAlpha(view, 1);
        ViewHelper.setTranslationX(view, 0);
        // Leaves lp.height fixed at the measured pixel value.
        lp.height = originalHeight;
        view.setLayoutParams(lp);
        setGone(view, false);
      }

      @Override
      public void onAnimationStart(Animator animation) {
        // Made visible at the start so the view is seen growing from height 0.
        setGone(view, false);
      }
    });

    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator valueAnimator) {
        lp.height = (Integer) valueAnimator.getAnimatedValue();
        view.setLayoutParams(lp);
      }
    });
    return animator;
  }
}
