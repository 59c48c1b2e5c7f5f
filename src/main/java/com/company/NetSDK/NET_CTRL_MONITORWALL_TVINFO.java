/*
 * Selects a monitor wall by its id and flags whether the channel is decode-only.
 */
package com.company.NetSDK;

public class NET_CTRL_MONITORWALL_TVINFO {
	public int  nMonitorWallID;       // 大屏id
	public boolean bDecodeChannel;              // 是否是纯解码通道
}
