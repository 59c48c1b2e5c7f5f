/*
 * Touch gesture detector contract: it takes MotionEvents through onTouchEvent and reports to a
 * listener set by setOnGestureListener.
 */
package com.velvara.common.widget.photoview.gestures;

import android.view.MotionEvent;

public interface GestureDetector {

  boolean onTouchEvent(MotionEvent ev);

  boolean isScaling();

  void setOnGestureListener(OnGestureListener listener);
}
