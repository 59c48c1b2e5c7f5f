package com.mm.uc;

import android.graphics.Rect;

/**
 * Where each cell of a page goes. 1, 4, 9 and 16 cells make a square grid of 1, 2, 3 or 4 columns;
 * 6 cells take a 3 by 3 grid whose first cell covers the top left 2 by 2, the next two run down
 * the right column and the last three along the bottom row.
 */
public class CellWindowPosition {
	int mCellNumber;
	int mColumns;

	public CellWindowPosition(int nCellNumber) {
		mCellNumber = nCellNumber;
		// For the square counts, for example 9 cells give 3 columns.
		mColumns = (nCellNumber == 6) ? 3 : (int) Math.round(Math.sqrt(nCellNumber));
	}

	/**
	 * The rect of cell index inside parent, or null for an index outside the page.
	 */
	public Rect getCellWindowRect(int index, Rect parent) {
		// With 0 cells, mColumns is 0, and the divisions below would fail.
		if (index < 0 || index >= mCellNumber || mColumns == 0) {
			return null;
		}
		int col = index % mColumns;
		int row = index / mColumns;
		int span = 1;
		if (mCellNumber == 6) {
			if (index == 0) {
				span = 2;
			} else if (index < 3) {
				col = 2;
				row = index - 1;
			} else {
				col = index - 3;
				row = 2;
			}
		}
		int w = parent.width();
		int h = parent.height();
		// Each edge is multiplied before dividing, so neighbouring cells share edges without gaps.
		// For example, 4 cells in (0,0,800,600): index 3 is column 1, row 1, which gives
		// (400,300,800,600).
		return new Rect(parent.left + w * col / mColumns, parent.top + h * row / mColumns,
				parent.left + w * (col + span) / mColumns, parent.top + h * (row + span) / mColumns);
	}

	/**
	 * The rect of a cell that fills the page, as a maximized cell does.
	 */
	public Rect getOneCellWindowRect(Rect parent) {
		return new Rect(parent);
	}
}
