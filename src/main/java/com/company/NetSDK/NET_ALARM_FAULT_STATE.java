/*
 * Bundles the request and the result of a device fault-state query, and creates both at
 * construction so callers can fill them directly.
 */
package com.company.NetSDK;

/**
 * 设备故障状态信息 CLIENT_GetDevState 的pBuf使用
 * 
 */
public class NET_ALARM_FAULT_STATE {
	public NET_IN_ALARM_FAULT_STATE  stuIn = new NET_IN_ALARM_FAULT_STATE();
	public NET_OUT_ALARM_FAULT_STATE stuOut = new NET_OUT_ALARM_FAULT_STATE();
}
