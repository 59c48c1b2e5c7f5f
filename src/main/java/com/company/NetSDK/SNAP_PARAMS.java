package com.company.NetSDK;

public class SNAP_PARAMS {
	public int    Channel;  ///< 抓图通道号
	/**
	 * Valid quality values are 1 to 6; 0 lies outside the range.
	 */
	public int    Quality;  ///< 质量  1~6
	public int    ImageSize;///< 大小  0:QCIF, 1:CIF, 2:D1
	public int    mode;     ///< 抓图模式 0:请求一帧 1:定时发送请求 2:连续请求
	/**
	 * This interval is used only when mode is 1.
	 */
	public int    InterSnap;///< 时间单位秒 若mode=1表示定时发送请求
	public int    CmdSerial;///< 请求序列号
	public int[]    Reserved = new int[4];
}
