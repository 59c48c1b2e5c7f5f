/*
 * Supplies the play window's backgrounds, control and toolbar images, text style and sizes from
 * the library's resources. Toolbar images come from a key map filled by setToolbarImage and fall
 * back to fixed per-button arrays. The toolbar height is read from a dimension once, at
 * construction, and setToolbarHeight can replace it; the other sizes are read from resources on
 * each call.
 */
package com.mm.uc;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.direct.mobileemsforandroidtablet.R;

import java.util.HashMap;
import java.util.Map;

/**
 * The play window's own look, from the library's resources. Toolbar buttons show their own normal
 * and focus images until a caller names an image by key (setToolbarImage) and gives a button that
 * key.
 */
public class PlayWindowResource implements IResource {
	Context mContext;
	int mToolbarHeight;
	/**
	 * A keyed image wins over the default arrays; putting the same key again replaces its image.
	 */
	Map<String, Integer> mToolbarImages = new HashMap<String, Integer>();

	/**
	 * Indexed by button number, so only buttons 0 to 2 have defaults; a larger nBtn with no keyed
	 * image throws ArrayIndexOutOfBoundsException.
	 */
	static final int[] TOOLBAR_NORMAL = { R.drawable.play_window_btn1_normal,
			R.drawable.play_window_btn2_normal, R.drawable.play_window_btn3_normal };
	static final int[] TOOLBAR_FOCUS = { R.drawable.play_window_btn1_focus,
			R.drawable.play_window_btn2_focus, R.drawable.play_window_btn3_focus };

	/**
	 * attrs is not read; the height is taken from the dimension resource in whole pixels.
	 */
	public PlayWindowResource(Context context, AttributeSet attrs) {
		mContext = context;
		mToolbarHeight = context.getResources().getDimensionPixelSize(R.dimen.play_window_toolbar_height);
	}

	public void setToolbarHeight(int height) {
		mToolbarHeight = height;
	}

	public void setToolbarImage(String key, int nImageID) {
		mToolbarImages.put(key, nImageID);
	}

	@Override
	public void setPlayWinBackground(View view) {
		view.setBackgroundResource(R.color.play_window_background);
	}

	@Override
	public void setSurfaceNormalBackground(View view) {
		view.setBackgroundResource(R.color.play_window_surface_normal);
	}

	@Override
	public void setSurfaceFocusBackground(View view) {
		view.setBackgroundResource(R.color.play_window_surface_focus);
	}

	@Override
	public void setToolbarNormalBackground(View view) {
		view.setBackgroundResource(R.color.play_window_toolbar_normal);
	}

	@Override
	public void setToolbarFocusBackground(View view) {
		view.setBackgroundResource(R.color.play_window_toolbar_focus);
	}

	@Override
	public void setControlImage(ResourceType type, ImageView image) {
		int id;
		switch (type) {
		case Open_Image: id = R.drawable.play_window_open; break;
		case Reflash_Image: id = R.drawable.play_window_refresh; break;
		case Replay_Image: id = R.drawable.play_window_replay; break;
		case Cloud_UpImage: id = R.drawable.play_window_up; break;
		case Cloud_DownImage: id = R.drawable.play_window_down; break;
		case Cloud_LeftImage: id = R.drawable.play_window_left; break;
		case Cloud_RightImage: id = R.drawable.play_window_right; break;
		case Cloud_LeftUpImage: id = R.drawable.play_window_left_up; break;
		case Cloud_LeftDownImage: id = R.drawable.play_window_left_down; break;
		case Cloud_RightUpImage: id = R.drawable.play_window_right_up; break;
		case Cloud_RightDownImage: id = R.drawable.play_window_right_down; break;
		case Cloud_InImage: id = R.drawable.play_window_zoom_in; break;
		// The default branch serves Cloud_OutImage, so every enum value gets an image.
		default: id = R.drawable.play_window_zoom_out; break;
		}
		image.setImageResource(id);
	}

	@Override
	public int getToolbarImageID(int nBtn, String key, boolean normal) {
		// containsKey guards the lookup, so the unboxing below never meets a missing key; a null
		// key skips the map entirely.
		if (key != null && mToolbarImages.containsKey(key)) {
			return mToolbarImages.get(key);
		}
		// Example: nBtn 1, no keyed image, normal false gives play_window_btn2_focus.
		return normal ? TOOLBAR_NORMAL[nBtn] : TOOLBAR_FOCUS[nBtn];
	}

	@Override
	public void setToolbarProperty(TextView text) {
		text.setTextColor(mContext.getResources().getColor(R.color.play_window_toolbar_text));
		// getDimension already returns pixels, hence COMPLEX_UNIT_PX; passing the value as sp
		// would scale it a second time.
		text.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				mContext.getResources().getDimension(R.dimen.play_window_toolbar_text));
	}

	@Override
	public boolean isToolbarTextMarquee() {
		return true;
	}

	@Override
	public int getToolbarHeight() {
		return mToolbarHeight;
	}

	@Override
	public int getImageBtnPaddingRight() {
		// Right padding, button gap and text indent share one dimension, so changing it moves all
		// three.
		return getPixel(R.dimen.play_window_padding);
	}

	@Override
	public int getImageBtnGap() {
		return getPixel(R.dimen.play_window_padding);
	}

	@Override
	public int getTextPaddingLeft() {
		return getPixel(R.dimen.play_window_padding);
	}

	private int getPixel(int id) {
		// getDimensionPixelSize rounds to whole pixels and keeps at least 1 for a nonzero size.
		return mContext.getResources().getDimensionPixelSize(id);
	}
}
