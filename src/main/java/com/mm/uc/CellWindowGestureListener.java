package com.mm.uc;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.mm.uc.IWindowListener.Direction;

/**
 * Turns the gestures on one cell into the cell's calls. A double tap maximizes or restores. A
 * swipe translates the picture while electronic zoom is on and the listener takes it; otherwise it
 * is a fling in a direction (PTZ turns, or a plain cell slips), and on a plain cell it also moves
 * the pages. The gesture ends once, at the fling or when the finger lifts (doEndTask).
 */
public class CellWindowGestureListener extends GestureDetector.SimpleOnGestureListener {
	static final int GESTURE_NONE = 0;
	static final int GESTURE_TRANSLATE = 1;
	static final int GESTURE_FLING = 2;

	CellWindow mCellWin;
	IWindowPolicy mPolicy;
	int mGesture = GESTURE_NONE;
	MotionEvent mDownEvent;

	public CellWindowGestureListener(CellWindow win, IWindowPolicy policy) {
		mCellWin = win;
		mPolicy = policy;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		mGesture = GESTURE_NONE;
		if (mDownEvent != null) {
			mDownEvent.recycle();
		}
		// A copy is kept because the framework may recycle e after this call, and later steps
		// measure from the down point. The old copy is recycled first so it does not leak.
		mDownEvent = MotionEvent.obtain(e);
		mCellWin.onCellMoveDown(e);
		return true;
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		mCellWin.onDoubleClick();
		return true;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		if (mDownEvent == null) {
			return false;
		}
		// The direction is measured from the down point, not the last move, so a swipe's direction
		// is judged over the whole stroke.
		Direction dir = getDirection(mDownEvent, e2);
		// The kind of gesture is settled on the first scroll and kept until doEndTask.
		if (mGesture == GESTURE_NONE) {
			if (mCellWin.isEnableEPTZ() && mCellWin.onTranslateBegin()) {
				mGesture = GESTURE_TRANSLATE;
				// the translate starts from the finger's down point
				mCellWin.onTranslate(mDownEvent.getX(), mDownEvent.getY());
			} else if (mCellWin.onFlingBegin(dir)) {
				mGesture = GESTURE_FLING;
			}
		}
		if (mGesture == GESTURE_TRANSLATE) {
			mCellWin.onTranslate(e2.getX(), e2.getY());
		} else if (mGesture == GESTURE_FLING) {
			mCellWin.onFlinging(dir);
			// With PTZ on, the fling turns the camera and the cell stays put.
			if (!mCellWin.isEnablePTZ()) {
				mCellWin.onCellMoving(mDownEvent, e2, distanceX, distanceY, dir);
			}
		}
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		doEndTask(e1, e2, velocityX, velocityY);
		return true;
	}

	/**
	 * Ends the running gesture: a translate that the listener lets go on, or a fling that nothing
	 * took, becomes the end of a cell move, which may change the page. A translate that ends at
	 * the picture's edge asks for the page change whatever the distance.
	 */
	public void doEndTask(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// The gesture is reset first, so a second end of the same touch (a fling, then the finger
		// lifting) does nothing.
		int gesture = mGesture;
		mGesture = GESTURE_NONE;
		if (gesture == GESTURE_NONE || mDownEvent == null) {
			return;
		}
		Direction dir = getDirection(mDownEvent, e2);
		if (gesture == GESTURE_TRANSLATE) {
			if (!mCellWin.onTranslateEnd(dir)) {
				mCellWin.onCellMoveEnd(mDownEvent, e2, velocityX, velocityY, dir, true);
			}
		} else if (!mCellWin.onFlingEnd(dir)) {
			mCellWin.onCellMoveEnd(mDownEvent, e2, velocityX, velocityY, dir, false);
		}
	}

	/**
	 * One of eight directions of 45 degrees each, by the way the finger went from e1 to e2 on the
	 * screen (up is towards the top).
	 */
	static Direction getDirection(MotionEvent e1, MotionEvent e2) {
		// Raw screen coordinates, so a cell moving under the finger does not skew the direction.
		float dx = e2.getRawX() - e1.getRawX();
		// Screen Y grows downward, so it is flipped to make up positive.
		float dy = e1.getRawY() - e2.getRawY();
		if (dx == 0 && dy == 0) {
			// No movement has no direction.
			return Direction.Unkown_Value;
		}
		double angle = Math.toDegrees(Math.atan2(dy, dx));
		// Adding 22.5 centres each 45-degree sector on its direction, and adding 360 keeps the
		// value positive. For example, 100 degrees gives 482.5 / 45 = 10.7, floor 10 % 8 = 2,
		// which is Up. -30 degrees gives 7.8, which is sector 7, Right_down.
		int sector = (int) Math.floor((angle + 360 + 22.5) / 45) % 8;
		Direction[] dirs = { Direction.Right, Direction.Right_up, Direction.Up, Direction.Left_up,
				Direction.Left, Direction.Left_down, Direction.Down, Direction.Right_down };
		return dirs[sector];
	}
}
