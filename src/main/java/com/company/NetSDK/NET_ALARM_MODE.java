/*
 * Arming-mode codes for a zone. The unknown mode is -1, which stays clear of the codes 0, 1 and 2.
 */
package com.company.NetSDK;

/**
 * 防区布防模式(Emergency panic mode)
 *
 */
public class NET_ALARM_MODE {
	/**
	 * /< 设防
	 */
	public static final int NET_ALARM_MODE_ARMING 		= 1;
	/**
	 * /< 撤防
	 */
	public static final int NET_ALARM_MODE_DISARMING	= 0;
	public static final int NET_ALARM_MODE_FORCEON 		= 2;
	/**
	 * /< 未知模式
	 */
	public static final int NET_ALARM_MODE_UNKNOWN 		= -1;
}
