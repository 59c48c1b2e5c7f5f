/*
 * Wraps one full-size SurfaceView and keeps two flags, playing and focus, that decide its
 * background. While not playing, it shows the resource's focus or normal background; when playback
 * starts, the background resource is cleared. Surface creation and size changes go from the inner
 * callback to this view and then up to the parent CellPlayWindow.
 */
package com.mm.uc;

import android.content.Context;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.RelativeLayout;

public class CellSurfaceView extends RelativeLayout{
	
    private SurfaceView mSurfaceView;
    /**
     * Both flags start false. mPlaying suppresses background changes, and mCellFocus chooses
     * between the focus and normal background.
     */
    boolean mPlaying,mCellFocus = false;
	private CellPlayWindow mParent;
   
	public CellSurfaceView(Context context, CellPlayWindow parent) {
		super(context);
		mParent = parent;
		initCellSurfaceView();		
	}
	
	public SurfaceView getSurfaceView(){
		return mSurfaceView;
	}
	
	protected void showBackGround(){
		if (!mPlaying){
			if (mSurfaceView != null){
				if (mCellFocus){
					mParent.getCusResource().setSurfaceFocusBackground(this);
					mParent.getCusResource().setSurfaceFocusBackground(mSurfaceView);
				}
				else{
					mParent.getCusResource().setSurfaceNormalBackground(this);
					mParent.getCusResource().setSurfaceNormalBackground(mSurfaceView);
				}
			}
		}
	}
	
	public void playVideo(){
		mSurfaceView.setVisibility(View.VISIBLE);
		// A background resource of 0 removes the surface's background.
		mSurfaceView.setBackgroundResource(0);		
		mPlaying = true;	
	}
	
	public void stopVideo(){
		mPlaying = false;
		showBackGround();
	}
	
	public void showFocus(){
		mCellFocus = true;
		showBackGround();
	}
	
	public void lostFocus(){
		mCellFocus = false;
		showBackGround();
	}
	
	/**
	 * When not playing, the normal background is applied even if the cell has focus.
	 */
	protected void showCellWindow(){
		if (mPlaying){
			mSurfaceView.setVisibility(View.VISIBLE);
			mSurfaceView.setBackgroundResource(0);			
		} else {
			mSurfaceView.setVisibility(View.VISIBLE);
			mParent.getCusResource().setSurfaceNormalBackground(mSurfaceView);
		}
	}
	
	protected void hidePlayWindow(){
		mSurfaceView.setVisibility(View.GONE);
	}
	
	
	public void initCellSurfaceView(){
		mSurfaceView 	= new SurfaceView(getContext());	
		LayoutParams lwp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);		
		mSurfaceView.setLayoutParams(lwp);
		// Runs before the surface is attached. It needs mParent and its resource to be set, which
		// the constructor order provides. Because mCellFocus is still false, it applies the normal
		// background.
		stopVideo();
		SurfaceHolder holder  = mSurfaceView.getHolder();
		holder.addCallback(new SurfaceCallback(this));
		addView(mSurfaceView);
		mPlaying = false;
	}
	
	public class SurfaceCallback implements SurfaceHolder.Callback{

		CellSurfaceView mPlayWin;
		SurfaceCallback(CellSurfaceView playWin){
			mPlayWin = playWin;
		}
		
		@Override
		public void surfaceCreated(SurfaceHolder holder) {
			mPlayWin.onSurfaceCreated(holder);
		}

		@Override
		public void surfaceChanged(SurfaceHolder holder,int format, int width, int height) {
			mPlayWin.onSurfaceChanged(holder,width,height);
		}

		/**
		 * Nothing is forwarded when the surface is destroyed.
		 */
		@Override
		public void surfaceDestroyed(SurfaceHolder holder) {
		}	
	}
	
	public void onSurfaceCreated(SurfaceHolder holder){
		mParent.onSurfaceCreated(holder);
	}
	
	public void onSurfaceChanged(SurfaceHolder holder, int width, int height){
		mParent.onSurfaceChanged(holder,width,height);
	}
}
