package com.mm.uc;

/**
 * Rules of the play window that a caller may change through PlayWindow.setWindowPolicy.
 */
public interface IWindowPolicy {

	public void initWindowPolicy(PlayWindow win);

	public boolean isToolbarOnTop();

	/**
	 * The strategy that turns a swipe on a cell into a page change.
	 */
	public IWindowMove createMoveWindowPolicy();

	/**
	 * WindowPolicy swaps only at the drop: false here, true for isWindowSwapInMoveEnd.
	 */
	public boolean isWindowSwapInMoving();

	public boolean isWindowSwapInMoveEnd();

	/**
	 * Whether the cell under a dragged cell is shown focused while the drag goes on.
	 */
	public boolean isShowSwapWindowColor();

	/**
	 * Whether the dragged cell moveWin is over cell, so that the two swap.
	 */
	public boolean isWindowSwapEventHappen(CellWindow cell, CellWindow moveWin);

	/**
	 * Whether paging a maximized window stops at the last used cell rather than the last cell.
	 */
	public boolean isPageCountWithLastUse();

	/**
	 * Whether removing the last used cell resets the window to one blank page.
	 */
	public boolean isRemoveAllReset();
}
