/*
 * A SeekBar that shows its current progress as a number in a popup floating above the thumb while
 * the user drags. init reads styled attributes for the popup's size, background, text colour and
 * text size, builds the popup once, sets the max to 100 and registers the bar as its own change
 * listener. Because of that, an outside listener must be attached through
 * setOnPopSeekBarChangeListener, since setOnSeekBarChangeListener would replace the bar's own
 * handling. Touch start shows the popup, each progress change updates its text and moves it, and
 * touch stop dismisses it; every callback is forwarded to the outside listener first.
 */
package com.mm.android.direct.mobileemsforandroidtablet.widget.timeBar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.mm.android.direct.mobileemsforandroidtablet.R;

public class PopSeekBar extends SeekBar implements SeekBar.OnSeekBarChangeListener {

	//弹出窗口显示视图显示
	private PopupWindow mCurWindow;
	//父类视图显示
	private View mParentView;
	//弹出 TextView
	private TextView mTextView;
	//OnChange监听
	private OnPopSeekBarChangeListener mListener;
	//curWindow大小
	private int mCurWinWidth;
	/**
	 * Popup size in pixels from the attributes, or WRAP_CONTENT (-2) when unset; the same values
	 * offset the popup's position in getCurWinLocation.
	 */
	private int mCurWinHeight;
	private int mCurWinBackgroundRes;
	private int mCurWinTextColor;
	private float mCurWinTextSize;
	
	public PopSeekBar(Context context) {
		this(context, null);
	}

	public PopSeekBar(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.seekBarStyle);
	}

	/**
	 * The two shorter constructors end here, passing null attributes and the platform
	 * seekBarStyle.
	 */
	public PopSeekBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PopSeekBar);
		// getDimension returns pixels as a float, so the cast drops any fraction.
		mCurWinWidth = (int)a.getDimension(R.styleable.PopSeekBar_width, ViewGroup.LayoutParams.WRAP_CONTENT);
		mCurWinHeight = (int)a.getDimension(R.styleable.PopSeekBar_height, ViewGroup.LayoutParams.WRAP_CONTENT);
		mCurWinBackgroundRes = a.getResourceId(R.styleable.PopSeekBar_psb_background, R.drawable.contrast_softkey_number_bg);
		mCurWinTextColor = a.getColor(R.styleable.PopSeekBar_psb_textcolor, Color.WHITE);
		mCurWinTextSize = a.getDimension(R.styleable.PopSeekBar_psb_textSize,
				TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
		a.recycle();
		// The bar itself serves as the anchor for showAtLocation until setParentView replaces it.
		mParentView = this;
		// Must run after the attribute fields above are read, because the popup is built from
		// them.
		initCurWindow();
		setMax(100);
		setOnSeekBarChangeListener(this);
		setThumbOffset(0);
	}

	private void initCurWindow() {
		LinearLayout contentview = new LinearLayout(getContext());
		contentview.setBackgroundResource(mCurWinBackgroundRes);
		contentview.setGravity(Gravity.CENTER);
		// Padding values are raw pixels, not scaled for density.
		contentview.setPadding(10, 0, 10, 5);
		mTextView = new TextView(getContext());
		mTextView.setTextColor(mCurWinTextColor);
		mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mCurWinTextSize);
		contentview.addView(mTextView);
		mCurWindow = new PopupWindow(contentview, mCurWinWidth, mCurWinHeight);
	}
	
	public void setParentView(View parentView){
		mParentView = parentView;
	}

	/**
	 * 设置监听
	 */
	public void setOnPopSeekBarChangeListener(OnPopSeekBarChangeListener l){
		mListener = l;
	}
	/**
	 * 计算并得到当前显示窗口的坐标
	 */
	private int[] getCurWinLocation(){
		int[] location = new int[2];
		int winw = 0;
		int winh = 0;
		if (mCurWindow != null) {
			winw = mCurWinWidth;
			winh = mCurWinHeight;
		}
		//PopSeekBar在屏幕上的位置
		int[] seekBarLocation = new int[2];
		this.getLocationOnScreen(seekBarLocation);
		//当前Progress的位置
		int progressX = (int) (seekBarLocation[0] + (float) getProgress() * getWidth() / getMax());
		//中心位置
		int centerX = progressX - winw / 2;
		//Y
		int y = seekBarLocation[1] - winh ;
		//配置结果
		location[0] = centerX;
		location[1] = y ;
		return location;
	}
	
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		if (mListener != null) {
			mListener.onProgressChanged(seekBar, progress, fromUser);
		}
		if (mCurWindow != null) {
			if (mTextView != null) {
				// The text is set before the move, so the popup always shows the value it is
				// positioned for.
				mTextView.setText(progress+"");
			}
			mCurWindow.update(getCurWinLocation()[0], getCurWinLocation()[1], -2, -2);
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		if (mListener != null) {
			mListener.onStartTrackingTouch(seekBar);
		}
		if (mCurWindow != null) {
			// With NO_GRAVITY the x and y are absolute screen coordinates, matching
			// getLocationOnScreen.
			mCurWindow.showAtLocation(mParentView, Gravity.NO_GRAVITY, getCurWinLocation()[0], getCurWinLocation()[1]);
		}
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		if (mListener != null) {
			mListener.onStopTrackingTouch(seekBar);
		}
		if (mCurWindow != null) {
			mCurWindow.dismiss();
		}
	}
	
	/**
	 * Mirrors SeekBar's own listener so callers get the same three events while the bar keeps the
	 * popup in step.
	 */
	public interface OnPopSeekBarChangeListener{
		void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser);

		void onStartTrackingTouch(SeekBar seekBar);

		void onStopTrackingTouch(SeekBar seekBar);
	}
}
