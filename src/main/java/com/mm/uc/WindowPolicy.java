package com.mm.uc;

import android.graphics.Rect;

/**
 * The default rules: toolbar at the bottom, a swipe pages at once, a dragged cell swaps with the
 * cell under its centre when it is dropped, paging a maximized window goes through every cell, and
 * removing the last used cell resets the window.
 */
public class WindowPolicy implements IWindowPolicy {
	PlayWindow mPlayWin;

	@Override
	public void initWindowPolicy(PlayWindow win) {
		mPlayWin = win;
	}

	@Override
	public boolean isToolbarOnTop() {
		return false;
	}

	@Override
	public IWindowMove createMoveWindowPolicy() {
		return new WindowMoveDefault();
	}

	@Override
	public boolean isWindowSwapInMoving() {
		return false;
	}

	@Override
	public boolean isWindowSwapInMoveEnd() {
		return true;
	}

	@Override
	public boolean isShowSwapWindowColor() {
		return true;
	}

	@Override
	public boolean isWindowSwapEventHappen(CellWindow cell, CellWindow moveWin) {
		Rect rect = new Rect();
		cell.getHitRect(rect);
		// Both the hit rect and the centre are in parent coordinates. For example, a dragged cell
		// at left 100, right 300, top 0, bottom 200 is tested at (200, 100).
		return rect.contains((moveWin.getLeft() + moveWin.getRight()) / 2,
				(moveWin.getTop() + moveWin.getBottom()) / 2);
	}

	@Override
	public boolean isPageCountWithLastUse() {
		return false;
	}

	@Override
	public boolean isRemoveAllReset() {
		return true;
	}
}
