package com.company.NetSDK;

//区域遮盖属性
public class VIDEO_COVER_ATTR {
	public SDK_RECT rcBlock = new SDK_RECT(); 		///矩形邻域
	public int nColor;          ///颜色
	/**
	 * Only 0 and 1 are defined for the block type.
	 */
	public byte bBlockType; //0-黑块 1-马赛克
	public byte bEncode; //预览时，编码状态遮挡
	public byte bPriview;        ///预览时，本地预览遮挡
}
