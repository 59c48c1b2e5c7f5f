/*
 * Hosts one page of video cells as a RelativeLayout: a fixed array of up to 16 CellWindow
 * children, placed in a grid by CellWindowPosition, with one cell able to fill the whole page and
 * later go back to the grid. initPageWindow or resetSplitMode builds the cells and binds them to
 * data held by the parent's page control; layout then runs through onLayout and the two Handlers,
 * which defer work to a later message. Touches pass through dispatchTouchEvent into
 * dealSelecedEvent, which either selects a cell at once or posts a delayed click notice that
 * mClickHandler fires only after the finger lifts. Most loops bound themselves by the page
 * control's cell count rather than by the array length.
 */
package com.mm.uc;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

public class PageWindow extends RelativeLayout
{

	/**
	 * Size of mCellWindow; resetSplitMode refuses any cell count above it, and slots from the
	 * active count up to this bound are hidden.
	 */
	final int MAX_NUMBER = 16;
	
	
	/**
	 * Cells per page; together with mPageIndex it gives a cell's absolute position as
	 * mPageCellNumber*pageIndex + slot.
	 */
	int 		mPageCellNumber;

	CellWindow 	mCellWindow[] ;
	
	CellWindowPosition mPosition;
	
	int mPageIndex;
	
	/**
	 * Stays false until the first onLayout, which then runs initAddCellView once and sets it.
	 */
	boolean bAddCellView = false;
	
	/**
	 * Set by forceLayout; the next changed onLayout then only runs layoutAllCell and clears it.
	 */
	boolean	mForcusLayout = false;
	
	/**
	 * Message 5 carries the tapped CellWindow and is posted 400 ms after a tap on an already
	 * selected cell. If the finger is still down it posts itself again every 100 ms until bClickUp
	 * turns true. A move past the slop, or a second pointer, removes it.
	 */
	final Handler mClickHandler = new Handler(){
        public void handleMessage(Message msg){
            switch(msg.what){
            case 5:{
            	if(bClickUp)
            	{
            		CellWindow win = (CellWindow)msg.obj;
                	// The cell is already selected, so the returned previous index is normally its
                	// own; bForceNotify makes onSelectWinIndexChange fire even though the index
                	// does not change.
                	int unSelected = setCellSelected(win, true); 
                   	mParent.getEventHandle().onCurrentSelecteChange(unSelected, win.getCellWinData().getWinIndex());
            	}
            	else
            	{
            		// Finger not lifted yet: check again shortly
            		Message newMsg =  new Message();
            		newMsg.what = 5;
            		newMsg.obj = msg.obj;
            		mClickHandler.sendMessageDelayed(newMsg, 100);
            	}
            }
               break;
            default:
            break;
            }
        }
    };
	
    PlayWindow mParent;
    
    /**
     * Cleared on ACTION_DOWN and set on ACTION_UP or ACTION_CANCEL, so mClickHandler can tell
     * whether the gesture has ended.
     */
    boolean bClickUp = false;
    
    
    /**
     * Raw screen coordinates of the last single-pointer down, compared with later moves in
     * isMoving.
     */
    float  mDownX, mDownY;
    
    public PageWindow(Context context){
        super(context);  
    }
   
    public PageWindow(Context context, AttributeSet attrs) {  
        super(context, attrs);  
    }

    public PageWindow(Context context, AttributeSet attrs, int defStyle) {  
        super(context, attrs, defStyle);  
    }
    
    /**
     * mParent is stored before getCellWindowArray runs, because that method reads the parent's
     * resources, listener and policy. Always returns true.
     */
    public boolean initPageWindow(PlayWindow parent,int pageIndex, int nCellNumer)
    {  
    	LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);
    					
		parent.addView(this, params);
		
		mParent = parent;
        
        mPageIndex = pageIndex;
        mPageCellNumber = nCellNumer;
	
		mCellWindow = getCellWindowArray(nCellNumer);
		
		mPosition = new CellWindowPosition(nCellNumer);
		
		for (int i = 0; i < nCellNumer; i++)
		{
			// A position with no window index gets default data; for example page 2 with 4 cells
			// checks positions 8 to 11.
			if (mParent.getPageControl().getWinIndexByPositon(mPageCellNumber*pageIndex + i) == -1)
			{
				mParent.getPageControl().addDataByDefualt(mPageIndex, mPageCellNumber*pageIndex + i);
			}
			mCellWindow[i].stopVideo();
			mCellWindow[i].showCellWindow();
		}	
		
		for (int i = nCellNumer; i < MAX_NUMBER; i++)
		{
			if (mCellWindow[i] != null)
			{
				mCellWindow[i].hideCellWindow();
			}
		}
		
		// Lays out the grid unless a cell is currently maximized.
		setSplitModeInside(true);

		return true;
    }
    
    public int getPageIndex()
    {
    	return mPageIndex;
    }
    
    /**
     * Returns false and changes nothing when nCellNumber exceeds MAX_NUMBER. Only slots at or
     * above the old count are attached (if detached) and re-initialised; for example going from 4
     * to 9 cells initialises slots 4 to 8. Slots from the new count up to 16 are hidden and
     * removed.
     */
    public boolean resetSplitMode(int nCellNumber, int pageIndex)
    {
    	if (nCellNumber > MAX_NUMBER)
    		return false;
    	int nPreCellNumber = mPageCellNumber;
    	mPageCellNumber = nCellNumber;
		// The position helper is rebuilt before any layout so the grid rects match the new count.
		mPosition = new CellWindowPosition(nCellNumber);
		mPageIndex = pageIndex;
		
		for (int i = 0; i < nCellNumber; i++)
		{
			if (i >= nPreCellNumber)
			{
				
				if (mCellWindow[i].getParent() == null)
					this.addView(mCellWindow[i]);
				mCellWindow[i].initCellWindow(mParent.getCustomResource(), mParent.getEventHandle(), mParent.getPolicy());
				
				mCellWindow[i].reloadResource();
			}
			
			mCellWindow[i].showCellWindow();
		}	
		
		for (int i = nCellNumber; i < MAX_NUMBER; i++)
		{
			if (mCellWindow[i] != null)
			{
				mCellWindow[i].hideCellWindow();
				this.removeView(mCellWindow[i]);
			}
		}
		
		
		// Window indexes are rebound to the array before the refresh loop, so each
		// refreshCellWindow sees the data for its new slot.
		mParent.getPageControl().setCellWindowWinIndex(getCellWin());
		for (int i = 0; i < nCellNumber; i++)
		{
			mCellWindow[i].refreshCellWindow();
		}

		resetPosition();
		
		
		return true;
    }
    
	
	
	/**
	 * Hides every other cell of the page, shows the target and sizes it to the parent's full rect.
	 */
	private void doMaxCellWindow(CellWindow cellWindow)
	{
		int pageCellNumber = getRealPageCellNumber();
		for (int i = 0; i < pageCellNumber; i++)
		{
			if (mCellWindow[i] != cellWindow)
			{				
				mCellWindow[i].hideCellWindow();
			}
			else
			{
				mCellWindow[i].showCellWindow();
			}
		}
		
		Rect rect = new Rect(0,0,mParent.getWidth(), mParent.getHeight());
		setRelativeParam(cellWindow, rect);
	}
	
	/**
	 * bringChildToFront draws the cell above its siblings. With false, setSplitModeInside does no
	 * layout; the full relayout comes from message 1 after this call returns.
	 */
	protected void maxCellWin(CellWindow cellWindow)
	{

		bringChildToFront(cellWindow);
		mParent.getPageControl().setSelectWinIndex(cellWindow.getCellWinData().getWinIndex());
		
		mParent.getPageControl().doMaxResumeEvent(true);
		
		doMaxCellWindow(cellWindow);
		
		setSplitModeInside(false);
		
		handler.sendEmptyMessage(1);
		
		Log.d("apptest", "VideoWindow max cell win");
	}

	/**
	 * Shows every cell of the current count, lays out the grid again and reselects the cell
	 * without forcing a notice, so a listener hears only if the selection really changed.
	 */
	protected void resumeCellWin(CellWindow cellWindow)
	{

		mParent.getPageControl().doMaxResumeEvent(false);
		mParent.getPageControl().setSelectWinIndex(cellWindow.getCellWinData().getWinIndex());
		
		setSplitModeInside(false);
		
		for (int i = 0; i < mParent.getPageControl().getCurPageCellNumber() ; i++)
		{
			
			mCellWindow[i].showCellWindow();
		}	
		

		layoutScreenByDefault(0,0,mParent.getWidth(), mParent.getHeight());
		
		setCellSelected(cellWindow, false);
		
		handler.sendEmptyMessage(1);
		
		
		
		Log.d("apptest", "VideoWindow restore cell win");

	}
	
	
	/**
	 * Lays out only when asked to and no cell is maximized; returns true in every case.
	 */
	private boolean setSplitModeInside(boolean bLayout)
	{
		if ( bLayout && !mParent.getStateControl().isCellMaxing())
		{
			layoutScreenByDefault(0,0,mParent.getWidth(), mParent.getHeight());
		}
		
		return true;
	}

	protected CellWindow [] getCellWin()
	{
		return mCellWindow;
	}
	
	
	/**
	 * While a cell is maximized the previous page cell count is used, so loops still cover every
	 * cell of the split page.
	 */
	protected int getRealPageCellNumber()
	{
		int pageCellNumber;
		
		if (!mParent.getStateControl().isCellMaxing())
		{
			pageCellNumber =  mParent.getPageControl().getCurPageCellNumber();
		}
		else
		{
			pageCellNumber =  mParent.getPageControl().getPrePageCellNumber();
		}
		
		return pageCellNumber;
	}
	
	/**
	 * Returns the index of the first selected cell found, or 0 when none is selected, which is the
	 * same value a window with index 0 gives.
	 */
	public int getSelectedWindowIndex()
	{
		int winIndex = 0;
		
		int pageCellNumber = getRealPageCellNumber();
		
		for (int i = 0; i < pageCellNumber; i++)
		{
			if ( mCellWindow[i] != null && mCellWindow[i].getCellWinData() != null)
			{
				if (mCellWindow[i].getCellWinData().isSelected())
				{
					winIndex =  mCellWindow[i].getCellWinData().getWinIndex();
					break;
				}
			}
		}
		
		return winIndex;
	}
	
	
	/**
	 * Returns the window index that was selected before, or 0 if none was. A null win clears the
	 * selection. A listener is notified only when the selection really changes, unless
	 * bForceNotify is set.
	 */
	protected int setCellSelected(CellWindow win, boolean bForceNotify)
	{	
		int pageCellNumber = getRealPageCellNumber();
		
		int unSelected = 0;
		for (int i = 0; i < pageCellNumber; i ++)
		{
			// Each cell's old state is read before this iteration changes it, so unSelected holds
			// the index selected before the call (the last one found, if several were selected).
			if (mCellWindow[i].getCellWinData().isSelected()){
				unSelected = mCellWindow[i].getCellWinData().getWinIndex();
			}
			
			if (mCellWindow[i] == win)
			{
				mCellWindow[i].getCellWinData().setSelectState(true);
				mCellWindow[i].setFocusCell();
			}
			else
			{
				mCellWindow[i].getCellWinData().setSelectState(false);
				mCellWindow[i].lostFocusCell();
			}		
		}
		

		
		// Example: the selected window is 3 and win is window 3, so no notice is sent unless
		// bForceNotify is true; a null win clears every cell and sends nothing.
		if (win != null && ((win.getCellWinData().getWinIndex()!=unSelected) || bForceNotify))
		{
			mParent.getEventHandle().onSelectWinIndexChange(win.getCellWinData().getWinIndex(), unSelected);
		}
		
		if (win != null)
		{
			Log.d("apptest", "setCellSelected:set cell is:"+win.getCellWinData().getWinIndex());
		}
		
		return unSelected;
		
	}
	
	
	public void resetPosition()
	{
		layoutScreenByDefault(0,0,mParent.getWidth(), mParent.getHeight());
	}

	/**
	 * Lays out now and marks the next changed onLayout to position children only, without a full
	 * reset.
	 */
	public void forceLayout( int width, int height)
	{	
		mForcusLayout = true;
		resetCellLayout(width, height);
	}
	
	/**
	 * Run through handler message 1: lays out and then refreshes every cell's content.
	 */
	public void doForceLayout(int width, int height)
	{
		resetCellLayout(width, height);
		
		refreshAllCellWindow();
	}
	
	/**
	 * In grid mode each cell gets its grid slot; while maximized the selected window gets the
	 * whole width by height rect.
	 */
	public void resetCellLayout(int width, int height)
	{
		
		if (!mParent.getStateControl().isCellMaxing())
		{
			layoutScreenByDefault(0,0,width, height);
			
			
		}
		else
		{
			Rect rect = new Rect(0,0,width, height);
			setRelativeParam((CellWindow)getWindow(getSelectedWindowIndex()), rect);
		}
	}
	
	/**
	 * Uses grid slot 1's rect for whatever window is passed in.
	 */
	protected void setWindowRelative(CellWindow win)
	{
		Rect parentRect = new Rect(0,0,mParent.getWidth(), mParent.getHeight());
		win.setLayoutParams(getRelativeParam(win, mPosition.getCellWindowRect(1, parentRect)));
	}
	
	/**
	 * Searches only the current page count and returns null when no cell has that window index.
	 */
	protected CellWindow getCellWindowByWinIndex(int nWinIndex)
	{
		
			
		for (int i = 0; i < mParent.getPageControl().getCurPageCellNumber(); i++)
		{
			if (mCellWindow[i].getCellWinData().getWinIndex() == nWinIndex)
			{
				return mCellWindow[i];
			}
		}	
		
		return null;
	}
	
	/**
	 * Array slot i always gets grid rect i, so the order of mCellWindow is the on-screen order.
	 */
	private void layoutScreenByDefault(int l, int t, int r, int b)
	{
		Rect parentRect = new Rect(l,t,r,b);
		
		
		for (int i = 0; i < mParent.getPageControl().getCurPageCellNumber(); i++)
		{
			setRelativeParam(mCellWindow[i], mPosition.getCellWindowRect(i, parentRect));
		}	
	}
	
	
	
	/**
	 * The page control swaps the two cells' data first. Each cell's new position modulo the real
	 * page count then gives its array slot; for example with 4 cells, position 6 maps to slot 2.
	 * Message 0 later lays the grid out again so the cells move on screen.
	 */
	protected void swapWindowPosition(int nIndex, CellWindow moveWin)
	{
		CellWindow tmp = mCellWindow[nIndex];
		
	
		mParent.getPageControl().swapCellWindowIndex(moveWin, tmp);
			
		int tmpPos = tmp.getCellWinData().getWinPostion() % getRealPageCellNumber();
		int movePos = moveWin.getCellWinData().getWinPostion() % getRealPageCellNumber();
		
		mCellWindow[movePos] = moveWin;
		
		mCellWindow[tmpPos] = tmp;
		
		handler.sendEmptyMessage(0);
		
		
	}
	
	/**
	 * Searches the real page count and returns null when the index is absent.
	 */
	public IWindow getWindow(int nWinIndex)
	{
		int pageCellNumber = getRealPageCellNumber();
		
		
		for (int i = 0; i < pageCellNumber; i++)
		{
			
			if(mCellWindow[i].getCellWinData().getWinIndex() == (nWinIndex))
				return mCellWindow[i];
		
		}
		return null;

	}
	
	/**
	 * A null rect gives 0 by 0 params; otherwise width and height come from the rect, and its left
	 * and top become margins.
	 */
	private RelativeLayout.LayoutParams getRelativeParam(CellWindow window, Rect rect)
	{
		RelativeLayout.LayoutParams st; 
		
		
		
		if (rect == null)
		{
			st = new RelativeLayout.LayoutParams(0,0);
		}
		else
		{
			st = new RelativeLayout.LayoutParams( rect.right - rect.left,
												  rect.bottom - rect.top);
			st.leftMargin   = rect.left;
			st.topMargin 	= rect.top;
			st.rightMargin 	= -250;
			st.bottomMargin 	= -250;
		}
		
		
		
		return st;
	}
	
	/**
	 * Reuses the window's existing params when present, so other layout fields are kept; rect must
	 * be non-null.
	 */
	private void setRelativeParam(CellWindow window, Rect rect)
	{
		RelativeLayout.LayoutParams st;
		
		st = (RelativeLayout.LayoutParams)window.getLayoutParams();
		
		if (st == null)
		{
			st = new RelativeLayout.LayoutParams(0,0);
		}
		st.leftMargin   	= rect.left;
		st.topMargin 		= rect.top;
		st.rightMargin 		= -250;
		st.bottomMargin 	= -250;
		
		st.width = rect.right - rect.left;
		st.height = rect.bottom - rect.top;

		window.setLayoutParams(st);
	}

	
	/**
	 * Only cells whose data is empty get the default view; filled cells are not touched.
	 */
	public void showEmptyCellView()
	{
		int pageCellNumber = getRealPageCellNumber();
		
		
		for (int i = 0; i < pageCellNumber; i++)
		{
			if (mCellWindow[i].getCellWinData().isEmpty())
			{
				mCellWindow[i].showDefaultView();
			}
		}
	}
	
	
	public boolean isWindowExist(int winIndex)
	{
		int pageCellNumber = getRealPageCellNumber();
		
		
		for (int i = 0; i < pageCellNumber; i++)
		{
			if (mCellWindow[i].getCellWinData().getWinIndex() == winIndex)
			{
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * Page data is cleared first so each initCellWindow starts from cleared data; the listener
	 * then gets one remove-all event with empty strings.
	 */
	public void clearCellWindow()
	{

		mParent.getPageControl().clearAllPage();
		
		int pageCellNumber = getRealPageCellNumber();
		
		
		for (int i = 0; i < pageCellNumber; i ++)
		{
			mCellWindow[i].initCellWindow(mParent.getCustomResource(), mParent.getEventHandle(), mParent.getPolicy());
		}
		
		
		mParent.getEventHandle().onEvent(IWindowListener.EventType.Event_Remove_All_Camera, "" , "");
		
	}
	
	protected void showEmptyDefaultView()
	{
		for (int i = 0; i < getRealPageCellNumber(); i++)
		{
			if (mCellWindow[i].getCellWinData().isEmpty())
			{
				mCellWindow[i].showDefaultView();
			}
		}
	}
	
	protected void refreshAllCellWindow()
	{
		for (int i = 0; i < getRealPageCellNumber(); i ++)
		{
			mCellWindow[i].refreshCellWindow();
		}
	}
	
	/**
	 * Resets the stored data for that window index, then re-initialises only the cells showing it.
	 */
	public void resetCellWindow(int nWinIndex)
	{
		mParent.getPageControl().resetCellData(nWinIndex);
		
		int pageCellNumber = getRealPageCellNumber();
		
		
		for (int i = 0; i < pageCellNumber; i ++)
		{
			if (mCellWindow[i].getCellWinData().getWinIndex() == nWinIndex)
				mCellWindow[i].initCellWindow(mParent.getCustomResource(), mParent.getEventHandle(), mParent.getPolicy());
		}
	}
	
	/**
	 * Always builds 16 new CellWindow objects, all GONE, on a fresh array, so the null check
	 * always passes. detachAllViewsFromParent drops the current children from this layout before
	 * the first nCount cells are initialised and added.
	 */
	public CellWindow[] getCellWindowArray(int nCount)
	{
		CellWindow[]  cellArray = new CellWindow[MAX_NUMBER];
		for (int i = 0; i < MAX_NUMBER; i++)
		{
				if (cellArray[i] == null) 
				{
					cellArray[i] = new CellWindow(getContext());
			
					cellArray[i].setVisibility(View.GONE);
				}
		}
		detachAllViewsFromParent();
		for (int i = 0; i < nCount; i++)
		{
			

			cellArray[i].initCellWindow(mParent.getCustomResource(), mParent.getEventHandle(), mParent.getPolicy());		
					
			if (cellArray[i].getParent() == null)
			{
				addView(cellArray[i]);
			}
		}	
		
		return cellArray;
	}

	protected CellWindowPosition getCellPosition()
	{
		return mPosition;
	}
	
	
	/**
	 * pos is an array slot, not a window index.
	 */
	public void setCellWindowData(int pos, CellWindowData data)
	{
		mCellWindow[pos].setCellWinData(data);	
	}
	
	
	/**
	 * When maxed and newIndex is not on this page, the data indexes are rebound first so getWindow
	 * can find it. If it is still missing, the maxed cell stays.
	 */
	protected void notifyPageChange(int newIndex)
	{
		
		CellWindow cellWindow;
		if (mParent.getStateControl().isCellMaxing())
		{
			cellWindow = (CellWindow)getWindow(newIndex);
			
			if (cellWindow == null)
			{
				mParent.getPageControl().setSelectWinIndex(newIndex);
				mParent.getPageControl().setCellWindowWinIndex(mCellWindow);
				cellWindow = (CellWindow)getWindow(newIndex);
			}
			if (cellWindow == null)
				cellWindow = mParent.getStateControl().getMaxCell();
			
			mParent.getStateControl().setMaxCell(cellWindow);
			
			cellWindow.bringToFront();
			
			doMaxCellWindow(cellWindow);
			
			
		}
		else
		{
			// Outside maximized mode, an index not on this page falls back to the first window of
			// the current page.
			cellWindow = (CellWindow)getWindow(newIndex);
			if (cellWindow == null)
				cellWindow = (CellWindow)getWindow(mParent.getPageControl().getPageFirstWinIndex(mParent.getPageControl().getCurPage()));
		}
		setCellSelected(cellWindow, false);
	}
	
	
	
	
	/**
	 * 6 and 9 cells both use thirds; for example width 1200 with 9 cells gives 400. Any count not
	 * listed gives 0.
	 */
	private int getCellWidth(int parentWidth)
	{
		int cellWitdth = 0;
		switch(mParent.getPageControl().getCurPageCellNumber())  
		
		{  
			case 1:
				cellWitdth = parentWidth;
				break;
			case 4:
				cellWitdth = parentWidth /2;
				break;
			case 6:
			case 9:
				cellWitdth = parentWidth /3;
				break;
			case 16:
				cellWitdth = parentWidth /4;
				break;
		}
		return cellWitdth;
	}
	private int getCellHeight(int parentHeight)
	{
		int cellHeight = 0;
		switch(mParent.getPageControl().getCurPageCellNumber())  
		
		{  
			case 1:
				cellHeight = parentHeight;
				break;
			case 4:
				cellHeight = parentHeight /2;
				break;
			case 6:
			case 9:
				cellHeight = parentHeight /3;
				break;
			case 16:
				cellHeight = parentHeight /4;
				break;
		}
		return cellHeight;
	}
	
	
	
	/**
	 * Squared distance above 100 means more than 10 px; for example dx 6 and dy 8 give exactly
	 * 100, which still counts as not moving.
	 */
	boolean isMoving(MotionEvent ev)
	{
		
		float dif_x = ev.getRawX() - mDownX;
		float dif_y = ev.getRawY() - mDownY;
		
	
		
		if (dif_x*dif_x + dif_y*dif_y > 100 )
			return true;
		
		return false;
	}
	
	
	public void cancelNotifyClick()
	{
		if(mClickHandler.hasMessages(5))
		{
			mClickHandler.removeMessages(5);
		}
	}
	
	/**
	 * Always returns true, so this page claims every gesture. For a single pointer the parent's
	 * event handle sees the event first, and when it consumes it the children never see it. With
	 * more than one pointer the pending click is cancelled and the handle is skipped.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev)
	{
		if (ev.getPointerCount() == 1)
		{
			if (ev.getAction() == MotionEvent.ACTION_DOWN )
			{
				mDownX = ev.getRawX();
				mDownY = ev.getRawY();
				
				bClickUp = false;
				
				dealSelecedEvent(ev);
			}
			else if (ev.getAction() == MotionEvent.ACTION_MOVE)
			{
				if (isMoving(ev))
				{
					if(mClickHandler.hasMessages(5))
					{
						mClickHandler.removeMessages(5);
					}
				}
			}
			else if (ev.getAction() == MotionEvent.ACTION_UP ||
					 ev.getAction() == MotionEvent.ACTION_CANCEL	)
				bClickUp = true;
		
			if(mParent.getEventHandle().dispatchTouchEvent(ev))
			{
	           return true;
			}
		
		}
		else
		{
			cancelNotifyClick();
		}
		
		super.dispatchTouchEvent(ev);
		return true;
	}
	





	/**
	 * Uses the parent's measured size, not this view's own. Current cells are given grid params
	 * and made visible, and the rest are GONE; visible children are then laid out at once, with
	 * size taken from getCellWidth and getCellHeight rather than from the params.
	 */
	public void initAddCellView()
	{

		int width = mParent.getMeasuredWidth();
		int height = mParent.getMeasuredHeight();

		Rect parentRect = new Rect(0,0,width,height);
		for (int i = 0; i < MAX_NUMBER; i++)
		{
			if (i < mParent.getPageControl().getCurPageCellNumber())
			{
				mCellWindow[i].setLayoutParams(getRelativeParam(mCellWindow[i] ,mPosition.getCellWindowRect(i, parentRect)));
				mCellWindow[i].setVisibility(View.VISIBLE);
			}
			else
			{
				mCellWindow[i].setVisibility(View.GONE);
			}
		}	
		
		int count = getChildCount();
		for(int i = 0; i < count; i++)
		{
			View child = getChildAt(i);
			if(child.getVisibility() == GONE )
			{
				continue;
			}
			
			LayoutParams st = (LayoutParams)child.getLayoutParams();
			child.requestLayout();
		
			child.layout(st.leftMargin, st.topMargin, 
					st.leftMargin + getCellWidth(width), 
					st.topMargin + getCellHeight(height));
		}			

	}
	
	
	/**
	 * Updates each cell's params first, then positions the children directly at the parent's
	 * measured size.
	 */
	public void resetPostion()
	{

		
		int width = mParent.getMeasuredWidth();
		int height = mParent.getMeasuredHeight();

		resetCellLayout(width, height);
		layoutAllCell(width, height);
	}
	
	/**
	 * The first pass builds the layout and posts message 0 so the grid is applied again after this
	 * pass. Later changed passes that happen while not dragging either just position children, or
	 * reset positions and post a full relayout. Unchanged or dragging passes fall back to
	 * RelativeLayout. Every pass ends with notifyMaxResume.
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) 
	{
		
		if(isInEditMode())
			return;
		
		if (!bAddCellView)
		{
			bAddCellView = true;
			
			initAddCellView();
			
			handler.sendEmptyMessage(0);	
		}
		else if (changed && !mParent.getStateControl().isDraging())
		{
			if(mForcusLayout)
			{
				layoutAllCell(mParent.getMeasuredWidth(), mParent.getMeasuredHeight());
				mForcusLayout = false;
			}
			else
			{
				resetPostion();
				
				handler.sendEmptyMessage(1);
			}
		}
		else
		{
			super.onLayout(changed, l, t, r, b);
		}
		
		// Notify event
		mParent.getEventHandle().notifyMaxResume();		
	}

	/**
	 * Returns the array slot of cell, or -1 if it is not in the array.
	 */
	public int getAbsolutePostion(CellWindow cell) 
	{
		for (int i = 0; i < MAX_NUMBER; i++)
		{
			if (mCellWindow[i] == cell)
				return i;
		}
		return -1;
	}
	
	
	/**
	 * Every visible child is cast to CellWindow, so only CellWindow views may be attached here.
	 */
	public void layoutAllCell(int width, int height)
	{

		int count = getChildCount();
		
		for(int i = 0; i < count; i++)
		{
			
			View child = getChildAt(i);
			if(child.getVisibility() == GONE )
			{
				continue;
			}
			
			CellWindow win = (CellWindow)child;
			
			Rect rect = getCellRect(win, width, height);
			
			win.layout(rect.left, rect.top, rect.right, rect.bottom);
			
		}
		
	
		
	}
	
	/**
	 * The maximized cell keeps the full rect; every other cell gets the grid rect of its slot.
	 */
	public Rect getCellRect(CellWindow cell, int width, int height)
	{
		Rect parentRect = new Rect(0,0,width,height);
		 int nPos = getAbsolutePostion(cell);
		if (mParent.getStateControl().getMaxCell() != cell)
			parentRect = mPosition.getCellWindowRect(nPos, parentRect);
	 
		return parentRect;
	}
	
	/**
	 * Message 0 re-applies the grid params and message 1 runs doForceLayout, both at the parent's
	 * measured size; posting defers the work until the current call or layout pass has finished.
	 */
	final Handler handler = new Handler(){
        public void handleMessage(Message msg){
            switch(msg.what){
            case 0:
            	needLayout();
            	break;
            case 1:
            	doForceLayout(mParent.getMeasuredWidth(), mParent.getMeasuredHeight());
            	break;
            default:
            break;
            }
        }
    };
	
    private void needLayout()
	{
	   layoutScreenByDefault(0,0,mParent.getMeasuredWidth(),mParent.getMeasuredHeight()); 
	}
	
	/**
	 * Event time of the previous down handled by dealSelecedEvent, used for the 300 ms double-tap
	 * test.
	 */
	long mLastDownTime = 0;
	/**
	 * A first touch seeds mLastDownTime 300 ms before its own time, so the 300 ms double-tap test
	 * below never fires on it. Only the first matching visible cell among the first
	 * getPrePageCellNumber() cells is handled; every other cell loses focus.
	 */
	private void dealSelecedEvent(MotionEvent ev)
	{ 
		long newDownTime = ev.getEventTime();
		if (mLastDownTime == 0)
		{
			mLastDownTime = newDownTime - 300;
		}

		boolean bSelected = false;
		// Tapping an unselected cell selects it and notifies at once. Tapping the selected cell
		// drops any pending click and then posts a new click 400 ms later, unless the tap is a
		// double tap. Example: downs at 1000 and 1250 differ by 250, so no click is posted.
		for (int i = 0; i < mParent.getPageControl().getPrePageCellNumber(); i++)	
		{
			Rect outRect = new Rect();
			mCellWindow[i].getHitRect(outRect);		
			if (outRect.contains((int)ev.getX(), (int)ev.getY()) && !bSelected && mCellWindow[i].getVisibility() ==  CellWindow.VISIBLE )			
			{
				
				if (!mCellWindow[i].getCellWinData().isSelected()){
					int unSelected = setCellSelected(mCellWindow[i], true); 
					int winIndex =  mCellWindow[i].getCellWinData().getWinIndex();
					mParent.getPageControl().setSelectWinIndex(winIndex);
					mParent.getEventHandle().onCurrentSelecteChange(unSelected, mCellWindow[i].getCellWinData().getWinIndex());
				}
				else
				{
					if(mClickHandler.hasMessages(5))
					{
						mClickHandler.removeMessages(5);
					}
					
					
					// Second tap within 300 ms: do not schedule a click notification
					if (newDownTime - mLastDownTime < 300)
					{
						mLastDownTime = newDownTime;
						// This early return leaves the cells after this one without their
						// lostFocusCell call.
						return;
					}	
					Message msg = new Message();
					msg.what = 5;
					msg.obj = mCellWindow[i];
					mClickHandler.sendMessageDelayed(msg, 400);		
				}
				bSelected = true;
			}
			else
			{
				mCellWindow[i].lostFocusCell();
			}
			
			
		}
		mLastDownTime = newDownTime;
		
	}
	
	
	/**
	 * Checks only visible cells other than win within the current count, and the first one the
	 * policy reports stops the loop. Both window indexes are read before swapWindowPosition
	 * changes the data. Returns the target window index, or -1 when no swap happens.
	 */
	protected int trySwapWindow(CellWindow win)
	{

		CellWindow [] cellArray = getCellWin();
	
		int desWinIndex = -1;
		for (int i = 0; i < mParent.getPageControl().getCurPageCellNumber(); i++)
		{
			if ( cellArray[i] == win)
			{
				continue;
			}
			if (cellArray[i].getVisibility() != CellWindow.VISIBLE )
			{
				continue;
			}
			if (mParent.getPolicy().isWindowSwapEventHappen(cellArray[i], win))
			{
				desWinIndex = cellArray[i].getCellWinData().getWinIndex();
				int moveIndex = win.getCellWinData().getWinIndex();
				swapWindowPosition(i,  win);
				
				mParent.getEventHandle().onSwapCell(moveIndex ,desWinIndex);
				break;
			}
		}
		
		return desWinIndex;
	}
	
	/**
	 * Applies the same overlap test as trySwapWindow but swaps nothing; returns null when nothing
	 * matches.
	 */
	protected CellWindow getDesSwapCell(CellWindow win)
	{

		CellWindow [] cellArray = getCellWin();
		for (int i = 0; i < mParent.getPageControl().getCurPageCellNumber(); i++)
		{
			if ( cellArray[i] != win)
			{
				if (cellArray[i].getVisibility() == CellWindow.VISIBLE )
				{
					if (mParent.getPolicy().isWindowSwapEventHappen(cellArray[i], win))
					{
						
						return cellArray[i];
					}
				}
			}
		}
		
		return null;
	}
	
	
	/**
	 * The target cell gains focus, the moving cell is left as it is, and every other cell is
	 * deselected and loses focus.
	 */
	protected void showMovingFocus(CellWindow movWin,CellWindow desWin)
	{
		
		for (int i = 0; i < getRealPageCellNumber(); i++)
		{
			if (mCellWindow[i] == desWin)
			{
				mCellWindow[i].setFocusCell();
			}
			else if (mCellWindow[i] != movWin)
			{
				mCellWindow[i].getCellWinData().setSelectState(false);
				mCellWindow[i].lostFocusCell();
			}
		}
	}
	
}
