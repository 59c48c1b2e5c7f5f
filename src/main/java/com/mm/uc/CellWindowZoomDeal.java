package com.mm.uc;

import android.view.MotionEvent;

/**
 * Turns a two-finger pinch on a cell into onZoomBegin, onDoingZoom with the step of scale since
 * the last move, and onZoomEnd with 1 when the fingers spread (zoom in) or 2 when they closed
 * (zoom out).
 */
public class CellWindowZoomDeal {
	CellWindow mCellWin;
	boolean mZooming = false;
	float mStartDistance;
	float mLastDistance;

	public CellWindowZoomDeal(CellWindow win) {
		mCellWin = win;
	}

	/**
	 * Returns true for the event that starts a pinch, so the cell filters the rest of the gesture.
	 */
	public boolean dealZoomMode(MotionEvent ev) {
		switch (ev.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_POINTER_DOWN:
			// Only the second finger starts a pinch. A third finger does not restart it.
			if (!mZooming && ev.getPointerCount() == 2) {
				mZooming = true;
				mStartDistance = getDistance(ev);
				mLastDistance = mStartDistance;
				mCellWin.onZoomBegin();
				return true;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (mZooming && ev.getPointerCount() >= 2) {
				float distance = getDistance(ev);
				// The step is relative to the last distance, so 200 to 220 px gives 1.1. The check
				// on mLastDistance avoids dividing by zero when both fingers start on one point.
				if (mLastDistance > 0 && distance != mLastDistance) {
					mCellWin.onDoingZoom(distance / mLastDistance);
					mLastDistance = distance;
				}
			}
			break;
		case MotionEvent.ACTION_POINTER_UP:
		// Any finger lifting ends the pinch, even if two fingers remain down.
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (mZooming) {
				mZooming = false;
				// An unchanged distance counts as a zoom in.
				mCellWin.onZoomEnd(mLastDistance >= mStartDistance ? 1 : 2);
			}
			break;
		default:
			break;
		}
		return false;
	}

	private float getDistance(MotionEvent ev) {
		float x = ev.getX(0) - ev.getX(1);
		float y = ev.getY(0) - ev.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}
}
