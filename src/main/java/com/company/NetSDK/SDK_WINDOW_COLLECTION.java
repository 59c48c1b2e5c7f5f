package com.company.NetSDK;

public class SDK_WINDOW_COLLECTION 
{
	/**
	 * The window ID and Z order are each limited to 0..15; 0 is the bottom layer.
	 */
	public int nWindowID;// 窗口显示序号  0..15
	public int nZOrder;	// 窗口层次序号  0..15 底层0
	public int nUniqueChannel;	// 选通通道, 全局统一顺序号,
								//	-1  表示恢复为非选通状态
	public char[] szDeviceID = new char[128];
	public int nVideoChannel;	// 视频逻辑通道  0..
	public int nVideoStream;//0:主码流，1,2：辅码流，3以上：扩展码流
	/**
	 * A value of -1 here means no audio, so callers must not treat it as an index.
	 */
	public int nAudioChannel;	// 音频逻辑通道  -1 表示无音频
	public int nAudioStream;	// 音频流序号, 0..
	/**
	 * Coordinates are scaled to a 1024 by 1024 space, for example a 512-wide rect covers half the
	 * screen.
	 */
	public SDK_RECT stuRect = new SDK_RECT();	// 选通窗口区域,相对于1024*1024,缺省表示0，0，0，0
	public boolean bWndEnable;	// 窗口是否允许动
	public boolean bDirectable;	// 窗口是否允许输出,解码输出不用打开
	public boolean bSrcEnable;	// 窗口信号源是否分配,由SetActiveDevice设置图像信号分配时打开
}
