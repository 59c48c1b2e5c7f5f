package com.mm.UIControl;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * An image with a normal and a focus picture. When touch is enabled, a press shows the focus
 * picture until the finger lifts; when it is not, touches pass through.
 */
public class UCImageView extends ImageView {
	Bitmap mNormalSrc;
	Bitmap mFocusSrc;
	boolean mFocus = false;
	boolean mTouchEnable = true;

	public UCImageView(Context context) {
		super(context);
	}

	public UCImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * While the view is pressed, the new normal picture waits for setNormalState.
	 */
	public void setNormalSrc(Bitmap bitmap) {
		mNormalSrc = bitmap;
		if (!mFocus) {
			setImageBitmap(bitmap);
		}
	}

	public void setFocusSrc(Bitmap bitmap) {
		mFocusSrc = bitmap;
		if (mFocus) {
			setImageBitmap(bitmap);
		}
	}

	public void setNormalState() {
		mFocus = false;
		setImageBitmap(mNormalSrc);
	}

	public void setFocusState() {
		mFocus = true;
		setImageBitmap(mFocusSrc);
	}

	public boolean isFocus() {
		return mFocus;
	}

	public void setTouchEnable(boolean enable) {
		mTouchEnable = enable;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// False lets the touch pass to the views beneath.
		if (!mTouchEnable) {
			return false;
		}
		// The mask drops the pointer index bits, so the action compares with the plain constants.
		int action = event.getAction() & MotionEvent.ACTION_MASK;
		if (action == MotionEvent.ACTION_DOWN) {
			setFocusState();
		} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			setNormalState();
		}
		super.onTouchEvent(event);
		// True keeps the move and up events of this touch coming to the view, so the finger
		// lifting can restore the normal picture.
		return true;
	}
}
