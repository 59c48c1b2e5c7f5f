package com.mm.uc;

/**
 * Callbacks from the play window to the app; returning true from the boolean ones usually means
 * the app took the event.
 */
public interface IWindowListener 
{
	public static enum Direction
	{
		Up,
		Down,
		Left,
		Right,
		Left_up,
		Left_down,
		Right_up,
		Right_down,
		Unkown_Value
	};
	
	public static enum EventType
	{
		Event_Remove_All_Camera,
	}

	public enum ControlType
	{
		Control_Open,
		Control_Reflash,
		Control_Replay,
	}
	
	public static enum ZoomType
	{
		ZOOM_IN,
		ZOOM_OUT,
	}
	
	///maxed indix:win  index,click window
	public void onWindowSelected(int nWinIndex);
	public void onWindowUnSelected(int nWinIndex);
	
	///cell window 
	void onNoMorePage(boolean bHead);
	boolean onEvent(EventType eventCode, String param1, String parem2);
	boolean onDirectionEvent(Direction dic);
	void onSplitNumber(int newCellNumber, int newPage, int preCellNumber, int prePage);

	///ezoom
	void onEZoomBegin(int nWinIndex);
	void onEZooming(int winIndex, float scaleFactor);
	void onEZoomEnd(int nWinIndex);
	
	///PTZ
	void onPTZZoomBegin(int nWinIndex);
	void onPTZZooming(int winIndex, float scaleFactor);
	void onPTZZoomEnd(int winIndex, ZoomType zoomType);
	
	///observer control click
	void onControlClick( int nWinIndex,ControlType controlType);
	
	///system param
	void onSurfaceCreated(CellWindow win, int winIndex);
	void onSurfaceChanged(CellWindow win, int winIndex, int width, int height);
	void onPageChange(int newPage, int prePage);
	boolean onWindowDBClick(int winIndex, int bMaxed);//true then lib will not max window ,or will max!
	public void onResumeWindowSize(int winIndex, int curPage, int cellNumber);
	public void onMaximineWindowSize(int winIndex, int curPage, int cellNumber);
	
	///if using elect ,will using!
	boolean onTranslateBegin(int nWinIndex);//false stops the following onTranslate
	void  onTranslate(int winIndex, float translateX, float translateY);
	boolean onTranslateEnd(int winIndex);
	///begin ticks ,we can to do our business
	public void onSlippingBegin(Direction dir);
	//over ,we can do our business
	public void onSlippingEnd(Direction direction);
	
	/**
	 * True stops the drag from starting; the cell is then neither moved nor selected.
	 */
	boolean onWindowLongPressed(int winIndex);
	public void onMoveWindowBegin(int nWinIndex);
	/**
	 * True means the app took the drop, so no swap is done at move end.
	 */
	public boolean onMoveWindowEnd(int nWinIndex,float x, float y);
	public void onMovingWindow(int nWinIndex,float x,float y);
	
	public void onSelectWinIndexChange(int newWinIndex, int oldWinIndex);
	
	/**
	 * Sent after two cells swap places; the moved window becomes the selected one.
	 */
	public void onSwapCell(int moveWinIndex,int desWinIndex);
}
