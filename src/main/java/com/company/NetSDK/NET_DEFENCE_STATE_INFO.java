/*
 * Wraps the zone-state query. stuIn lists the zones to read and stuOut receives their states, and
 * both are created at construction.
 */
package com.company.NetSDK;

// 设备防区状态信息(报警主机状态-按防区)
//  CLIENT_GetDevState 的 pBuf使用,pBuf类型为NET_DEFENCE_STATE_INFO
public class NET_DEFENCE_STATE_INFO {
	public NET_IN_DEFENCE_STATE_INFO  stuIn = new NET_IN_DEFENCE_STATE_INFO();
	public NET_OUT_DEFENCE_STATE_INFO stuOut = new NET_OUT_DEFENCE_STATE_INFO();
}
