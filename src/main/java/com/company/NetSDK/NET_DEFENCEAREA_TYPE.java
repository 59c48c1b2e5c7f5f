package com.company.NetSDK;

/**
 * 防区类型
 *
 */
public class NET_DEFENCEAREA_TYPE {
	/**
	 * /< 未知类型
	 */
	public static final int NET_DEFENCEAREA_TYPE_UNKNOWN = 0;
	/**
	 * /< 报警类型
	 */
	public static final int NET_DEFENCEAREA_TYPE_ALARM   = 1;
}
