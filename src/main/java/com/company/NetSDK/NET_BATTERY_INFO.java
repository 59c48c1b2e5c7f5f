package com.company.NetSDK;

/**
 * 电池信息
 *
 */
public class NET_BATTERY_INFO {
	/**
	 * 电池电量百分比值
	 */
	public int nPercent;
	/**
	 * 是否正在充电，TRUE--正在充电 FALSE--没有充电
	 */
	public boolean bCharging;
	/**
	 * 电池电量状态 如不是参数值，则此为"未知"
	 */
	public int emState;
	/**
	 * 电池存在状态如不是参数值，则此为"未知" 
	 */
	public int emExistState; // BATTERY_EXISTING_STATE
}
