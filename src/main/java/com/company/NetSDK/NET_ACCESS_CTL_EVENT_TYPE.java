/*
 * Integer codes that classify an access-control event as unknown (0), entry (1) or exit (2).
 */
package com.company.NetSDK;

public class NET_ACCESS_CTL_EVENT_TYPE {
	/**
	 * /< 无效事件
	 */
	public static final int NET_ACCESS_CTL_EVENT_UNKNOWN				= 0;
	/**
	 * /< 进门
	 */
	public static final int NET_ACCESS_CTL_EVENT_ENTRY				= 1;
	/**
	 * /< 出门
	 */
	public static final int NET_ACCESS_CTL_EVENT_EXIT					= 2;
}
