/*
 * Public control surface of the multi-window video view: set up with screen, split and toolbar
 * button counts, register a listener, add, remove, select, maximize or resume cells, page through
 * them and change the split mode. Cells are addressed by window index, and getWinPosition and
 * getWinIndex convert between an index and its layout position. Per-window calls toggle PTZ and
 * electronic zoom, report playback start and stop, and control toolbar images, text and button
 * flashing.
 */
package com.mm.uc;

public interface IWindowComponent {
	public void init(int screenNum, int splitNum, int toolbarBtnNum);

	public void setWindowListener(IWindowListener windowListener);

	public void insertCellWindow(int winIndex);

	public boolean setCellSelected(int winIndex);

	public int getSelectedWindowIndex();

	public int getTotalPageCount();

	public void switchToPage(int page);

	public int getCurrentPage();

	public int getPageCellNumber();

	public void removeCellWindow(int winIndex);

	public void clearCellWindow();

	public void notifyPTZEvent(int winIndex, IWindowListener.Direction dic);

	public IWindow getWindow(int winIndex);

	public void setToolbarImage(String key, int imageId);

	public void cleanToolbarText(int winIndex);

	public void setToolbarText(int index, String text);

	public void setToolbarImageVisible(int winIndex, int btnIndex, boolean bVis);

	public void showToolbarImage(int winIndex, int btnIndex, String key);

	public boolean isWindowMaximized();

	public int getWinPosition(int winIndex);

	public int getWinIndex(int winPosition);

	public void disablePTZ(int winIndex);

	public void enablePTZ(int winIndex);

	public void disableEZoom(int winIndex);

	public void enableEZoom(int winIndex);

	public void setFreezeMode(boolean fz);

	public void maximizeWindow(int winIndex);

	public void resumeWindow(int winIndex);

	public boolean setSplitMode(int splitNumber);

	public void notifyPlayVideo(int winIndex);

	public void notifyStopVideo(int winIndex);

	public void notifyPageChangeEnd();

	public int getSplitNumber();

	public boolean startToolbarBtnFlash(int winIndex, int btnIndex, FlashMode mode);
	
	public boolean stopToolbarBtnFlash(int winIndex, int btnIndex, FlashMode mode);
	
	/**
	 * The two modes taken by the toolbar button flash start and stop calls.
	 */
	public static enum FlashMode {
		Normal, 
		Shining,
	}
}
