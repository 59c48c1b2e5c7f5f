/*
 * Holds the grid's view state: the maximized cell, the cell to restore and the dragged cell, each
 * null when that state is off, as isCellMaxing and isDraging test. The three-argument setMaxCell
 * can raise a notification flag that stays set until its reset method clears it.
 */
package com.mm.uc;

public class PageStateControl {

    boolean bNotifyMaxMsg = false;
    boolean bNotifyResumeMsg = false;

    CellWindow mMaxCell;
    CellWindow mResumeCell;
    CellWindow mDragCell;
    int mResumeNumber = 0;

    enum VideoWinState {
        State_Normal, State_CellWin_Maxize, State_CellWin_Drag,
    }

    public PageStateControl() {

    }

    /**
     * A non-null cell is maximized and, with bNotify, raises the max flag and stores
     * nResumeNumber; null clears it and, with bNotify, raises the resume flag.
     */
    public void setMaxCell(CellWindow cell, boolean bNotify, int nResumeNumber) {
        if (cell != null) {
            mMaxCell = cell;
            if (bNotify) {
                bNotifyMaxMsg = true;
                mResumeNumber = nResumeNumber;
            }
        } else {
            mMaxCell = null;
            if (bNotify) {
                bNotifyResumeMsg = true;
            }
        }
    }

    public void setMaxCell(CellWindow cell) {
        mMaxCell = cell;
    }

    /**
     * Resume count is set to 1 on every call.
     */
    public void setResumeCell(CellWindow cell) {
        mResumeCell = cell;
        mResumeNumber = 1;
    }

    public int getResumeNumber() {
        return mResumeNumber;
    }

    public CellWindow getMaxCell() {
        return mMaxCell;
    }

    public CellWindow getResuemCell() {
        return mResumeCell;
    }

    public boolean isNotifyMax() {
        return bNotifyMaxMsg;
    }

    public boolean isNotifyResume() {
        return bNotifyResumeMsg;
    }

    public void resetNotifyResumeFlag() {
        bNotifyResumeMsg = false;
    }

    public void resetNotifyMaxFlag() {
        bNotifyMaxMsg = false;
    }

    /**
     * Compares references, so null matches when nothing is maximized.
     */
    public boolean isCellMax(CellWindow cell) {
        if (cell == mMaxCell) {
            return true;
        }
        return false;
    }

    public boolean isCellMaxing() {
        if (mMaxCell != null) {
            return true;
        }
        return false;
    }

    public CellWindow getDragCell() {
        return mDragCell;
    }

    public void setDragState(CellWindow cell) {
        mDragCell = cell;
    }

    public boolean isDraging() {
        if (mDragCell != null) {
            return true;
        }
        return false;
    }

    public boolean isCellDrag(CellWindow cell) {
        if (cell == mDragCell) {
            return true;
        }
        return false;
    }
}
