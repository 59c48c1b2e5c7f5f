/*
 * Hosts a paged grid of video cells as an Android RelativeLayout and carries out the
 * window-component interface by delegating to helpers. PageManager holds the cell data keyed by
 * window index, PageWindow draws the page currently shown, PageStateControl tracks whether a cell
 * is maximized, and EventManager handles gestures and selection events. Each constructor builds
 * the resource object and then initVideoWindow, which ends with setSplitMode(4); that call creates
 * the first PageWindow. Per-cell calls look the view up on the current PageWindow and skip the
 * view work when it returns null. Cell data changes go through PageManager, guarded by
 * isCellExist.
 */
package com.mm.uc;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.RelativeLayout;

public class PlayWindow extends RelativeLayout implements IWindowComponent {
	
	/**
	 * Upper bound that setSplitMode checks before its whitelist of 1, 4, 6, 9 and 16; any count
	 * above it returns false without logging.
	 */
	final int MAX_NUMBER = 16;

	EventManager				mEventManager;
	PageManager 				mPageManager;
	IWindowPolicy				mPolicy;
	IWindowListener				mListener;
	PlayWindowResource			mResource;
	PageStateControl			mPageState;
	
	/**
	 * The page currently on screen. It is null until the first setSplitMode creates it, and
	 * setPageWindow replaces it after a page swipe.
	 */
	PageWindow					mPageWindow;
	
	@Override
	public int getPageCellNumber()
	{
		return mPageManager.getCurPageCellNumber();
	}
	
	@Override
	public int getSplitNumber() {
		return mPageManager.getPrePageCellNumber();
	}
	
	public PageWindow createNewPageWindowWithData(int pageIndex, int nCellNumber) {
		// Used by setSplitMode for the first page and by getPreCellMovingWin for the neighbouring
		// page during a swipe.
		PageWindow pageWindow = new PageWindow(getContext());
		pageWindow.initPageWindow(this, pageIndex, nCellNumber);
		return pageWindow;
	}

	@Override
	public void init(int maxWinCount, int defaultWinCount, int viewType) {
		// Only defaultWinCount is used, and it must pass setSplitMode's whitelist: passing 8
		// leaves the 4-cell layout from construction in place.
		setSplitMode(defaultWinCount);
	}
	
	public void forceLayout(int width, int height) {
		mPageWindow.forceLayout(width, height);
	}
	
	public void setWindowPolicy(IWindowPolicy policy) {
		// A null policy throws at initWindowPolicy before the field is used anywhere else.
		mPolicy = policy;
		mPolicy.initWindowPolicy(this);
		// 更新手势事件处理的数据
		mEventManager.refreshMovePolicy();
	}

	
	@Override
	public void setWindowListener(IWindowListener lis) {
		mListener = lis;
	}
	
	
	@Override
	public void insertCellWindow(int nIndex) {
		mPageManager.addCellData(nIndex, true);
		// After inserting the data, the window indexes of the visible page's cells are re-synced
		// so that later index lookups match the shifted data.
		mPageManager.setCellWindowWinIndex(mPageWindow.getCellWin());
	}
	
	@Override
	public void removeCellWindow(int nIndex) {
		CellWindow win = (CellWindow)getWindow(nIndex);
		if (win != null) {
			// The visible cell is reset to its default view before its data is removed; when
			// getWindow finds no cell, only the data is removed.
			win.showDefaultView();
			win.refreshCellWindow();		
		}	
		mPageManager.removeCellData(nIndex);	
	}

	@Override
	public int getSelectedWindowIndex() {
		return mPageWindow.getSelectedWindowIndex();
	}

	@Override
	public IWindow getWindow(int winIndex) {
		return mPageWindow.getWindow(winIndex);
	}
	
	
	@Override
	public void notifyPTZEvent(int nIndex, IWindowListener.Direction dir) {
		CellWindow win = (CellWindow) getWindow(nIndex);
		if (win != null) {
			win.showDictionPic(dir);
		}
	}

	@Override
	public void notifyPlayVideo(int nIndex) {
		// Each window is cast to CellWindow, so the page is expected to hold only CellWindow
		// instances.
		if ( getWindow(nIndex) != null ) {
			((CellWindow)getWindow(nIndex)).playVideo();
		}
	}

	@Override
	public void notifyStopVideo(int nIndex) {
		if ( getWindow(nIndex) != null ) {
			((CellWindow)getWindow(nIndex)).stopVideo();
		}
	}
	
	public void setToolbarHeight(int height) {
		mResource.setToolbarHeight(height);
		// The height lives in the shared resource, so every cell is refreshed to pick it up.
		mPageWindow.refreshAllCellWindow();
	}

	@Override
	public void setToolbarImageVisible(int nWinIndex, int nBtnIndex, boolean bVisiable) {
		CellWindow win = (CellWindow)getWindow(nWinIndex);
		if (win != null) {
			win.setToolbarImageVisible(nBtnIndex, bVisiable);
		}
	}

	@Override
	public void setToolbarImage(String key, int nImageID) {
		// This only registers the image id under the key; a cell shows it once showToolbarImage
		// assigns that key to one of its buttons.
		mResource.setToolbarImage(key, nImageID);
	}
	
	@Override
	public void showToolbarImage(int nWinIndex, int nBtnIndex, String strKey) {
		CellWindow win = (CellWindow)getWindow(nWinIndex);
		if (win != null) {
			// The key is stored in the cell's data first, so reloadBtnResource for that single
			// button reads the new key.
			win.getCellWinData().setToolbarBtnImageKey(nBtnIndex, strKey);
			win.reloadBtnResource(nBtnIndex);
			win.refreshCellWindow();
		}
	}

	@Override
	public void setToolbarText(int winIndex, String txt) {
		// The text is stored whenever the cell's data exists, even when getWindow returns null;
		// the toolbar is redrawn only when a view is returned.
		if (mPageManager.isCellExist(winIndex)) {
			CellWindowData data = mPageManager.getCellData(winIndex);
			data.setToolbarText(txt);
		}

		CellWindow win = (CellWindow) getWindow(winIndex);
		if (win != null) {
			((CellWindowBar) win.getToolBar()).refreshToolbar();
		}
	}
	
	@Override
	public void cleanToolbarText(int winIndex) {
		if (mPageManager.isCellExist(winIndex)) {
			// An empty string stands for no toolbar text.
			mPageManager.getCellData(winIndex).setToolbarText("");
		}

		CellWindow win = (CellWindow)getWindow(winIndex);
		if (win != null) {
			((CellWindowBar)win.getToolBar()).refreshToolbar();
		}
	}
	
	@Override
	public void setFreezeMode(boolean freezeMode) {
		mPageManager.setFreezeMode(freezeMode);
	}

	@Override
	public void enablePTZ(int winIndex) {
		// EZoom is switched off before PTZ is switched on, so this entry point never leaves both
		// enabled; enableEZoom does not switch PTZ off.
		disableEZoom(winIndex);

		if (mPageManager.isCellExist(winIndex)) {
			CellWindowData data = mPageManager.getCellData(winIndex);
			data.enablePTZ();
		}
	}

	@Override
	public void disablePTZ(int winIndex) {
		if (mPageManager.isCellExist(winIndex)) {
			CellWindowData data = mPageManager.getCellData(winIndex);
			data.disablePTZ();
		}
	}

	@Override
	public void enableEZoom(int winIndex) {
		if (mPageManager.isCellExist(winIndex)) {
			CellWindowData data = mPageManager.getCellData(winIndex);
			data.enableEPTZ();
		}
	}

	@Override
	public void disableEZoom(int winIndex) {
		if (mPageManager.isCellExist(winIndex)) {
			CellWindowData data = mPageManager.getCellData(winIndex);
			data.disableEPTZ();
		}
	}
	

	@Override
	public void maximizeWindow(int winIndex) {
		CellWindow win = (CellWindow)getWindow(winIndex);
		
		// maximizeWindow and resumeWindow both call doMaxResumeCellWin; the isCellMaxing guard
		// makes each one a no-op when the page is already in the requested state.
		if (!mPageState.isCellMaxing() && win != null) {
			mEventManager.doMaxResumeCellWin(win);
		}
	}

	@Override
	public void resumeWindow(int winIndex) {

		CellWindow win = (CellWindow)getWindow(winIndex);

		// 恢复最大化
		if (mPageState.isCellMaxing() && win != null) {
			mEventManager.doMaxResumeCellWin(win);
		}
	}


	public void setCellMoveFlag(int nWinIndex, boolean bEnableMove) {
		if (mPageManager.isCellExist(nWinIndex)) {
			CellWindowData data = mPageManager.getCellData(nWinIndex);
			// Second guard: getCellData is checked for null even after isCellExist.
			if (data != null) {
				data.setMove(bEnableMove);
			}
		}
	}

	@Override
	public boolean setSplitMode(int nCount) {
		boolean bRet = false;


		// Counts other than 1, 4, 6, 9 and 16 return false with nothing changed: 8 logs and
		// returns, 25 returns without logging.
		if (nCount <= MAX_NUMBER) {
			if (nCount == 1 || nCount == 4 || nCount == 6 || nCount == 9 || nCount == 16) {
				// do nothing.
			} else {
				Log.d("apptest", "unsupport cell number");
				return bRet;
			}
		} else {
			return bRet;
		}

		// The old count and page are captured before initPageManager changes them, because
		// onSplitNumber reports both the old and the new values.
		int nPreCellCount = mPageManager.getCurPageCellNumber();
		int nPrePageIndex = mPageManager.getCurPage();

		// An unchanged count returns early only when nothing is maximized; with a maximized cell
		// the method carries on, so the maximized state is undone first.
		if (mPageManager.getCurPageCellNumber() == nCount && !mPageState.isCellMaxing()) {
			return true;
		}

		// 恢复最大化
		if (mPageState.isCellMaxing()) {
			mPageState.setMaxCell(null, false, 0);
			mPageManager.doMaxResumeEvent(false);
		}

		// 得到当前的选中窗口
		int selectWinIndex;
		if (mPageWindow != null) {
			selectWinIndex = mPageWindow.getSelectedWindowIndex();
		} else {
			// On the first call there is no page yet, so selection starts at window index 0.
			selectWinIndex = 0;
		}

		final int oldSelectWinIndex = selectWinIndex;

		mPageManager.initPageManager(nCount, this); // 必须要先初始化这个
		
		if ( mPageWindow != null ) {
			// 释放分配的资源
			mPageManager.resetAllData();
			
			// 窗口分割模式切换
			int nPos = getPageControl().getPostionByWinIndex(selectWinIndex);
			// Clamps the selection to the new layout: if getAllCellNumber gives 9 and the selected
			// window sits at position 12, nPos becomes 8 and the window at position 8 is selected.
			if (nPos >= mPageManager.getAllCellNumber()) {
				nPos = mPageManager.getAllCellNumber() - 1;
				selectWinIndex = getPageControl().getWinIndexByPositon(nPos);
			}
			mPageManager.setSelectWinIndex(selectWinIndex);
			
			mPageWindow.resetSplitMode(nCount, mPageManager.getCurPage());
		} else {
			// 重新创建窗口
			mPageWindow = createNewPageWindowWithData(mPageManager.getCurPage(), mPageManager.getCurPageCellNumber());
			// In the creation branch the selection is set before resetAllData, the reverse of the
			// order used in the other branch.
			mPageManager.setSelectWinIndex(selectWinIndex);
			
			// 释放分配的资源
			mPageManager.resetAllData();
		}
		

		// 清除所有的基本视图
		mPageWindow.showEmptyDefaultView();
		
		// During construction the listener is always null, because the constructor calls
		// setSplitMode before setWindowListener can run.
		if (getListener() != null) {
			getListener().onSplitNumber(mPageManager.getCurPageCellNumber(), mPageManager.getCurPage(), nPreCellCount, nPrePageIndex);
		}

		// 刷新模式
		mPageWindow.refreshAllCellWindow();

		// 回调AP选中事件
		if (oldSelectWinIndex != selectWinIndex) {
			getEventHandle().onSelectWinIndexChange(selectWinIndex, oldSelectWinIndex);
		}

		bRet = true;

		return bRet;
	}
	
	@Override
	public boolean startToolbarBtnFlash(int winIndex, int nBtnIndex, FlashMode mode) {
		CellWindow win = (CellWindow)getWindow(winIndex);
		// Returns false without touching any toolbar when the window is not found; unlike stop, it
		// does not check the toolbar for null.
		return win != null && ((CellWindowBar)win.getToolBar()).startShining(nBtnIndex, mode);
	}
	
	@Override
	public boolean stopToolbarBtnFlash(int winIndex, int nBtnIndex, FlashMode mode) {
		CellWindow win = (CellWindow)getWindow(winIndex);
		
		boolean bRet = false;
		if (win != null && win.getToolBar() != null) {
			CellWindowBar bar = ((CellWindowBar)win.getToolBar());
			bRet = bar.stopShining(nBtnIndex, mode);
		}
		
		return bRet;
	}
	
	
	
	/**
	 * Order matters: the policy and PageManager must exist before setSplitMode, and mEventManager
	 * before setWindowPolicy can be called. Every constructor makes mResource first.
	 */
	private void initVideoWindow(Context context) {
		mPolicy = new WindowPolicy();
		mPolicy.initWindowPolicy(this);		
		mPageManager = new PageManager();		
		mResource.setPlayWinBackground(this);
		mPageState = new PageStateControl();
		
		mEventManager = new EventManager(this);
		// Default 4-cell split; this first call creates mPageWindow and the initial page data.
		setSplitMode(4);
	}
	
	protected void notifyPageChange(int newIndex) {
		mPageWindow.notifyPageChange(newIndex);
	}

	@Override
	public boolean setCellSelected(int nWinIndex) {
		boolean bRet = true;
		// Returns false when the current page has no such window. This overload passes true to the
		// page, while the CellWindow overload passes false.
		CellWindow win = (CellWindow)getWindow(nWinIndex);
		if (win == null) {
			bRet = false;
		} else {
			mPageWindow.setCellSelected(win, true);
		}
		
		return bRet;
	}
	
	@Override
	public void switchToPage(int winIndex) {
		if (mPageManager.isCellExist(winIndex)) {
			// The window index is mapped to its page, that page is made current, and the window is
			// then selected; an index with no data changes nothing.
			mPageManager.switchToPage(mPageManager.getPageIndexByWinIndex(winIndex));
			setCellSelected(winIndex);
		}
	}
	
	@Override
	public int getTotalPageCount() {
		return mPageManager.getTotolPageNumber();
	}

	public PlayWindow(Context context) {
		super(context);
		setAttribute(context, null);
		initVideoWindow(context);
	}

	public PlayWindow(Context context, AttributeSet attrs) {
		super(context, attrs);
		setAttribute(context, attrs);
		initVideoWindow(context);
	}

	public PlayWindow(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setAttribute(context, attrs);
		initVideoWindow(context);
	}

	private void setAttribute(Context context, AttributeSet attrs) {
		mResource = new PlayWindowResource(context, attrs);
	}
	
	protected IMessage getEventHandle() {
		return mEventManager;
	}

	protected PageManager getPageControl() {
		return mPageManager;
	}

	protected IResource getCustomResource() {
		return mResource;
	}

	protected IWindowPolicy getPolicy() {
		return mPolicy;
	}

	protected IWindowListener getListener() {
		return mListener;
	}

	protected PageStateControl getStateControl() {
		return mPageState;
	}
	
	@Override
	public int getCurrentPage() {
		return mPageManager.getCurPage();
	}

	@Override
	public int getWinPosition(int winIndex) {
		return mPageManager.getPostionByWinIndex(winIndex);
	}

	@Override
	public int getWinIndex(int position) {
		return mPageManager.getWinIndexByPositon(position);
	}

	@Override
	public boolean isWindowMaximized() {
		return mPageState.isCellMaxing();
	}

	@Override
	public void notifyPageChangeEnd() {
		mPageManager.notifyPageChangeEnd();
	}

	public PageWindow getPageWin() {
		return mPageWindow;
	}

	public void resumeCellWin(CellWindow cell) {
		mPageWindow.resumeCellWin(cell);
	}

	public void maxCellWin(CellWindow cell) {
		mPageWindow.maxCellWin(cell);
	}

	public void setCellSelected(CellWindow cell) {
		mPageWindow.setCellSelected(cell, false);
	}

	public void setWindowRelative(CellWindow cell) {
		mPageWindow.setWindowRelative(cell);
	}

	public void setCellWindowData(int pos, CellWindowData data) {
		mPageWindow.setCellWindowData(pos, data);
	}

	public void layoutAllCell() {
		// Uses the measured size, so before the first measure pass both values are 0.
		int width = this.getMeasuredWidth();
		int height = this.getMeasuredHeight();
		mPageWindow.layoutAllCell(width, height);
	}

	@Override
	public void clearCellWindow() {
		mPageWindow.clearCellWindow();
	}
	
	
	/************************
	 * 页面切换部分 code *
	 ************************/
	
	private void setPageRelativeParam(PageWindow window, Rect rect) {
		RelativeLayout.LayoutParams st = (RelativeLayout.LayoutParams)window.getLayoutParams();
		if (st == null) {
			st = new RelativeLayout.LayoutParams(0,0);
		}
		st.leftMargin = rect.left;
		st.topMargin = rect.top;
		// Large negative right and bottom margins let the page keep its full size when its left or
		// top margin pushes it past the parent's edge.
		st.rightMargin = -2500;
		st.bottomMargin = -2500;
		st.width = rect.width();
		st.height = rect.height();
		
		window.setLayoutParams(st);
		window.requestLayout();
	}
	
	private void setRelativeParam(PageWindow window, Rect rect) {
		RelativeLayout.LayoutParams st = (RelativeLayout.LayoutParams)window.getLayoutParams();
		if (st == null) {
			st = new RelativeLayout.LayoutParams(0,0);
		}
		st.leftMargin = rect.left;
		st.topMargin = rect.top;
		st.rightMargin = -2500;
		st.bottomMargin = -2500;
		// Only the rect's left and top are used; the page always takes this view's full width and
		// height.
		st.width = getWidth();
		st.height = getHeight();		
		
		window.setLayoutParams(st);
		window.requestLayout();
	}
	
	protected void setPageWindow(PageWindow pageWin) {
		// Clears the selection on the outgoing page, then selects the first window of the incoming
		// page by its page index.
		mPageWindow.setCellSelected(null, false);
		mPageWindow = pageWin;
		mPageWindow.setCellSelected((CellWindow)mPageWindow.getWindow(mPageManager.getPageFirstWinIndex(mPageWindow.getPageIndex())), false);
	}
	
	/**
	 * Builds the neighbouring page during a swipe: bHead gives the previous page placed one width
	 * to the left, otherwise the next page placed one width to the right. It returns null when
	 * there is no such page, or while a cell is maximized.
	 */
	protected PageWindow getPreCellMovingWin(boolean bHead) {
		PageWindow tmp = null;
		int curPageIndex = mPageManager.getCurPage();
		if ( bHead ) {
			if ( curPageIndex > 0 && !mPageState.isCellMaxing() ) {
				int pageIndex = curPageIndex - 1;
				// The neighbour is built with the current page's cell count and its windows are
				// indexed for that page before it is positioned.
				tmp = createNewPageWindowWithData(pageIndex, mPageManager.getCurPageCellNumber());
				mPageManager.setCellWindowWinIndex(pageIndex, tmp.getCellWin());
				// A left margin of minus the view width places the previous page exactly one
				// screen to the left.
				Rect rect = new Rect(-this.getWidth(), 0, this.getWidth(), this.getHeight());
				setRelativeParam(tmp, rect);
				tmp.setBackgroundColor(Color.RED);
			}
		} else {
			// getTotolPageNumber gives the last page's index, so the last page has no next page.
			if ( curPageIndex < mPageManager.getTotolPageNumber() && !mPageState.isCellMaxing() ) {
				int pageIndex = curPageIndex + 1;
				tmp = createNewPageWindowWithData(pageIndex, mPageManager.getCurPageCellNumber());
				mPageManager.setCellWindowWinIndex(pageIndex, tmp.getCellWin());
				// A left margin equal to the view width places the next page just past the right
				// edge.
				Rect rect = new Rect(this.getWidth(), 0, this.getWidth(), this.getHeight());
				setRelativeParam(tmp, rect);
				tmp.setBackgroundColor(Color.RED);
			}
		}

		return tmp;
	}
}
