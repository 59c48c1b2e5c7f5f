/*
 * Builds a cell window's toolbar. An inner background layout holds three image buttons packed
 * against the right edge, with index 0 rightmost and index 2 leftmost, and a single-line text
 * fills the space to their left. Button images and styling come from the parent window's
 * IResource, using per-button image keys from the window's CellWindowData when that data exists.
 * Flashing runs on a daemon Timer for each button, whose task posts the button index to a Handler;
 * the Handler toggles that button between focus and normal state. Stop and reset calls cancel the
 * timer and drop any queued toggles.
 */
package com.mm.uc;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.Common.CommonUtils;
import com.mm.UIControl.UCImageView;

import java.util.Timer;
import java.util.TimerTask;

public class CellWindowBar extends RelativeLayout {

    /**
     * Fixed view IDs, so the RelativeLayout rules below can place each child relative to its
     * siblings inside mBarBG.
     */
    final int textID = 0x5f000001;
    final int button1ID = 0x5f000002;
    final int button2ID = 0x5f000003;
    final int button3ID = 0x5f000004;
	TextView 	mTextView;
	UCImageView mButton1 ;
	UCImageView mButton2 ;
	UCImageView mButton3 ;
	RelativeLayout mBarBG;
	private IResource mResource;
	CellWindow mParentWin;
	
	/**
	 * One flash timer per button index 0..2, null until that button first flashes in a non-Normal
	 * mode; a cancelled Timer cannot schedule again, so a new one replaces it each time.
	 */
	Timer[] mTimer = new Timer[3];

	/**
	 * Receives the index posted by BtnTimerTask and flips that button's state, so two messages 500
	 * ms apart make one on/off blink; built with the no-argument constructor, it runs on the
	 * looper of the thread that created the bar, not on the timer thread.
	 */
	final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			int btnId = msg.what;
			final UCImageView tmp = getBtnByIndex(btnId);
			if(tmp.isFocus())tmp.setNormalState();
			else tmp.setFocusState();
		}
	};
	
	/**
	 * Maps 0, 1 and 2 to the right, middle and left buttons; any other index yields null.
	 */
	private UCImageView getBtnByIndex(int index){
		final UCImageView tmp;
		switch(index)
		{
			case 0: tmp = mButton1;break;
			case 1: tmp = mButton2;break;
			case 2: tmp = mButton3;break;
			default:tmp = null;
		}
		return tmp;
	}
	
    /**
     * mParentWin and mResource must be set before initCellWindowBar, because building the buttons
     * reads image keys from the parent's data and images from the resource.
     */
    public CellWindowBar(Context context, CellWindow cellWin) {
        super(context);
        mParentWin = cellWin;
        mResource = cellWin.getCusResource();
        initCellWindowBar(context);
    }
	
	/**
	 * Focus styling goes on the inner mBarBG, not on this view, whose own background is the
	 * play-window background.
	 */
	protected void showFocus(){
		if(mBarBG != null){
			mResource.setToolbarFocusBackground(mBarBG);
		}
	}
	
	protected void lostFocus(){
		if(mBarBG != null){
			mResource.setToolbarNormalBackground(mBarBG);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
	}
	
	/**
	 * @param nBtnIndex  from left to right 0,1,2
	 */
	public void setToolbarImageVisible(int nBtnIndex,boolean bVisible){
		// Indices above 2 return early; a negative index passes this check and reaches the final
		// else, which only logs.
		if(nBtnIndex > 2){
			Log.d("apptest","setToolbarImageVisible fail");
			return ;
		}
		// INVISIBLE rather than GONE keeps the button's space, so the LEFT_OF chain and the text
		// width stay unchanged.
		int state = bVisible ? View.VISIBLE : View.INVISIBLE;
		if(nBtnIndex == 0 ) mButton1.setVisibility(state);
		else if(nBtnIndex == 1) mButton2.setVisibility(state);
		else if(nBtnIndex == 2) mButton3.setVisibility(state);
		else{
			Log.d("apptest","setToolbarImageVisible fail " + nBtnIndex);
		}
		
	}
	
	/**
	 * Returns false only for indices above 2. Normal mode shows the focus image steadily. Other
	 * modes toggle the button at once and then every 500 ms: a button in normal state turns on at
	 * 0 ms, off at 500 ms, on at 1000 ms, and so on.
	 */
	public boolean startShining(int nBtnIndex,IWindowComponent.FlashMode mode){
		boolean suc = true;
		if(nBtnIndex > 2){
			suc = false;
		}else {
			
			if(mode == IWindowComponent.FlashMode.Normal){
				final UCImageView tmp = getBtnByIndex(nBtnIndex);
				tmp.setFocusState();
			}else{
				// Cancelling an earlier timer first keeps one blinker per button, so repeated
				// calls do not stack toggles.
				if(mTimer[nBtnIndex]!=null)mTimer[nBtnIndex].cancel();
				mTimer[nBtnIndex] = new Timer(true);
				mTimer[nBtnIndex].schedule(new BtnTimerTask(nBtnIndex),0, 500);//start at once and start looping every 500ms
			}
		}
		return suc;
	}
	
	public boolean stopShining(int nBtnIndex,IWindowComponent.FlashMode mode){
		boolean suc = true;
		if(nBtnIndex > 2){
			suc = false;
		}else {
			
			// Normal mode only restores the normal image and leaves any running timer alone.
			if(mode == IWindowComponent.FlashMode.Normal){
				final UCImageView tmp = getBtnByIndex(nBtnIndex);
				tmp.setNormalState();
			}else{
				// The order is cancel, then purge queued toggles, then reset; messages the timer
				// already posted would otherwise flip the button back to focus after
				// setNormalState.
				if(mTimer[nBtnIndex] != null)mTimer[nBtnIndex].cancel();
				handler.removeMessages(nBtnIndex);
				final UCImageView tmp = getBtnByIndex(nBtnIndex);
				tmp.setNormalState();
			}
		}
	
		return suc;
	}
	
	/**
	 * Picks the normal image when normal is true and the focus image otherwise; without
	 * CellWindowData the key stays null and the choice is left to the IResource.
	 */
	private int getResourceID(int nBtn,boolean normal){
		String key = null;
		if(mParentWin.getCellWinData() == null){
			
		}else{
			key = mParentWin.getCellWinData().getToolbarBtnImageKey(nBtn);
		}
		return mResource.getToolbarImageID(nBtn, key, normal);
	}
	
	/**
	 * Rightmost button, aligned to the parent's right edge, with its right padding taken from the
	 * resource; touch is turned off, as on the other two buttons.
	 */
	private void AddButton1(Context context,RelativeLayout parent){
        mButton1 = new UCImageView(context);
        mButton1.setId(button1ID);
		RelativeLayout.LayoutParams wrapLp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		wrapLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		wrapLp.addRule(RelativeLayout.CENTER_VERTICAL);
        mButton1.setLayoutParams(wrapLp);
        
        mButton1.setPadding(0, 0, mResource.getImageBtnPaddingRight(), 0);
        mButton1.setNormalSrc(CommonUtils.loadBitmap(context, getResourceID(0,true)));
        mButton1.setFocusSrc(CommonUtils.loadBitmap(context, getResourceID(0,false)));
        
        mButton1.setTouchEnable(false);
        parent.addView(mButton1);
	}
	
	private void AddButton2(Context context,RelativeLayout parent){
        mButton2 = new UCImageView(context);
        mButton2.setId(button2ID);
		RelativeLayout.LayoutParams wrapLp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		wrapLp.addRule(RelativeLayout.LEFT_OF, button1ID);
		wrapLp.addRule(RelativeLayout.CENTER_VERTICAL);
		mButton2.setLayoutParams(wrapLp);    
        // This right padding is the gap between this button and the one to its right.
        mButton2.setPadding(0, 0, mResource.getImageBtnGap(), 0);
        mButton2.setNormalSrc(CommonUtils.loadBitmap(context,getResourceID(1,true)));
        mButton2.setFocusSrc(CommonUtils.loadBitmap(context,getResourceID(1,false)));
        mButton2.setTouchEnable(false);
        parent.addView(mButton2);
	}
	
	private void AddButton3(Context context,RelativeLayout parent){//3,2,1  ,3 is leftest，2 is in the middle，1 is right
        mButton3 = new UCImageView(context);
        mButton3.setId(button3ID);
		RelativeLayout.LayoutParams wrapLp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		wrapLp.addRule(RelativeLayout.LEFT_OF, button2ID);
		wrapLp.addRule(RelativeLayout.CENTER_VERTICAL);
		mButton3.setLayoutParams(wrapLp);
        mButton3.setPadding(0,0, mResource.getImageBtnGap(), 0);
        mButton3.setNormalSrc(CommonUtils.loadBitmap(context,getResourceID(2,true)));
        mButton3.setFocusSrc(CommonUtils.loadBitmap(context,getResourceID(2,false)));
        mButton3.setTouchEnable(false);
        parent.addView(mButton3);
	}
	
	/**
	 * Reapplies the resource's text styling, and the toolbar text when window data exists; with no
	 * data the current text stays.
	 */
	public void refreshToolbar(){
		mResource.setToolbarProperty(mTextView);
		if(mParentWin.getCellWinData() != null){
			mTextView.setText(mParentWin.getCellWinData().getToolbarText());
		}
		
	}
	
	private void AddText(Context context,RelativeLayout parent){
		// FILL_PARENT combined with LEFT_OF button 3 makes the text take all the width left of the
		// buttons.
		RelativeLayout.LayoutParams wrapLp = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);
		wrapLp.addRule(RelativeLayout.LEFT_OF, button3ID);
		wrapLp.addRule(RelativeLayout.CENTER_VERTICAL);	
		mTextView = new TextView(context);
		mTextView.setId(textID);

		mResource.setToolbarProperty(mTextView);
		mTextView.setPadding(mResource.getTextPaddingLeft(), 0, 0, 0);
		mTextView.setGravity(Gravity.CENTER_VERTICAL);
		mTextView.setLayoutParams(wrapLp);
		
		mTextView.setSingleLine();	
		// A marquee scrolls only on a single-line TextView that has focus, hence setSingleLine
		// above and the focusable setting; a repeat limit of -1 repeats without end.
		if(mResource.isToolbarTextMarquee()){
			mTextView.setEllipsize(TextUtils.TruncateAt.MARQUEE);		
			mTextView.setMarqueeRepeatLimit(-1);
			mTextView.setFocusableInTouchMode(true);	
		}

		parent.addView(mTextView);
	}

	private void initCellWindowBar(Context context){
        // The 1-pixel padding on the left, right and bottom leaves this view's play-window
        // background showing as a border around mBarBG.
        setPadding(1,0,1,1); 
        mResource.setPlayWinBackground(this);
        
        mBarBG = new RelativeLayout(getContext());
		RelativeLayout.LayoutParams wrapLp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		mBarBG.setLayoutParams(wrapLp);    	
		addView(mBarBG);
		
        AddButton1(context,mBarBG);
        AddButton2(context,mBarBG);
        AddButton3(context,mBarBG);
        AddText(context,mBarBG);
	}
	
	/**
	 * Reloads both images of one button using its current image key; indices outside 0..2 do
	 * nothing.
	 */
	public void reloadBtnResource(int btnID){
		switch(btnID){
			case 0:{
		        mButton1.setNormalSrc(CommonUtils.loadBitmap(getContext(),getResourceID(0,true)));
		        mButton1.setFocusSrc(CommonUtils.loadBitmap(getContext(),getResourceID(0,false)));
		        break;
			}
			case 1:{
				mButton2.setNormalSrc(CommonUtils.loadBitmap(getContext(),getResourceID(1,true)));
		        mButton2.setFocusSrc(CommonUtils.loadBitmap(getContext(),getResourceID(1,false)));
		        break;
			}
			case 2:{
		        mButton3.setNormalSrc(CommonUtils.loadBitmap(getContext(),getResourceID(2,true)));
		        mButton3.setFocusSrc(CommonUtils.loadBitmap(getContext(),getResourceID(2,false)));
		        break;
			}
		}
	}
	
	/**
	 * Reloads every button image and the outer background from the current mResource; text styling
	 * is left to refreshToolbar.
	 */
	public void reLoadResource() {
        mButton1.setNormalSrc(CommonUtils.loadBitmap(getContext(),getResourceID(0,true)));
        mButton1.setFocusSrc(CommonUtils.loadBitmap(getContext(),getResourceID(0,false)));
        mButton2.setNormalSrc(CommonUtils.loadBitmap(getContext(),getResourceID(1,true)));
        mButton2.setFocusSrc(CommonUtils.loadBitmap(getContext(),getResourceID(1,false)));
        mButton3.setNormalSrc(CommonUtils.loadBitmap(getContext(),getResourceID(2,true)));
        mButton3.setFocusSrc(CommonUtils.loadBitmap(getContext(),getResourceID(2,false)));	  
        mResource.setPlayWinBackground(this);
	}





	/**
	 * Returns the bar to its idle look: every blink stopped, queued toggles dropped, all buttons
	 * in normal state, and the text set from the data or cleared when there is none.
	 */
	public void showDefaultView() {
		for(int i = 0; i < 3;++i){
			if(mTimer[i]!=null)
				mTimer[i].cancel();
			handler.removeMessages(i);
		}
		mButton1.setNormalState();
		mButton2.setNormalState();
		mButton3.setNormalState();
		if(mParentWin.getCellWinData() != null)
			mTextView.setText(mParentWin.getCellWinData().getToolbarText());
		else
			mTextView.setText("");
	}

	protected void reInit(Context context,IResource res,CellWindowData winData) {
		// mResource is swapped first so both reloads read the new resource; image keys and text
		// still come from mParentWin's data, not from winData.
		mResource = res;
		reLoadResource();
		refreshToolbar();
	}
	
	class BtnTimerTask extends TimerTask{
		int mIndex ;
		BtnTimerTask(int index)
		{
			mIndex = index;
		}
		
		@Override
		public void run() {
			Message msg = new Message();
			msg.what = mIndex;// used as index
			handler.sendMessage(msg);
		}
	}
}
