/*
 * Drags the current page together with its previous and next neighbours, then on release slides to
 * one of them or back to the current page. onCellDown must come first in each gesture, because it
 * drops leftover neighbour windows and resets the drag state. onCellMoving fetches the neighbours
 * lazily through getWin and shifts all three pages. onCellMoveEnd picks the target from the page's
 * X and the fling speed, then hands off to a doMove method; these rely on mPrepareWin and bHead
 * and end in removePrePage.
 */
package com.mm.uc;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.mm.Common.CommonAnimation;

import java.util.ArrayList;

public class WindowMoveLiner implements IWindowMove {
    PlayWindow mPlayWin;
    float mLastX = -1;
    CommonAnimation animatior;
    int nWidth = -1;
    int nLastdelta = 0;
    boolean bCellMove = false;
    /**
     * The neighbour windows stay null until getWin fetches them, and are dropped again by
     * removePrePage, onCellDown or the end of onCellMoveEnd.
     */
    PageWindow mBeforeWin = null;
    PageWindow mNextWin = null;
    PageWindow mPrepareWin = null;
    /**
     * True when the prepared window is the previous page; removePrePage uses it to decide which
     * neighbour stays a child.
     */
    boolean bHead = false;
    boolean bInit = false;


    @Override
    public void initWindowMove(PlayWindow win) {
        mPlayWin = win;
        animatior = new CommonAnimation();
    }

    /**
     * Removes every child of the play window except the current page. This clears a neighbour left
     * behind by the last release, such as one still sliding away after a snap-back.
     */
    public void removeUnusePage() {
        PageWindow curWin = mPlayWin.getPageWin();
        ArrayList<View> array = new ArrayList<View>();

        for (int i = 0; i < mPlayWin.getChildCount(); i++) {
            if (curWin == mPlayWin.getChildAt(i)) {
                continue;
            }

            array.add(mPlayWin.getChildAt(i));
        }

        for (int i = 0; i < array.size(); i++) {
            mPlayWin.removeView(array.get(i));
        }
    }

    @Override
    public boolean onCellDown(CellWindow win, MotionEvent e1) {
        if (mNextWin != null) {
            mNextWin.clearAnimation();
            mPlayWin.removeView(mNextWin);
            mNextWin = null;
        }

        if (mBeforeWin != null) {
            mBeforeWin.clearAnimation();
            mPlayWin.removeView(mBeforeWin);
            mBeforeWin = null;
        }

        mPrepareWin = null;
        bCellMove = false;
        mLastX = -1;
        nWidth = -1;
        nLastdelta = 0;
        bHead = false;

        removeUnusePage();

        Log.d("apptest", "onCellDown");
        return false;
    }

    @Override
    public boolean onCellMoving(CellWindow win, MotionEvent e1, MotionEvent e2,
                                float distanceX, float distanceY, IWindowListener.Direction dir) {
        bCellMove = true;
        if (mLastX == -1) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) win.getLayoutParams();
            nWidth = lp.rightMargin - lp.leftMargin;

            mLastX = e2.getRawX();
        } else {
            int x = (int) e2.getRawX();
            int delta = (int) (x - mLastX);

            // While bInit is false, this step only fetches the neighbours, without moving anything
            // or updating mLastX, so the next step's delta still counts from the anchor.
            if (!bInit) {
                mPrepareWin = getWin(delta);
                bInit = true;
            } else {

                mPrepareWin = getWin(delta);
                // delta is the travel since the last event and is given to WindowMoveHelper for
                // the current page and both neighbours; setHead records which neighbour the latest
                // move points at.
                WindowMoveHelper.setWinPostion((PageWindow) win.getParent(),
                        delta);
                setHead();

                WindowMoveHelper.setPreWinPostion(mBeforeWin, delta, mPlayWin);
                WindowMoveHelper.setPreWinPostion(mNextWin, delta, mPlayWin);
                mLastX = (int) e2.getRawX();
            }
        }

        return true;
    }

    @Override
    public boolean onCellMoveEnd(CellWindow win, MotionEvent e1,
                                 MotionEvent e2, float velocityX, float velocityY, IWindowListener.Direction dir,
                                 boolean bMustTans) {
        if (bCellMove && mLastX != -1) {
            bCellMove = false;
            Log.d("apptest", "onCellMoveEnd");

            boolean bMustTrans = false;
            // A horizontal fling faster than 1000 can turn the page even inside half the width.
            if (Math.abs(velocityX) > 1000) {
                bMustTrans = true;
            }

            PageWindow pageWin = (PageWindow) win.getParent();
            float x = pageWin.getX();
            float width = mPlayWin.getWidth();
            // Unless a fling decides, the side where the page lies gives the window, not the last move.
            if (!bMustTrans || Math.abs(x) > width / 2) {
                bHead = x >= 0;
                mPrepareWin = bHead ? mBeforeWin : mNextWin;
            }

            animatior = new CommonAnimation();
            // Past half the width, the page turns toward whichever side it lies on. Inside half
            // the width, a fling turns toward the bHead side; otherwise the page returns to 0.
            if (x < 0 && x < -1 * (width / 2)) {
                Log.d("apptest", "path 1");
                doMoveToNextPage(pageWin, mPrepareWin);
            } else if (x > 0 && x > width / 2) {
                Log.d("apptest", "path 2");
                doMoveToBeforePage(pageWin, mPrepareWin);
            } else if (bMustTrans) {
                if (bHead) {
                    doMoveToBeforePage(pageWin, mPrepareWin);
                } else {
                    doMoveToNextPage(pageWin, mPrepareWin);
                }
            } else if (x < 0) {
                Log.d("apptest", "path 3");
                doMoveToCurPageByNextPage(pageWin, mPrepareWin);
            } else if (x >= 0) {
                Log.d("apptest", "path 4");
                doMoveToCurPageByBeforePage(pageWin, mPrepareWin);
            }
            // The doMove methods have already removed the unneeded neighbour or made the prepared
            // one the current page, so only the references are dropped here.
            mNextWin = null;
            mBeforeWin = null;

            return true;
        }

        return false;
    }

    private void setHead() {
        if (mBeforeWin == mPrepareWin) {
            bHead = true;
        } else {
            bHead = false;
        }
    }

    private PageWindow getWin(int delta) {
        if (mBeforeWin == null) {
            mBeforeWin = mPlayWin.getPreCellMovingWin(true);
        }

        if (mNextWin == null) {
            mNextWin = mPlayWin.getPreCellMovingWin(false);
        }

        PageWindow pageWin = null;
        // A positive delta (finger moving right) selects the previous page; zero or a negative
        // delta selects the next.
        if (delta > 0) {
            pageWin = mBeforeWin;
        } else  {
            pageWin = mNextWin;
        }

        return pageWin;
    }


    public void doMoveToBeforePage(PageWindow curWin, PageWindow beforeWin) {
        if (mPrepareWin != null) {
            // The current page slides off to the right while the previous page slides to 0 and
            // becomes the play window's page before the previous-page task runs.
            animatior.moveWindow(curWin, mPlayWin.getWidth(), 0, true);
            animatior.moveWindow(mPrepareWin, 0, 0, false);
            mPlayWin.setPageWindow(mPrepareWin);
            mPlayWin.getPageControl().doPrePageTask();
            removePrePage(mPrepareWin);
        } else {
            // With no prepared window, the current page only snaps back and both neighbours are
            // removed.
            animatior.moveWindow(curWin, 0, 0, false);
            removePrePage(null);
        }
    }


    public void doMoveToCurPageByBeforePage(PageWindow curWin,
                                            PageWindow beforeWin) {
        animatior.moveWindow(curWin, 0, 0, false);
        if (mPrepareWin != null) {
            // Path 4 is reached only without a fling, so bHead is true here. removePrePage
            // therefore keeps this sliding previous page as a child, and removeUnusePage drops it
            // on the next press.
            animatior.moveWindow(beforeWin, -mPlayWin.getWidth(), 0, true);
        }
        removePrePage(beforeWin);
    }


    public void doMoveToCurPageByNextPage(PageWindow curWin, PageWindow nextWin) {
        animatior.moveWindow(curWin, 0, 0, false);
        if (mPrepareWin != null) {
            // Path 3 leaves bHead false, so the next page slides back off to the right and stays a
            // child until the next press.
            animatior.moveWindow(nextWin, mPlayWin.getWidth(), 0, true);
        }

        removePrePage(nextWin);
    }


    public void doMoveToNextPage(PageWindow curWin, PageWindow nextWin) {
        if (mPrepareWin != null) {
            animatior.moveWindow(curWin, -mPlayWin.getWidth(), 0, true);
            animatior.moveWindow(nextWin, 0, 0, false);
            mPlayWin.setPageWindow(nextWin);
            mPlayWin.getPageControl().doNexPageTask();
            removePrePage(nextWin);
        } else {
            animatior.moveWindow(curWin, 0, 0, false);
            removePrePage(null);
        }
    }

    public void removePrePage(PageWindow page) {
        // A null page removes both neighbours; otherwise the window on the bHead side is kept and
        // the opposite one is removed.
        if (page == null) {
            mPlayWin.removeView(mNextWin);
            mPlayWin.removeView(mBeforeWin);
            mNextWin = null;
            mBeforeWin = null;

        } else if (bHead) {
            mPlayWin.removeView(mNextWin);
            mNextWin = null;
        } else {
            mPlayWin.removeView(mBeforeWin);
            mBeforeWin = null;
        }
    }

    @Override
    public boolean isMoving() {
        return bCellMove;
    }

}
