/*
 * Holds the state of one cell window: index and position, selection, toolbar text and button image
 * keys, PTZ/EPTZ flags, and empty, playing and movable flags. CellWindowBar reads the toolbar text
 * and image keys when it builds or refreshes the bar. resetData returns every field to its default
 * for a given window index, and copyTo hands part of the state to another instance.
 */
package com.mm.uc;

/**
 *   we can prepare window data here. When reinit happen we can use the data to draw the window
 */
public class CellWindowData
{
	private int mWinIndex = 0;//window index
	/**
	 * Position starts equal to the index (0 at construction, winIndex after resetData) and can
	 * then change separately through setWinPostion.
	 */
	private int mWinPosition = mWinIndex;//position
	private boolean mIsCellSelected = false;
	private String mToolbarText = "";
	private boolean mEnablePTZ = false;
	private boolean mEnableEPTZ = false;
	private boolean mIsEmpty = true;
	private boolean mIsPlaying = false;
	private boolean mEnableMove = true;//enable drag to exchange window
	
	private String mBtn1ImageKey = null;//this key is used to get resource id from mResource
	private String mBtn2ImageKey = null;
	private String mBtn3ImageKey = null;
	
	public void resetData(int winIndex){
		mWinIndex = winIndex;
		mWinPosition = mWinIndex;
		mToolbarText = "";
		mEnablePTZ = false;
		mEnableEPTZ = false;
		mIsCellSelected = false;
		mIsEmpty = true;
		mIsPlaying = false;		
		mEnableMove = true;
		mBtn1ImageKey = null;//this key is used to get resource id from mResource
		mBtn2ImageKey = null;
		mBtn3ImageKey = null;		
	}
	
	/**
	 * Copies only toolbar text, the PTZ and EPTZ flags and selection; the target keeps its own
	 * index, position, empty, playing and move flags and image keys.
	 */
	public void copyTo(CellWindowData data){
		data.mToolbarText = mToolbarText;
		data.mEnableEPTZ = mEnableEPTZ;
		data.mEnablePTZ = mEnablePTZ;
		data.mIsCellSelected = mIsCellSelected;
	}
	
	public void setToolbarBtnImageKey(int nBtnIndex,String key){
		
		// Indices outside 0..2 are ignored here and yield null in the getter.
		switch(nBtnIndex){
		case 0:mBtn1ImageKey = key;break;
		case 1:mBtn2ImageKey = key;break;
		case 2:mBtn3ImageKey = key;break;
		}
	}
	public String getToolbarBtnImageKey(int nID){
		String ret = null;
		switch(nID){

			case 0:ret = mBtn1ImageKey;break;
			case 1:ret = mBtn2ImageKey;break;
			case 2:ret = mBtn3ImageKey;break;
		}
		return ret;
	}
	public void setSelectState(boolean bSelect){
		mIsCellSelected = bSelect;
	}
	public boolean isSelected(){
		return mIsCellSelected;
	}
	
	public boolean isPlaying(){
		return mIsPlaying;
	}
	
	public boolean isEnableMove(){
		return mEnableMove;
	}
	public void setMove(boolean bMove){
		mEnableMove = bMove;
	}
	
	public void setPlaying(boolean bPlaying){
		mIsPlaying = bPlaying;
	}
	
	public int getWinPostion(){
		return mWinPosition;
	}
	
	public void setWinPostion(int pos){
		mWinPosition = pos;
	}
	public int getWinIndex(){
		return mWinIndex;
	}
	public void setWinIndex(int winIndex){
		 mWinIndex = winIndex;
	}
	
	public void setEmpty(boolean em){
		mIsEmpty = em;
	}
	public void setToolbarText(String txt){
		mToolbarText = txt;
	}
	public String getToolbarText(){
		return mToolbarText;
	}
	public boolean isEnablePTZ(){
		return mEnablePTZ;
	}
	
	public boolean isEmpty(){
		return mIsEmpty;
	}
	public boolean isEnableEPTZ(){
		return mEnableEPTZ;
	}
	/**
	 * PTZ and EPTZ are exclusive: enabling one clears the other, while each disable call clears
	 * only its own flag.
	 */
	public void enablePTZ(){
		mEnablePTZ = true;
		mEnableEPTZ = false;
	}
	
	public void enableEPTZ(){
		mEnablePTZ = false;
		mEnableEPTZ = true;
	}
	
	public void disablePTZ(){
		mEnablePTZ = false;
	}
	
	public void disableEPTZ(){
		mEnableEPTZ = false;
	}
}
