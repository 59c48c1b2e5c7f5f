/*
 * Turns pages only when a gesture ends and tracks no drag: a release moving right runs the
 * previous-page task, and one moving left runs the next-page task.
 */
package com.mm.uc;

import android.view.MotionEvent;

public class WindowMoveDefault implements IWindowMove {
    PlayWindow mPlayWin;

    @Override
    public void initWindowMove(PlayWindow win) {
        mPlayWin = win;
    }

    @Override
    public boolean onCellDown(CellWindow win, MotionEvent e1) {
        return false;
    }

    @Override
    public boolean isMoving() {
        return false;
    }

    @Override
    public boolean onCellMoving(CellWindow win, MotionEvent e1, MotionEvent e2,
                                float distanceX, float distanceY, IWindowListener.Direction dir) {
        return false;
    }

    @Override
    public boolean onCellMoveEnd(CellWindow win, MotionEvent e1,
                                 MotionEvent e2, float velocityX, float velocityY, IWindowListener.Direction dir,
                                 boolean bMustTans) {
        // While the page control is frozen or a drag is under way, the gesture is reported as
        // handled (true) and no page changes; other directions, such as plain up or down, fall
        // through and return false.
        if (mPlayWin.getPageControl().isFreezeMode()
                || mPlayWin.getStateControl().isDraging() == true) {
            return true;
        } else if (dir == IWindowListener.Direction.Right || dir == IWindowListener.Direction.Right_up
                || dir == IWindowListener.Direction.Right_down) {
            mPlayWin.getPageControl().doPrePageTask();
        } else if (dir == IWindowListener.Direction.Left || dir == IWindowListener.Direction.Left_up
                || dir == IWindowListener.Direction.Left_down) {
            mPlayWin.getPageControl().doNexPageTask();
        }

        return false;
    }
}
