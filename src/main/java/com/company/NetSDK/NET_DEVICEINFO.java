package com.company.NetSDK;

/**
 * 设备信息(DEV_ENABLE_INFO 使用)
 *
 */
public class NET_DEVICEINFO {
	/**
	 * 序列号
	 */
	public byte[] sSerialNumber = new byte[48];
	/**
	 * 报警输入个数
	 */
	public byte byAlarmInPortNum;
	/**
	 * 报警输出个数
	 */
	public byte byAlarmOutPortNum;
	/**
	 * 硬盘个数
	 */
	public byte byDiskNum;
	/**
	 * 设备类型, 见枚举NET_DEVICE_TYPE
	 */
	public byte byDVRType;
	/**
	 * 通道个数
	 */
	public byte byChanNum;
}
