package com.company.NetSDK;

// PTZ 位置信息
public class ALARM_PTZ_LOCATION_INFO {
	/**
	 * Flat field list with no nested objects, so no constructor is needed.
	 */
	public  int   nChannelID; // 通道号
	public  byte  bAction; // PTZ动作
	public  byte  bEffectiveInTimeSection; // 时间段是否生效
	public  byte  bState; // 状态
	public  byte  bFocusState; // 聚焦状态
	public  byte  bZoomState; // 变倍状态
	public  int   dwPresetID; // 当前预置点
	public  int   nPTZPan; //  当前水平角度
	public  int   nPTZTilt; // 当前垂直角度
	public  int   nPTZZoom; // 当前变倍
	/**
	 * Focus position is the only float field; the pan, tilt and zoom values are ints.
	 */
	public  float fFocusPosition; // 当前聚焦
	public  int   dwSequence; // 序号
	/**
	 * Kept as an int beside dwSequence.
	 */
	public  int   dwUTC;
	public  int   nPtzActionID; // 当前PTZ 动作ID
	
}
