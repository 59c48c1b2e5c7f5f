package com.mm.uc;

import android.view.SurfaceView;
import android.widget.RelativeLayout;

/**
 * What a cell window offers a player: its display view, view type, toolbar, the open, refresh and
 * replay buttons, and play and stop.
 */
public interface IWindow {

	/**
	 * The surface a player draws on. IPlayer.reInitView takes the same kind of view.
	 */
	public SurfaceView getDispalyView();

	public void setViewType(int type);

	public int getViewType();

	public RelativeLayout getToolBar();

	public void setToolBar(RelativeLayout toolbar);

	public void showOpenBtn();

	public void hideOpenBtn();

	public void showRefreshBtn();

	public void hideRefreshBtn();

	public void showReplayBtn();

	public void hideReplayBtn();

	public void playVideo();

	public void stopVideo();
}
