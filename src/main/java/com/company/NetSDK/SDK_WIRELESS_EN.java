/*
 * A single Java char, two bytes wide, holds the wireless alarm support flag.
 */
package com.company.NetSDK;

///< 是否支持无线报警功能
public class SDK_WIRELESS_EN {
	public char IsWirelessEnable; ///< 是否支持无线报警功能
}
