/*
 * Integer codes for the kind of client asking for a snapshot: 0 is an ordinary snapshot, 1 a
 * parking-space snapshot.
 */
package com.company.NetSDK;

public class SNAP_CLIENT_TYPE {
	/******************************************************************************
     ** 快照请求客户端类型定义
     *******************************************************************************/
	public final static int SNAP_CLIENT_TYPE_COMMON     = 0;  // 普通快照
	public final static int SNAP_CLIENT_TYPE_PARKINGSPACE = 1;  // 车位快照

}
