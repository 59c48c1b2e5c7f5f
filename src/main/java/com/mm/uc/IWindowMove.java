package com.mm.uc;

import android.view.MotionEvent;

/**
 * How a swipe on a cell moves the pages: the finger goes down, moves, and the gesture ends.
 */
public interface IWindowMove {

	public void initWindowMove(PlayWindow win);

	public boolean onCellDown(CellWindow win, MotionEvent e1);

	public boolean isMoving();

	/**
	 * e1 is the down event. distanceX and distanceY are the step since the last scroll, as
	 * GestureDetector gives them.
	 */
	public boolean onCellMoving(CellWindow win, MotionEvent e1, MotionEvent e2,
			float distanceX, float distanceY, IWindowListener.Direction dir);

	/**
	 * bMustTans asks for a page change by direction whatever the distance moved.
	 */
	public boolean onCellMoveEnd(CellWindow win, MotionEvent e1, MotionEvent e2,
			float velocityX, float velocityY, IWindowListener.Direction dir, boolean bMustTans);
}
