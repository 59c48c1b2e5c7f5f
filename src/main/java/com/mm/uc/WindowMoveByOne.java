/*
 * Drags the page window sideways by the finger's raw X travel. On release it either animates the
 * page a full play-window width right or left and then runs the previous- or next-page task, or
 * moves it back to 0. onCellMoving and onCellMoveEnd share mLastX as the drag anchor, with -1
 * meaning no drag is anchored, so a release with no anchored move does nothing. getMoveType picks
 * the outcome, getTime sizes the animation, and MovePolicy finishes the page turn when the
 * animation ends.
 */
package com.mm.uc;

import android.util.Log;
import android.view.MotionEvent;
import android.view.animation.Animation;

import com.mm.Common.CommonAnimation;

public class WindowMoveByOne implements IWindowMove {
    PlayWindow mPlayWin;
    float mLastX = -1;
    float dis;
    boolean mCellMoving;
    CommonAnimation animatior;

    @Override
    public void initWindowMove(PlayWindow win) {
        mPlayWin = win;
        mCellMoving = false;
        animatior = new CommonAnimation();
    }


    @Override
    public boolean isMoving() {
        return mCellMoving;
    }

    @Override
    public boolean onCellDown(CellWindow win, MotionEvent e1) {
        return false;
    }

    @Override
    public boolean onCellMoving(CellWindow win, MotionEvent e1, MotionEvent e2,
                                float distanceX, float distanceY, IWindowListener.Direction dir) {
        mCellMoving = true;
        // The first move only anchors mLastX and returns true; no position change happens until the
        // second event.
        if (mLastX == -1) {
            mLastX = e1.getRawX();
        } else {
            // Each step adds the finger's travel since the last event to the parent page's current
            // X; e.g. last X 200, now 230, page at -50 gives -20.
            int x = (int) e2.getRawX();
            int delta = (int) (x - mLastX);
            int orgX = (int) ((PageWindow) win.getParent()).getX();
            WindowMoveHelper.setWinPostionWithX(mPlayWin.getPageWin(), orgX
                    + delta);
            mLastX = (int) e2.getRawX();

            return false;
        }

        return true;
    }


    // 半秒钟移动一屏
    public long getTime(int des) {
        // The speed is one play-window width per 500 ms, in pixels per millisecond; with width
        // 1000 that is 2, so a page at x=300 heading to 1000 travels 700 px in 350 ms.
        float deTime = mPlayWin.getWidth() / 500.0F;
        float distance = Math.abs(des - mPlayWin.getPageWin().getX());
        return (long) (distance / deTime);
    }

    // -1 next page ,0 the same page , 1 before page


    public int getMoveType(PageWindow pageWindow, IWindowListener.Direction dir, boolean bMustTrans) {
        // A forced turn follows the swipe direction alone; directions with no Right or Left part
        // fall through to the position test below.
        if (bMustTrans == true) {
            if (dir == IWindowListener.Direction.Right || dir == IWindowListener.Direction.Right_up
                    || dir == IWindowListener.Direction.Right_down) {
                return 1;
            } else if (dir == IWindowListener.Direction.Left || dir == IWindowListener.Direction.Left_up
                    || dir == IWindowListener.Direction.Left_down) {
                return -1;
            }
        }

        int nResult = 0;

        int width = pageWindow.getWidth();
        float ox = pageWindow.getX();
        // This is int division, so width 900 gives 300: x=350 returns 1, x=-100 returns 0 and
        // x=-300 returns -1.
        float distance = width / 3;
        if (ox < distance && ox > -1 * distance) {
            nResult = 0;
        } else if (ox >= distance) {
            nResult = 1;
        } else if (ox <= -1 * distance) {
            nResult = -1;
        }

        return nResult;
    }

    @Override
    public boolean onCellMoveEnd(CellWindow win, MotionEvent e1,
                                 MotionEvent e2, float velocityX, float velocityY, IWindowListener.Direction dir,
                                 boolean bTans) {
        if (mLastX == -1) {
            return false;
        } else {
            mLastX = -1;
            mCellMoving = false;

            boolean bMustTrans = false;
            // A horizontal fling faster than 1000 lets the direction decide even when the page has
            // moved less than a third of its width.
            if (Math.abs(velocityX) > 1000) {
                bMustTrans = true;
            }

            int nType = getMoveType(mPlayWin.getPageWin(), dir, (bTans||bMustTrans));
            if (nType == 1) {
                Log.d("apptest", "onCellMoveEnd before");
                // Type 1 slides the page off to the right, and MovePolicy(true) opens the previous
                // page once the animation finishes.
                MovePolicy policy = new MovePolicy(true);
                long moveTime = getTime(mPlayWin.getWidth());
                animatior.moveWindowWithListener(mPlayWin.getPageWin(),
                        mPlayWin.getWidth(), 0, policy, moveTime);
            } else if (nType == -1) {
                Log.d("apptest", "onCellMoveEnd next");
                MovePolicy policy = new MovePolicy(false);
                long moveTime = getTime(-mPlayWin.getWidth());
                animatior.moveWindowWithListener(mPlayWin.getPageWin(),
                        -mPlayWin.getWidth(), 0, policy, moveTime);
            } else {
                Log.d("apptest", "onCellMoveEnd current");
                // This call has no listener, so no page task runs and the page only returns to
                // x=0.
                animatior.moveWindow(mPlayWin.getPageWin(), 0, 0, false);
            }

            return true;
        }
    }

    public class MovePolicy implements Animation.AnimationListener {
        boolean mHead;

        MovePolicy(boolean bHead) {
            mHead = bHead;
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // The page window's X is set back to 0 before the previous-page task (mHead) or
            // next-page task runs.
            WindowMoveHelper.setWinPostionWithX(mPlayWin.getPageWin(), 0);
            if (mHead) {
                mPlayWin.getPageControl().doPrePageTask();
            } else {
                mPlayWin.getPageControl().doNexPageTask();
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }
    }
}
