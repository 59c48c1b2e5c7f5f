/*
 * Contract for cell windows reporting gestures, surface changes and selection or page changes to a
 * central handler, with EventManager as one implementer. Most methods pass the CellWindow the
 * event came from so the handler can read its data and window index. Boolean results tell the
 * caller whether the event was taken: for dispatchTouchEvent, true means the touch was consumed
 * during a drag; for onTranslateBegin, false stops the translate.
 */
package com.mm.uc;

import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.mm.uc.IWindowListener.ControlType;
import com.mm.uc.IWindowListener.Direction;
import com.mm.uc.IWindowListener.EventType;

public interface IMessage {
	boolean onLongCLick(CellWindow cell);
	
	public void onZoomBegin(CellWindow win);
	public void onDoingZoom(CellWindow win,float scaleFactor);
	public void onZoomEnd(CellWindow win,int nValue);
	
	boolean dispatchTouchEvent(MotionEvent ev);//when moving or uping this cell window
	boolean onDBCLick(CellWindow cell);
	public void notifyMaxResume();//after long click and db click,then this method
	
	public boolean onTranslateBegin(CellWindow cell);
	public boolean onTranslate(CellWindow cell, float translateX, float translateY);
	public boolean onTranslateEnd(CellWindow cell);
	//  no over move ,then call this for translate
	public boolean onFlingBegin(CellWindow cell, Direction direction);
	public void onFlinging(CellWindow cell, Direction direction);
	public boolean onFlingEnd(CellWindow cell, Direction direction);
	
	public void onControlClick(CellWindow win,ControlType controlType);
	
	public void onSurfaceCreated(CellWindow win,SurfaceHolder holder);
	public void onSurfaceChanged(CellWindow win,SurfaceHolder holder, int width, int height);
	public void onPageChange(int newPage, int prePage, int index);
	
	void onWindowSelected(int nWinIndex);
	void onWindowUnSelected(int nWinIndex);
	
	/**
	 * Passes both the index losing selection and the index gaining it, so one call covers the
	 * change.
	 */
	public void onCurrentSelecteChange(int unSelected, int winIndex);
	boolean onDirectionEvent(Direction dic);
	boolean onEvent(EventType eventCode, String param1, String parem2);
	
	void onNoMorePage(boolean head);
	/**
	 * Page-scroll movement hooks; an implementer may refuse a move, as EventManager does during a
	 * drag.
	 */
	public  boolean onCellMoving(CellWindow cell, MotionEvent e1, MotionEvent e2,float distanceX, float distanceY,Direction dir);
	public  boolean onCellMoveEnd(CellWindow cell, MotionEvent e1, MotionEvent e2, float velocityX,float velocityY,Direction dir,boolean bone);
	public  boolean onCellMoveDown(CellWindow cell, MotionEvent e1);
	public void onSelectWinIndexChange(int newWinIndex, int oldWinIndex);
	
	void onSwapCell(int moveWinIndex, int desWinIndex);
}
