/*
 * Receives gesture and surface callbacks from cell windows and either changes the play window's
 * layout or forwards them, usually with the cell's window index, to the listener from
 * mPlayWin.getListener(); most handlers do nothing when that listener is null. Dragging runs in
 * order: onLongCLick puts a cell into drag state in PageStateControl, then dispatchTouchEvent
 * sends moves to doingMoveCellWinEvent and up/cancel to doEndMoveCellWinEvent, which swaps or
 * snaps the cell back and clears the state. Maximize and resume happen in doMaxResumeCellWin, and
 * notifyMaxResume later reports them from the state's notify flags. Page-scroll moves go to the
 * IWindowMove policy.
 */
package com.mm.uc;

import android.graphics.Rect;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.widget.RelativeLayout;

import com.mm.uc.IWindowListener.ControlType;
import com.mm.uc.IWindowListener.Direction;
import com.mm.uc.IWindowListener.EventType;
import com.mm.uc.IWindowListener.ZoomType;

public class EventManager implements IMessage
{
	/**
	 * Raw screen coordinates of the last drag move; -1 in both means no move has been seen in the
	 * current drag yet.
	 */
	int lastX = -1;
	int lastY= -1;
	/**
	 * Offset from the touch point to the cell's left/top edge, taken on the first move so the cell
	 * stays under the finger where it was grabbed. Example: touch at (300,200) on a cell at
	 * (250,150) gives 50,50.
	 */
	int desWidth = -1;
	int desHeight= -1;
	PlayWindow  mPlayWin;
	PageStateControl mPageState;
	IWindowMove mWindowMove;
	/**
	 * The move policy has to be initialized with the window right after it is created, before any
	 * move callback uses it.
	 */
	EventManager(PlayWindow win)
	{
		mPlayWin = win;
		mPageState = mPlayWin.getStateControl();
		mWindowMove = mPlayWin.getPolicy().createMoveWindowPolicy();
		mWindowMove.initWindowMove(win);
	}
	
	public void refreshMovePolicy ()
	{
		//1,create policy for move
		mWindowMove =  mPlayWin.getPolicy().createMoveWindowPolicy();
		//2,initalize the move window
		mWindowMove.initWindowMove(mPlayWin);
	}

	@Override
	public boolean onEvent(EventType eventCode, String param1, String parem2)
	{
		// Returns false when no listener is set.
		if (mPlayWin.getListener()!= null)
		{
			return mPlayWin.getListener().onEvent(eventCode, param1, parem2);
		}
			
		return false;
	}

	
	@Override
	public void onCurrentSelecteChange(int unSelected, int winIndex)
	{
		// The old window is reported as unselected before the new one is reported as selected.
		if (mPlayWin.getListener()!= null)
		{
			mPlayWin.getListener().onWindowUnSelected(unSelected);
			mPlayWin.getListener().onWindowSelected(winIndex);
		}
	}

	
	/**
	 * Always returns true, so the double click counts as consumed in every case.
	 */
	public boolean doMaxResumeCellWin(CellWindow cell)
	{
		// A pending notify flag means the last max or resume has not yet been reported by
		// notifyMaxResume, so this click is ignored.
		if (mPageState.isNotifyMax() || mPageState.isNotifyResume())
		{
			Log.d("pc->", "too quick double click");
			return true;
		}
		
		if (!mPageState.isCellMaxing())
		{
			///able single window max
			// Records the page's cell count before maximizing so a later resume can restore the
			// same split.
			mPageState.setMaxCell(cell ,true,mPlayWin.getPageControl().getCurPageCellNumber());
			mPlayWin.maxCellWin(cell);
		}
		
		else if (mPageState.isCellMaxing() && mPageState.getResumeNumber() != 0)
		{
			///able single window resume
			mPageState.setResumeCell(cell);
			mPlayWin.resumeCellWin(cell);
			// Clears the saved maximized cell once the resume has started.
			mPageState.setMaxCell(null ,true,1);
		}
		
		return true;
	}
	
	@Override
	public boolean onDBCLick(CellWindow cell)
	{
		if (mPlayWin.getListener() != null)
		{
			// 1 tells the listener that a cell is maximized now, 0 that none is.
			int bMaxed = mPageState.isCellMaxing()? 1:0;
			// A listener that returns true takes over the double click, and no maximize or resume
			// takes place.
			if (mPlayWin.getListener().onWindowDBClick(cell.getCellWinData().getWinIndex(),bMaxed))
			{
				return true;
			}
		}

		// Freeze mode blocks maximize and resume but still consumes the event.
		if (mPlayWin.getPageControl().isFreezeMode())
			return true;
		
		return doMaxResumeCellWin(cell);
	}

	@Override
	public boolean onLongCLick(CellWindow cell)
	{
		// A drag starts only outside freeze mode, when no other drag is active and the cell allows
		// moving; otherwise the press is consumed with no effect.
		if (mPlayWin.getPageControl().isFreezeMode() || mPageState.isDraging() || !cell.getCellWinData().isEnableMove()) {
			return true;
		}

		if (mWindowMove.isMoving())
		{
			return true;
		}
		
		// Cancels the page window's pending click notification before the long press goes further.
		mPlayWin.getPageWin().cancelNotifyClick();
		
		// A listener that returns true handles the long press itself, so no drag state is set.
		if (mPlayWin.getListener()!=null && mPlayWin.getListener().onWindowLongPressed(cell.getCellWinData().getWinIndex()))
		{
			return true;//no notify long click again!
		}
		
		mPageState.setDragState(cell);
		
		// Brings the dragged cell to the front so it draws over the cells it passes.
		mPlayWin.getPageWin().bringChildToFront(cell);

		//if long click,be the current window .
		mPlayWin.setCellSelected(cell);
		
		if (mPlayWin.getListener()!= null)
		{
			mPlayWin.getListener().onMoveWindowBegin(cell.getCellWinData().getWinIndex());
		}
		
		return true;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev)// when moving or uping this cell window
	{
		// Touches are consumed only during a drag; other actions, including down, return false so
		// normal handling goes on.
		if (mPageState.isDraging())
		{
			CellWindow win = mPageState.getDragCell();
			
			if (ev.getAction() == MotionEvent.ACTION_MOVE)
			{
				doingMoveCellWinEvent(ev,win);
				return true;
			}
			else if (ev.getAction() == MotionEvent.ACTION_UP 
					|| ev.getAction() == MotionEvent.ACTION_CANCEL)
			{
				doEndMoveCellWinEvent(ev,win);
				return true;
			}
		}
		
		return false;
	}

	@Override
	public void notifyMaxResume()
	{
		// Flags are reset before the listener is called, so each max or resume is reported once.
		if (mPageState.isNotifyMax())
		{
			mPageState.resetNotifyMaxFlag();
			if (mPageState.getMaxCell()!= null)
			{
				if (mPlayWin.getListener()!= null)
				{
					mPlayWin.getListener().onMaximineWindowSize(mPageState.getMaxCell().getCellWinData().getWinIndex(),
							mPlayWin.getPageControl().getPrePage(),mPlayWin.getPageControl().getPrePageCellNumber());
				}
				
				// After a maximize the new page comes first and the previous page is passed as
				// prePage.
				onPageChange(mPlayWin.getPageControl().getCurPage(), 
						mPlayWin.getPageControl().getPrePage(),mPageState.getMaxCell().getCellWinData().getWinIndex());
			}
			
		}
		else if (mPageState.isNotifyResume())
		{
			mPageState.resetNotifyResumeFlag();
			
			if (mPlayWin.getListener()!= null)
			{
				// Needs the resume cell that doMaxResumeCellWin stored before resuming.
				mPlayWin.getListener().onResumeWindowSize(mPageState.getResuemCell().getCellWinData().getWinIndex(),
						mPlayWin.getPageControl().getCurPage(),mPlayWin.getPageControl().getCurPageCellNumber());
			}
			
			// For a resume, the resumed cell's position goes in the prePage slot of onPageChange.
			onPageChange(mPlayWin.getPageControl().getCurPage(), 
					mPageState.getResuemCell().getCellWinData().getWinPostion(),
					mPageState.getResuemCell().getCellWinData().getWinIndex());
		}
	}

	private void doingMoveCellWinEvent(MotionEvent ev,CellWindow win)
	{
		// The first move only records the grab point and offsets; the cell moves from the second
		// move on.
		if (lastX != -1 && lastY != -1)
		{
			int offX = (int) (ev.getRawX() - lastX);
			int offY = (int) (ev.getRawY() - lastY);
			
			
			// Keeps the grab offset. Example: with offset 50,50 and a move to (320,210), the cell
			// is laid out at left 270, top 160, with its size unchanged.
			int desX = (int) ev.getRawX() - desWidth;
			int desY = (int) ev.getRawY() - desHeight;
	
			win.layout(desX, desY, win.getWidth()+ desX, win.getHeight()+ desY); 
			
			lastX =(int)ev.getRawX();
			lastY =(int)ev.getRawY();
		}
		else
		{
			lastX = (int)ev.getRawX();
		   	lastY = (int)ev.getRawY();
		   	desWidth =  (lastX - win.getLeft());
			desHeight =(lastY - win.getTop());
		}
		   	
		if (mPlayWin.getListener()!= null)
		{
			// The listener receives the current raw point, since lastX and lastY were just updated
			// or set.
			mPlayWin.getListener().onMovingWindow(win.getCellWinData().getWinIndex(),lastX,lastY);
		}
		
		if (mPlayWin.getPolicy().isWindowSwapInMoving())
		{
			mPlayWin.getPageWin().trySwapWindow(win);//now not seleted the cover window
		}
	
		if (mPlayWin.getPolicy().isShowSwapWindowColor())//move now not calc the selected window!
		{
			CellWindow desCell = mPlayWin.getPageWin().getDesSwapCell(win);
			// The target is highlighted only if it is not already focused, so it is not redrawn on
			// every move over the same cell.
			if (desCell != null && !desCell.isStateFocus())
			{
				mPlayWin.getPageWin().showMovingFocus(win, desCell);//draw when point selected
			}
		}

	}
	
	private Rect getCellRect(CellWindowData cellData)
	{
		//if maxed win,now need resume
		Rect re =null;
		// Slot rectangles are computed inside the full play-window bounds, starting at 0,0.
		Rect rect = new Rect(0,0,mPlayWin.getWidth(),mPlayWin.getHeight());
		
		if (!mPlayWin.getStateControl().isCellMaxing())
		{
			// The absolute position is reduced to a slot on the current page. Example: position 5
			// with 4 cells per page gives slot 1.
			int index = cellData.getWinPostion() % mPlayWin.getPageWin().getRealPageCellNumber();
			re = mPlayWin.getPageWin().getCellPosition().getCellWindowRect(index, rect);
		}
		else
		{
			// While a cell is maximized there is just one slot, the single-cell rectangle.
			re = mPlayWin.getPageWin().getCellPosition().getOneCellWindowRect(rect);
		}
		
		return re;
	}
	
	private void doEndMoveCellWinEvent(MotionEvent ev,final CellWindow win)
	{
		// The drag ended with no move event, so nothing was displaced; the code only clears the
		// drag and tells the listener.
		if (lastX == -1 && lastY == -1) {
   		 	mPageState.setDragState(null);
   		 	if (mPlayWin.getListener() != null)
   		 	{
        		mPlayWin.getListener().onMoveWindowEnd(win.getCellWinData().getWinIndex(),ev.getRawX(),ev.getRawY());
   		 	}
        	return;
        }
		
		    // Stays -1 unless a swap at move end returns a target index.
		    int desWinIndex = -1;
		    // is window quited and then swap
		    if(mPlayWin.getListener()!= null && !mPlayWin.getListener().onMoveWindowEnd(win.getCellWinData().getWinIndex(),ev.getRawX(),ev.getRawY()))
			{
				if (mPlayWin.getPolicy().isWindowSwapInMoveEnd())
				{
					desWinIndex = mPlayWin.getPageWin().trySwapWindow(win);
				}
			}
					
			if (mPlayWin.getPolicy().isShowSwapWindowColor())
			{
				mPlayWin.setCellSelected(win);//when end ,the desSelected win can resume real window!
			}
			
			Rect re = getCellRect(win.getCellWinData());
			
			// The cell is snapped back to its slot only if no swap happened; after a swap,
			// layoutAllCell places the cells.
			if (re != null && desWinIndex == -1)
			{
				setRelativeParam(win,re);
			}

			mPlayWin.layoutAllCell();
			
			// Clearing drag state and the coordinates makes the next drag start again with the
			// first-move branch.
			mPageState.setDragState(null);
			lastX =-1;
			lastY =-1;
			desWidth = -1;
			desHeight= -1;
	}

	private void setRelativeParam(CellWindow win, Rect re)
	{
		// Assumes the cell sits in a RelativeLayout; with no layout params nothing is changed.
		final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) win.getLayoutParams();
		if (params!= null)
		{
			params.leftMargin = re.left;
			params.topMargin = re.top;
			params.rightMargin = -250;
			params.bottomMargin = -250;
			params.width = re.right - re.left;
			params.height = re.bottom-re.top;
			
			win.setLayoutParams(params);
			win.requestLayout();
			// Lays the cell out at once so it moves back before the requested layout pass runs.
			win.layout(re.left, re.top, re.right, re.bottom);
		}
	}

	@Override
	public boolean onTranslateBegin(CellWindow cell)
	{
		// Returns false when electronic PTZ is off, which stops the translate; with no listener
		// the translate goes on.
		if (!cell.getCellWinData().isEnableEPTZ())
			return false;
		
		if (mPlayWin.getListener()!= null)
		{
			return mPlayWin.getListener().onTranslateBegin(cell.getCellWinData().getWinIndex());
		}
		
		return true;
	}

	@Override
	public boolean onTranslate(CellWindow cell, float translateX, float translateY)
	{
		if (mPlayWin.getListener()!= null)
		{
			mPlayWin.getListener().onTranslate(cell.getCellWinData().getWinIndex(),translateX,translateY);
		}
		
		return true;
	}

	@Override
	public boolean onTranslateEnd(CellWindow cell)
	{
		if (mPlayWin.getListener()!= null)
		{
			return mPlayWin.getListener().onTranslateEnd(cell.getCellWinData().getWinIndex());
		}

		return true;
	}

	@Override
	public boolean onFlingBegin(CellWindow cell, Direction direction)
	{
		// A fling is handled when PTZ is on or EPTZ is off, so it returns false only when EPTZ
		// alone is enabled.
		if (cell.getCellWinData().isEnablePTZ() || !cell.getCellWinData().isEnableEPTZ())
		{
			if (mPlayWin.getListener()!= null)
				mPlayWin.getListener().onSlippingBegin(direction);
			
			return true;
		}
		
		return false;
	}

	@Override
	public void onFlinging(CellWindow cell, Direction direction)
	{
	}

	@Override
	public boolean onFlingEnd(CellWindow cell, Direction direction)
	{
		boolean bRet = false;

		// PTZ cells show a direction picture; the listener gets onSlippingEnd in every case, even
		// if the fling is not handled.
		if (cell.getCellWinData().isEnablePTZ())
		{
			cell.showDictionPic(direction);
			bRet = true;
		}
		else if (cell.getCellWinData().isEnableEPTZ())
		{
			bRet = true;
		}
		
		if (mPlayWin.getListener()!= null)
		{
			mPlayWin.getListener().onSlippingEnd(direction);
		}
		
		return bRet;
	}

	@Override
	public void onZoomBegin(CellWindow win)
	{
		if (mPlayWin.getListener()!= null)
		{
			// EPTZ takes precedence; otherwise PTZ zoom begin is sent even when PTZ is disabled,
			// unlike onDoingZoom and onZoomEnd.
			if (win.getCellWinData().isEnableEPTZ())
			{
				mPlayWin.getListener().onEZoomBegin(win.getCellWinData().getWinIndex());
			}
			else
		    {
				mPlayWin.getListener().onPTZZoomBegin(win.getCellWinData().getWinIndex());
			}
		}
	}

	@Override
	public void onDoingZoom(CellWindow win, float scaleFactor)
	{
		if (mPlayWin.getListener()!= null)
		{
			if (win.getCellWinData().isEnableEPTZ())
			{
				mPlayWin.getListener().onEZooming(win.getCellWinData().getWinIndex(),scaleFactor);
			}
			else if (win.getCellWinData().isEnablePTZ())
		    {
				mPlayWin.getListener().onPTZZooming(win.getCellWinData().getWinIndex(),scaleFactor);
			}
		}
	}

	@Override
	public void onZoomEnd(CellWindow win,int nValue)
	{
		ZoomType zoomType = ZoomType.ZOOM_IN;
		// A value above 1 means zoom out and anything else zoom in. Example: 2 gives ZOOM_OUT; 1
		// or 0 gives ZOOM_IN.
		if (nValue > 1)
		{
			zoomType = ZoomType.ZOOM_OUT;
		}
		
		if (mPlayWin.getListener()!= null)
		{
			if (win.getCellWinData().isEnableEPTZ())
			{
				mPlayWin.getListener().onEZoomEnd(win.getCellWinData().getWinIndex());
			}
			else if (win.getCellWinData().isEnablePTZ())
		    {
				// The cell applies the zoom to itself before the listener is told.
				win.onZoom(zoomType);//here is client control
				mPlayWin.getListener().onPTZZoomEnd(win.getCellWinData().getWinIndex(),zoomType);
			}
		}	
	}

	@Override
	public void onControlClick(CellWindow win, ControlType controlType) {
		if (mPlayWin.getListener() != null)
			mPlayWin.getListener().onControlClick(win.getCellWinData().getWinIndex(),controlType);
	}

	@Override
	public void onSurfaceCreated(CellWindow win, SurfaceHolder holder)
	{
		if (mPlayWin.getListener()!= null)
		{
			mPlayWin.getListener().onSurfaceCreated(win,win.getCellWinData().getWinIndex());
		}
	}

	@Override
	public void onSurfaceChanged(CellWindow win, SurfaceHolder holder, int width, int height)
	{
		if (mPlayWin.getListener()!= null)
		{
			mPlayWin.getListener().onSurfaceChanged(win,win.getCellWinData().getWinIndex(),width,height);
		}
	}

	@Override
	public void onPageChange(int newPage, int prePage, int nIndex)
	{
		// The play window is updated and empty cells are redrawn before the listener hears about
		// the page change.
		mPlayWin.notifyPageChange(nIndex);
		
		mPlayWin.getPageWin().showEmptyCellView();
		
		if (mPlayWin.getListener()!= null)
		{
			mPlayWin.getListener().onPageChange(newPage,prePage);
		}
	}

	@Override
	public void onWindowSelected(int nWinIndex) {
		if (mPlayWin.getListener() != null)
			mPlayWin.getListener().onWindowSelected(nWinIndex);
	}

	@Override
	public void onWindowUnSelected(int nWinIndex) {
		if (mPlayWin.getListener() != null)
			mPlayWin.getListener().onWindowUnSelected(nWinIndex);
	}

	@Override
	public boolean onDirectionEvent(Direction dic) {
		
		return mPlayWin.getListener() != null ? mPlayWin.getListener().onDirectionEvent(dic) : false;
	}

	@Override
	public void onNoMorePage(boolean head)
	{
		if (mPlayWin.getListener() != null)
			mPlayWin.getListener().onNoMorePage(head);
	}

	@Override
	public  boolean onCellMoving(CellWindow cell, MotionEvent e1, MotionEvent e2,
			float distanceX, float distanceY,Direction dic)
	{
		// Page-scroll moves are refused during a cell drag so the two gestures do not both act on
		// one touch stream.
		return mPageState.isDraging() ? false:mWindowMove.onCellMoving(cell,e1,e2,distanceX,distanceY,dic);
	}
	
	@Override
	public  boolean onCellMoveEnd(CellWindow cell, MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY,Direction direction,boolean bone)
	{
		return mWindowMove.onCellMoveEnd(cell,e1,e2,velocityX,velocityY,direction,bone);
	}
	
	@Override
	public boolean onCellMoveDown(CellWindow cell, MotionEvent e1)
	{
		return mWindowMove.onCellDown(cell,e1);
	}

	@Override
	public void onSelectWinIndexChange(int newWinIndex, int oldWinIndex)
	{
		if (mPlayWin.getListener() != null)
		{
			mPlayWin.getListener().onSelectWinIndexChange(newWinIndex, oldWinIndex);
		}
	}
	
	@Override
	public void onSwapCell(int moveWinIndex, int desWinIndex)
	{
		// The moved window becomes the selected index before the listener is told about the swap.
		mPlayWin.getPageControl().setSelectWinIndex(moveWinIndex);
		
		if (mPlayWin.getListener() != null)
		{
			mPlayWin.getListener().onSwapCell(moveWinIndex,desWinIndex);
		}
	}
}
