package com.company.NetSDK;

/**
 * 国标状态消息
 */
public class ALARM_SIP_STATE {
	/**
	 * A value of 1 means registered and 0 means registration failed.
	 */
	public byte  byStatus; // 状态:1:注册上,0:注册失败
	public int   nChannelID; // 通道ID
}
