package com.mm.uc;

/**
 * Places page windows during a drag. A page window's place is its X, so the moves below change its
 * translation and keep the place that layout gives it.
 */
public class WindowMoveHelper {

	public static void setWinPostionWithX(PageWindow win, int x) {
		// setX stores the difference from the layout left as translation, so layout keeps its own
		// place.
		win.setX(x);
	}

	public static void setWinPostion(PageWindow win, int delta) {
		// The delta is added to the current translation, so repeated drag steps add up.
		win.setTranslationX(win.getTranslationX() + delta);
	}

	/**
	 * A neighbour page follows the current page; there is none before the first page.
	 */
	public static void setPreWinPostion(PageWindow win, int delta, PlayWindow playWin) {
		// A page that is null or not a child of playWin is left alone.
		if (win != null && win.getParent() == playWin) {
			setWinPostion(win, delta);
		}
	}
}
