/*
 * Declares gesture hooks a cell window handles for itself, with no cell argument: long and double
 * click, zoom stages, translate, fling and page-move stages, plus PTZ and electronic PTZ
 * capability queries. Unlike IMessage, onTranslateEnd here takes a direction and onFlinging
 * returns a boolean.
 */
package com.mm.uc;

import android.view.MotionEvent;

public interface ICellWinow {
	void onLongClick();
	
	public void onZoomBegin();
	public void onDoingZoom(float scaleFactor);
	public void onZoomEnd(int factor);
	
	
	void onDoubleClick();
	//translate an image in dynamic mode or static mode
	
	boolean isEnablePTZ();
	boolean isEnableEPTZ();
	public boolean onTranslateBegin();
	public boolean onTranslate(float translateX, float translateY);
	public boolean onTranslateEnd(IWindowListener.Direction dic);
	//  no over move ,then call this for translate
	public boolean onFlingBegin(IWindowListener.Direction direction);
	public boolean onFlinging(IWindowListener.Direction direction);
	public boolean onFlingEnd(IWindowListener.Direction direction);
	
	public  boolean onCellMoving(MotionEvent e1, MotionEvent e2,float distanceX, float distanceY,IWindowListener.Direction dic);
	public  boolean onCellMoveEnd(MotionEvent e1, MotionEvent e2, float velocityX,float velocityY,IWindowListener.Direction direction,boolean bone);
	public  boolean onCellMoveDown(MotionEvent e1);
}
