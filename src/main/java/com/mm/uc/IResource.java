package com.mm.uc;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The look of the play window: backgrounds, control images, toolbar images, text and sizes.
 */
public interface IResource {

	/**
	 * The control and hint images a cell play window shows.
	 */
	public static enum ResourceType {
		Open_Image,
		Reflash_Image,
		Replay_Image,
		Cloud_UpImage,
		Cloud_DownImage,
		Cloud_LeftImage,
		Cloud_RightImage,
		Cloud_LeftUpImage,
		Cloud_LeftDownImage,
		Cloud_RightUpImage,
		Cloud_RightDownImage,
		Cloud_InImage,
		/**
		 * PlayWindowResource gives the zoom-out image to this value and to any new value without
		 * its own case.
		 */
		Cloud_OutImage,
	}

	public void setPlayWinBackground(View view);

	public void setSurfaceNormalBackground(View view);

	public void setSurfaceFocusBackground(View view);

	public void setToolbarNormalBackground(View view);

	public void setToolbarFocusBackground(View view);

	public void setControlImage(ResourceType type, ImageView image);

	/**
	 * The image of toolbar button nBtn: the one set for key when there is one, else the button's
	 * own normal or focus image.
	 */
	public int getToolbarImageID(int nBtn, String key, boolean normal);

	public void setToolbarProperty(TextView text);

	public boolean isToolbarTextMarquee();

	/**
	 * Pixels. PlayWindowResource reads it with getDimensionPixelSize.
	 */
	public int getToolbarHeight();

	/**
	 * In PlayWindowResource, this value, the gap and the text padding are the same dimension in
	 * pixels.
	 */
	public int getImageBtnPaddingRight();

	public int getImageBtnGap();

	public int getTextPaddingLeft();
}
