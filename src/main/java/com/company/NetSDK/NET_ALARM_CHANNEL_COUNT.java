package com.company.NetSDK;

// 获取未知类型的各通道数量
public class NET_ALARM_CHANNEL_COUNT {
	/**
	 * /< 本地报警通道个数
	 */
	public int nLocalAlarmIn;
	/**
	 * /< 本地报警输出通道个数
	 */
	public int nLocalAlarmOut;
	/**
	 * /< 网络输入报警通道个数
	 */
	public int nRemoteAlarmIn;
	/**
	 * /< 网络输出通道
	 */
	public int nRemoteAlarmOut;
}
