/*
 * Implements a grid cell view that stacks a toolbar and a play window inside a RelativeLayout. It
 * forwards surface, click, zoom, fling, translate and cell-move events to an IMessage handler,
 * passing itself as the source, and starts or stops video from the playing flag in CellWindowData.
 * Setup runs through an initCellWindow overload, which builds the play window, adds both children
 * with layout rules chosen by the policy, and creates the zoom handler and gesture detector.
 * Touches enter through dispatchTouchEvent, where the zoom handler sees each event before the
 * long-click timer, the gesture detector and the children. mCellWinData starts null and is
 * assigned only by setCellWinData, so the methods that read it check for null, except
 * refreshCellWindow.
 */
package com.mm.uc;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.RelativeLayout;

public class CellWindow extends RelativeLayout implements ICellWinow, IWindow {
	CellWindowData mCellWinData;
	IMessage mMessage;
	IWindowPolicy mPolicy;
	private CellWindowBar mToolbar;
	private CellPlayWindow mViewContain;
	IResource mResource;
	boolean mCellFocus = false;
	boolean mDirty = false;
	/**
	 * Fixed id given to the toolbar so the play window's ABOVE and BELOW rules can name it as
	 * their anchor.
	 */
	final int barID = 0x5f000010;
	GestureDetector mGesture;
	CellWindowZoomDeal mZoomDeal;
	CellWindowGestureListener mlistener;
	/**
	 * Set when the zoom handler returns true on a down or pointer-down; while it is set,
	 * dispatchTouchEvent skips long-click, gesture and child dispatch, and the next ACTION_UP
	 * clears it and is consumed.
	 */
	boolean bFilerTouch = false;

	int mViewType;
	final static private int longClickMSG_ID = 6;
	float mDownX;
	float mDownY;
	/**
	 * The no-argument Handler binds to the looper of the thread that builds the view, so
	 * onLongClick runs on that thread when the delayed message arrives.
	 */
	Handler mLongMsg = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == longClickMSG_ID) {			
					onLongClick();
			}
		}
	};

	/**
	 * Both mPolicy and mResource are used while building the toolbar layout, so this path needs a
	 * non-null policy and a resource set beforehand; the AttributeSet constructor makes both.
	 */
	void initCellWindow(Context context, IMessage msgHandle, IWindowPolicy policy) {
		// Whatever the policy says, this overload adds the toolbar first and then the play window;
		// the layout rules set in each init step decide where they sit.
		mMessage = msgHandle;
		mPolicy = policy;
		Log.d("apptest", "initCellWindow win: " + this + " msg:" + mMessage);
		setBackgroundColor(Color.GRAY);
		// CellPlayWindow receives mResource here, so each constructor assigns mResource before
		// calling this method.
		mViewContain = new CellPlayWindow(this.getContext(), mResource, this);	
		initCellToolbarLayout(context);
		initCellPlayWin(context);
		mZoomDeal = new CellWindowZoomDeal(this);
		mlistener = new CellWindowGestureListener(this, policy);
		mGesture = new GestureDetector(mlistener);
	}

	public IResource getCusResource() {
		return mResource;
	}

	public CellPlayWindow getCellPlayWin() {
		return mViewContain;
	}

	protected void showCellWindow() {
		this.setVisibility(View.VISIBLE);
		// mViewContain is used before the null test below, so this needs an init call to have run
		// first.
		mViewContain.showCellWindow();
		if (mViewContain != null && mCellWinData != null) {
			// Visibility was set just above, so the choice rests only on the playing flag; with no
			// data, nothing is started or stopped.
			if (mCellWinData.isPlaying() && this.getVisibility() == View.VISIBLE) {
				mViewContain.playVideo();
			} else {
				mViewContain.stopVideo();
			}
		}
	}

	protected void hideCellWindow() {
		this.setVisibility(View.GONE);
		if (mViewContain != null) {
			mViewContain.hidPlayWindow();
		}
	}

	/**
	 * Builds no children; the public initCellWindow must run before any method that touches the
	 * toolbar, play window or gesture detector.
	 */
	public CellWindow(Context context) {
		super(context);
	}

	public CellWindow(Context context, AttributeSet attrs) {
		super(context, attrs);
		mResource = new PlayWindowResource(context, attrs);
		// No message handler is given here, so mMessage stays null and the event forwarders need
		// one supplied later through the public initCellWindow.
		initCellWindow(context, null, new WindowPolicy());
	}

	public CellWindow(Context context, IResource iResource, IMessage msg, IWindowPolicy policy) {
		super(context);
		mResource = iResource;
		initCellWindow(context, msg, policy);
	}

	public void setCellWinData(CellWindowData mData) {
		this.mCellWinData = mData;
		if (mToolbar != null)
			mToolbar.refreshToolbar();
		if (mViewContain != null) {
			// mData is read without a null check once the play window exists, so a null argument
			// is only allowed before init.
			if (mData.isPlaying() && this.getVisibility() == View.VISIBLE) {
				mViewContain.playVideo();
			} else {
				mViewContain.stopVideo();
			}
		}
	}


	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	public CellWindowData getCellWinData() {
		return mCellWinData;
	}

	public boolean isStateFocus() {
		return mCellFocus;
	}

	public void setFocusCell() {
		mCellFocus = true;
		// Requires the toolbar to exist, unlike most toolbar calls in this class, which check for
		// null first.
		mToolbar.requestFocus();
		showFocus();
	}

	public void lostFocusCell() {
		mCellFocus = false;
		lostFocus();
	}

	public RelativeLayout getToolBar() {
		return mToolbar;
	}

	private CellWindowBar getBarNewInstance(Context context) {
		return new CellWindowBar(context, this);
	}

	private void lostFocus() {
		mViewContain.lostFocus();
		if (mToolbar != null)
			mToolbar.lostFocus();
	}

	protected void showFocus() {
		mViewContain.showFocus();
		if (mToolbar != null)
			mToolbar.showFocus();
	}

	private void doNotifyVideoChange() {
		// Unlike setCellWinData, this ignores visibility, so a hidden cell whose data says playing
		// still gets playVideo.
		if (mCellWinData != null && mCellWinData.isPlaying()) {
			mViewContain.playVideo();
		} else {
			mViewContain.stopVideo();
		}
	}

	public void setToolbarImageVisible(int nBtnIndex, boolean bVisible) {
		mToolbar.setToolbarImageVisible(nBtnIndex, bVisible);
	}

	@Override
	public void playVideo() {
		if (mCellWinData != null) {
			mCellWinData.setPlaying(true);
		}
		doNotifyVideoChange();
	}

	@Override
	public void stopVideo() {
		if (mCellWinData != null) {
			mCellWinData.setPlaying(false);
		}
		doNotifyVideoChange();
		// After stopping, a cell whose data is marked selected gets focus again.
		if (mCellWinData != null && mCellWinData.isSelected()) {
			setFocusCell();
		}
	}

	/**
	 * The first call builds the children; later calls keep the existing views and reinitialise
	 * them with the new resource and handler. When the toolbar is not on top it is added first, so
	 * the play window is added last and drawn over it wherever they overlap.
	 */
	public void initCellWindow(IResource iResource, IMessage msgHandle, IWindowPolicy policy) {
		mResource = iResource;
		mMessage = msgHandle;
		mPolicy = policy;
		setBackgroundColor(Color.GRAY);
		if (mViewContain == null) {
			mViewContain = new CellPlayWindow(this.getContext(), mResource, this);
			if (!mPolicy.isToolbarOnTop()) {
				initCellToolbarLayout(this.getContext());
				initCellPlayWin(this.getContext());
			} else {
				initCellPlayWin(this.getContext());
				initCellToolbarLayout(this.getContext());
			}
			mZoomDeal = new CellWindowZoomDeal(this);
			mlistener = new CellWindowGestureListener(this, policy);
			mGesture = new GestureDetector(mlistener);
		} else {
			// This path does not reapply layout rules, so a changed policy takes effect only
			// through later calls such as refreshCellWindow.
			mViewContain.reInit(iResource, mMessage);
			mToolbar.reInit(getContext(), iResource, getCellWinData());
			invalidate();
		}
	}

	public void setToolbarPosOnButtom() {
		// Full-width toolbar whose height comes from the resource, pinned to the parent's bottom
		// edge.
		LayoutParams lwp = new LayoutParams(LayoutParams.MATCH_PARENT,
				mResource.getToolbarHeight());
		lwp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		mToolbar.setLayoutParams(lwp);
		mToolbar.requestLayout();
	}

	public void setToolbarPosOnTop() {
		LayoutParams lwp = new LayoutParams(LayoutParams.MATCH_PARENT,
				mResource.getToolbarHeight());
		lwp.addRule(RelativeLayout.ABOVE, RelativeLayout.TRUE);
		mToolbar.setLayoutParams(lwp);
		mToolbar.requestLayout();
	}

	public void setViewContainOnTop() {
		// The play window fills the space above the toolbar, found through barID, to pair with a
		// bottom toolbar.
		LayoutParams lwp = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		lwp.addRule(RelativeLayout.ABOVE,
				barID);
		mViewContain.setLayoutParams(lwp);
	}

	public void setViewContainOnButtom() {
		// The play window sits below the toolbar, to pair with a toolbar on top.
		LayoutParams lwp = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		lwp.addRule(RelativeLayout.BELOW,
				barID);
		mViewContain.setLayoutParams(lwp);
	}

	void initCellToolbarLayout(Context context) {
		mToolbar = getBarNewInstance(context);
		// The id is set before the views are laid out so the play window's rule relative to barID
		// can resolve.
		mToolbar.setId(barID);
		if (!mPolicy.isToolbarOnTop()) {
			setToolbarPosOnButtom();
		} else {
			setToolbarPosOnTop();
		}
		this.addView(mToolbar);
	}

	public void showDefaultView() {
		if (mViewContain != null)
			mViewContain.showDefaultView();
		if (mToolbar != null)
			mToolbar.showDefaultView();
	}

	public void reloadBtnResource(int btnID) {
		if (mToolbar != null)
			mToolbar.reloadBtnResource(btnID);
	}

	public void reloadResource() {
		if (mToolbar != null)
			mToolbar.reLoadResource();
	}

	public void refreshCellWindow() {
		// mCellWinData must be non-null here. Focus is reapplied from the selected flag, and the
		// toolbar position from the current policy.
		if (mCellWinData.isSelected())
			setFocusCell();
		else
			lostFocusCell();
		if (mToolbar != null) {
			mToolbar.refreshToolbar();
			if (!mPolicy.isToolbarOnTop()) {
				setToolbarPosOnButtom();
			} else {
				setToolbarPosOnTop();
			}
		}
	}

	void initCellPlayWin(Context context) {
		if (!mPolicy.isToolbarOnTop()) {
			setViewContainOnTop();
		} else {
			setViewContainOnButtom();
		}
		this.addView(mViewContain);
		mViewContain.initCellPlayWindow();
	}

	public void onControlClick(IWindowListener.ControlType type) {
		mMessage.onControlClick(this, type);
	}

	public void onSurfaceCreated(SurfaceHolder holder) {
		mMessage.onSurfaceCreated(this, holder);
	}

	public void onSurfaceChanged(SurfaceHolder holder, int width, int height) {
		mMessage.onSurfaceChanged(this, holder, width, height);

	}

	/*
	 * Handle the touch events
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Every event goes to the zoom handler first, including events that are filtered
		// afterwards.
		boolean bResult = mZoomDeal.dealZoomMode(ev);
		removeLongClickMsgInMorePoint(ev);
		// Example: a zoom that starts on POINTER_DOWN sets the filter, so the MOVE events that
		// follow skip the block below, and the final UP is swallowed while clearing the filter.
		switch (ev.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_DOWN:
			if (bResult)
				bFilerTouch = true;
			break;
		case MotionEvent.ACTION_UP:
			if (bFilerTouch) {
				bFilerTouch = false;
				return true;
			}
			break;
		default:
			break;
		}
		if (!bFilerTouch) {
			hitLongClick(ev);
			if (mGesture != null) {
				mGesture.onTouchEvent(ev);
			}
			// Only an exact single-pointer ACTION_UP ends the gesture task; the same event is
			// passed as both start and end, with zero velocity.
			if (ev.getAction() == MotionEvent.ACTION_UP && ev.getPointerCount() == 1){
			 	mlistener.doEndTask(ev, ev, 0,0);
			}
			// The child result is ignored and true is always returned, so this cell keeps
			// receiving the rest of each gesture.
			super.dispatchTouchEvent(ev);
		}
		return true;
	}

	public void removeLongClickMsgInMorePoint(MotionEvent ev) {
		if (ev.getPointerCount() > 1 && mLongMsg.hasMessages(longClickMSG_ID))
			mLongMsg.removeMessages(longClickMSG_ID);
	}

	boolean isMoving(MotionEvent ev) {
		float deltaX = ev.getRawX() - mDownX;
		float deltaY = ev.getRawY() - mDownY;
		// The squared distance from the raw down point is compared, so a move counts once it
		// passes about 17.3 px. Example: 12 px in x and 13 px in y gives 144 + 169 = 313 > 300.
		if (deltaX * deltaX + deltaY * deltaY > 300){
			return true;
		}
		return false;
	}

	/*
	 * Hit Long Click
	 */
	public void hitLongClick(MotionEvent ev) {
		switch (ev.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			if (!mLongMsg.hasMessages(longClickMSG_ID)) {
				Message msg = new Message();
				msg.what = longClickMSG_ID;
				// Long click fires 450 ms after DOWN unless UP or CANCEL, a move past the threshold, or a
				// second finger removes the message first; the down position is recorded only when
				// a new message is queued.
				mLongMsg.sendMessageDelayed(msg, 450);
				mDownX = ev.getRawX();
				mDownY = ev.getRawY();
			}
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			if (mLongMsg.hasMessages(longClickMSG_ID)){
				mLongMsg.removeMessages(longClickMSG_ID);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (isMoving(ev)){
				if (mLongMsg.hasMessages(longClickMSG_ID)){
					mLongMsg.removeMessages(longClickMSG_ID);
				}
			}
			break;
		}
	}

	/**
	 * Like the other forwarders below, this passes the cell itself so the handler can tell which
	 * cell raised the event.
	 */
	public void onLongClick() {
		mMessage.onLongCLick(this);
	}

	public void onDoubleClick() {
		mMessage.onDBCLick(this);
	}

	public void onZoomBegin() {
		mMessage.onZoomBegin(this);
	}

	public void onDoingZoom(float scale) {
		mMessage.onDoingZoom(this, scale);

	}

	public void onZoomEnd(int factor) {
		mMessage.onZoomEnd(this, factor);
	}

	public void onZoom(IWindowListener.ZoomType type) {
		mViewContain.onZoom(type);
	}

	@Override
	public void setViewType(int type) {
		this.mViewType = type;
	}

	public int getViewType() {
		return mViewType;
	}

	@Override
	public SurfaceView getDispalyView() {
		return this.getCellPlayWin().getSurfaceView();
	}

	@Override
	public void setToolBar(RelativeLayout toolbar) {
		// nothing to do for CellWindow
	}

	@Override
	public void showRefreshBtn() {
		this.getCellPlayWin().showRefreshBtn();
		this.getCellPlayWin().hideReplayBtn();
		this.getCellPlayWin().hideOpenBtn();
		this.getCellPlayWin().hideWaitProgress();
	}

	@Override
	public void hideRefreshBtn() {
		this.getCellPlayWin().hideRefreshBtn();
	}

	@Override
	public void showOpenBtn() {
		this.getCellPlayWin().showOpenBtn();
		this.getCellPlayWin().hideReplayBtn();
		this.getCellPlayWin().hideRefreshBtn();
		this.getCellPlayWin().hideWaitProgress();
	}

	public void hideOpenBtn() {
		this.getCellPlayWin().hideOpenBtn();
	}

	public void showWaitProgress() {
		this.getCellPlayWin().showWaitProgress();
		this.getCellPlayWin().hideReplayBtn();
		this.getCellPlayWin().hideRefreshBtn();
		this.getCellPlayWin().hideOpenBtn();
	}

	public void hideWaitProgress() {
		this.getCellPlayWin().hideWaitProgress();
	}

	@Override
	public void showReplayBtn() {
		this.getCellPlayWin().showReplayBtn();
		this.getCellPlayWin().hideWaitProgress();
		this.getCellPlayWin().hideRefreshBtn();
		this.getCellPlayWin().hideOpenBtn();
	}

	@Override
	public void hideReplayBtn() {
		this.getCellPlayWin().hideReplayBtn();
	}

	@Override
	public boolean onFlingBegin(IWindowListener.Direction direction) {
		return mMessage.onFlingBegin(this, direction);
	}

	@Override
	public boolean onFlinging(IWindowListener.Direction direction) {
		// The handler's result is discarded here and true is always returned, unlike onFlingBegin
		// and onFlingEnd.
		mMessage.onFlinging(this, direction);
		return true;
	}

	@Override
	public boolean onFlingEnd(IWindowListener.Direction direction) {
		return mMessage.onFlingEnd(this, direction);
	}

	/**
	 * 处理图像上下左右移动
	 */
	float preX = 0;
	float preY = 0;

	public boolean onTranslateBegin() {
		// Zeroing both values marks the next onTranslate call as the first point of a new drag.
		preX = 0;
		preY = 0;
		return mMessage.onTranslateBegin(this);
	}

	public boolean onTranslate(float x, float y) {
		// The first call after a begin only records the point, and a point at exactly (0,0) is
		// treated the same way.
		if (preX == 0 && preY == 0) {
			preX = x;
			preY = y;
			return false;
		} else {
			// Pixel deltas become fractions of half the view size, and y is flipped. Example:
			// width 400 and x moving from 100 to 150 gives dX = 2*50/400 = 0.25; a downward move
			// gives a negative dY.
			float dX = 2 * (x - preX) / this.getWidth();
			float dY = -2 * (y - preY) / this.getHeight();
			boolean ret = mMessage.onTranslate(this, dX, dY);
			preX = x;
			preY = y;
			return ret;
		}
	}

	public boolean onTranslateEnd(IWindowListener.Direction direction) {
		return mMessage.onTranslateEnd(this);
	}

	protected IMessage getEventHandle() {
		return mMessage;
	}

	protected void showDictionPic(IWindowListener.Direction direction) {
		mViewContain.onFling(direction);
	}

	public boolean isEnablePTZ() {
		// Both PTZ queries return false when no data has been set.
		return (mCellWinData != null && mCellWinData.isEnablePTZ());
	}

	public boolean isEnableEPTZ() {
		return (mCellWinData != null && mCellWinData.isEnableEPTZ());
	}

	@Override
	public boolean onCellMoving(final MotionEvent e1, final MotionEvent e2,
			float distanceX, float distanceY, IWindowListener.Direction dir) {
		return mMessage.onCellMoving(this, e1, e2, distanceX, distanceY, dir);
	}

	@Override
	public boolean onCellMoveEnd(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY, IWindowListener.Direction dir, boolean bMustTans) {
		return mMessage
				.onCellMoveEnd(this, e1, e2, velocityX, velocityY, dir, bMustTans);
	}

	@Override
	public boolean onCellMoveDown(MotionEvent e1){
		return mMessage.onCellMoveDown(this, e1);
	}

}
