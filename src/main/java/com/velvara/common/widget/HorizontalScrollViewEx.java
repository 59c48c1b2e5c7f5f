/*
 * Horizontal scroll view that paints arrow bitmaps over its left and right edges while more
 * content lies in that direction. The arrow images come from the leftArrow and rightArrow
 * attributes. They are decoded in the constructor, recycled on detach and decoded again on attach.
 * dispatchDraw reads them on each draw.
 */
package com.velvara.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

import com.velvara.common.R;

/**
 * 如果HorizontalScrollView要显示箭头
 */
public class HorizontalScrollViewEx extends HorizontalScrollView {

  private Bitmap mLeftArrow;
  private Bitmap mRightArrow;
  /**
   * Reused target rectangle so drawing allocates nothing per frame.
   */
  private Rect mDstRect;
  private Paint mPaint;
  private int mLeftImageRes;
  private int mRightImageRes;

  private boolean isShowLeftArrow;  // 显示左边箭头
  private boolean isShowRightArrow; // 显示右边箭头

  public HorizontalScrollViewEx(Context context, AttributeSet attrs) {
    super(context, attrs);
    TypedArray attributeResource = context.obtainStyledAttributes(attrs,R.styleable.HorizontalScrollViewEx);

    // The leftArrow and rightArrow attributes fall back to the bundled arrow drawables.
    mLeftImageRes = attributeResource.getResourceId(R.styleable.HorizontalScrollViewEx_leftArrow, R.drawable.horizontalscrollviewex_left_arrow);
    mRightImageRes = attributeResource.getResourceId(R.styleable.HorizontalScrollViewEx_rightArrow,R.drawable.horizontalscrollviewex_right_arrow);
    attributeResource.recycle();

    mLeftArrow = BitmapFactory.decodeResource(getResources(), mLeftImageRes);
    mRightArrow = BitmapFactory.decodeResource(getResources(), mRightImageRes);
    mDstRect = new Rect();
    mPaint = new Paint();

    isShowLeftArrow = false;
    // Only initial values; dispatchDraw recomputes both flags before each use.
    isShowRightArrow = true;
  }

  @Override
  protected void dispatchDraw(Canvas canvas) {
    // Children are drawn first so the arrows land on top.
    super.dispatchDraw(canvas);

    // 显示左边箭头
    isShowLeftArrow = getScrollX() != 0;
    if (isShowLeftArrow) {
      // The canvas is in scrolled coordinates, so adding getScrollX pins the arrow to the visible
      // left edge: scrollX 200 and a 30-pixel arrow give 200 to 230, stretched to the view height.
      mDstRect.set(getScrollX(), 0, getScrollX() + mLeftArrow.getWidth(), getHeight());
      canvas.drawBitmap(mLeftArrow, null, mDstRect, mPaint);
    }
    // 显示右边箭头
    View child = getChildAt(0);
    if (child != null) {
      // Hidden once the view can't scroll further right. With width 300 and child 800, scrollX 500
      // hides it; a child narrower than the view never shows it.
      isShowRightArrow = canScrollHorizontally(1);
      if (isShowRightArrow) {
        // Example: width 300, scrollX 200 and arrow width 30 give a rectangle from 470 to 500.
        mDstRect.set(getScrollX() + getWidth() - mRightArrow.getWidth(), 0,
            getScrollX() + getWidth(), getHeight());
        canvas.drawBitmap(mRightArrow, null, mDstRect, mPaint);
      }
    }
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Decodes the arrows again when the view comes back after a detach freed them.
    if (mLeftArrow == null) {
      mLeftArrow = BitmapFactory.decodeResource(getResources(), mLeftImageRes);
      mRightArrow = BitmapFactory.decodeResource(getResources(), mRightImageRes);
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    mLeftArrow.recycle();
    mLeftArrow = null;
    mRightArrow.recycle();
    mRightArrow =null;
  }
}
